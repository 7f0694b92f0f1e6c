/*
 * Lets the user pick which player handles live, movie, series and catch-up playback, each through
 * its own spinner. initData adds MX Player and VLC to the external player database if they are not
 * already there. onResume reloads the stored players and puts two built-in entries in front of
 * them. It then fills all four spinners from one shared adapter and restores each saved choice by
 * matching package names. The catch-up spinner is shown only for the "xtream code m3u" login type.
 */
package com.velbevel.devplayer.activities

import android.widget.ArrayAdapter
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import com.xtream.millertv.store.R
import app.prefs.AppPreferences
import data.ExternalPlayerDatabase
import databinding.ActivityPlayerSelectionBinding
import ui.ActionClickListener
import ui.BackClickListener
import ui.BaseListBindingActivity
import ui.HelpDialogClickListener
import ui.CatchupSpinnerListener
import ui.LiveSpinnerListener
import ui.MovieSpinnerListener
import ui.SeriesSpinnerListener
import y4.ViewUtils

class PlayerSelectionActivity :
    BaseListBindingActivity<ActivityPlayerSelectionBinding>(ActivityPlayerSelectionBinding::inflate) {
    /**
     * Lazy, so the database is created on first use and then reused by initData and every
     * onResume.
     */
    val externalPlayerDataBase by lazy { ExternalPlayerDatabase(this) }
    /**
     * Rebuilt on each onResume, so spinner positions are indexes into this list.
     */
    var externalPlayers: ArrayList<ExternalPlayerModelClass> = ArrayList()

    override fun setupListeners() {

        with(binding) {
            includeAppBar.apply {
                titleText.text = getString(R.string.player_selection)
                actionButton.setOnClickListener(ActionClickListener(7, this@PlayerSelectionActivity))

                ViewUtils.setVisibleOrGone(backButton, true)
                backButton.setOnClickListener(BackClickListener(7, this@PlayerSelectionActivity))
                dialogButton.setOnClickListener(HelpDialogClickListener(6, this@PlayerSelectionActivity))
            }

            // The default "xtream code api" means an unset login type leaves the catch-up spinner
            // as laid out.
            val type = AppPreferences.prefs?.getString("login_type", "xtream code api")
            if (type == "xtream code m3u") {
                ViewUtils.setVisible(catchupSpinnerView, true)
            }
        }
    }

    override fun setupObservers() {

    }

    override fun onResume() {
        super.onResume()

        externalPlayers = externalPlayerDataBase.getPlayers()

        val selectionPlayer: ArrayList<String> = ArrayList()

        if (externalPlayers.isEmpty()) {
            externalPlayers = ArrayList()
        }

        // Both built-ins go in at index 0, so "Native Player" ends first and "Default Player"
        // second, ahead of the stored players. For example, stored [MX, VLC] becomes [Native,
        // Default, MX, VLC].
        externalPlayers.add(DEFAULT_SELECTION, ExternalPlayerModelClass("Default Player", "Default Player"))
        externalPlayers.add(DEFAULT_SELECTION, ExternalPlayerModelClass("Native Player", "Native Player"))

        for (ep in externalPlayers) {
            selectionPlayer.add(ep.appName)
        }

        // One adapter backs all four spinners, so every category offers the same list of names.
        val adapterPlayer = ArrayAdapter(this, android.R.layout.simple_spinner_item, selectionPlayer)
        adapterPlayer.setDropDownViewResource(android.R.layout.simple_list_item_1)
        binding.spinnerLive.adapter = adapterPlayer
        binding.spinnerMovie.adapter = adapterPlayer
        binding.spinnerSeries.adapter = adapterPlayer
        binding.spinnerCatchUp.adapter = adapterPlayer

        // Each index stays 0, the "Native Player" entry, when no saved package name matches.
        var liveSelection = 0
        var movieSelection = 0
        var seriesSelection = 0
        var catchupSelection = 0

        // The loop matches on packageName, not appName. If several entries share a package, the
        // last match wins. An unset preference falls back to "Native Player", which matches the
        // built-in entry at index 0.
        for (index in externalPlayers.indices) {
            val player = externalPlayers[index]
            if (player.packageName == AppPreferences.getString(
                    "live_player_package_name",
                    "Native Player"
                )
            ) {
                liveSelection = index
            }
            if (player.packageName == AppPreferences.getString(
                    "Movie_player_package_name",
                    "Native Player"
                )
            ) {
                movieSelection = index
            }
            if (player.packageName == AppPreferences.getString(
                    "series_player_package_name",
                    "Native Player"
                )
            ) {
                seriesSelection = index
            }
            if (player.packageName == AppPreferences.getString(
                    "catchup_player_package_name",
                    "Native Player"
                )
            ) {
                catchupSelection = index
            }
        }

        try {
            binding.spinnerLive.setSelection(
                liveSelection
            )
            binding.spinnerMovie.setSelection(
                movieSelection
            )
            binding.spinnerSeries.setSelection(
                seriesSelection
            )
            binding.spinnerCatchUp.setSelection(
                catchupSelection
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Listeners are attached only after the saved selections have been applied.
        binding.spinnerLive.onItemSelectedListener =
            LiveSpinnerListener(this)

        binding.spinnerMovie.onItemSelectedListener =
            MovieSpinnerListener(this)

        binding.spinnerSeries.onItemSelectedListener =
            SeriesSpinnerListener(this)

        binding.spinnerCatchUp.onItemSelectedListener =
            CatchupSpinnerListener(this)
    }

    override fun initData() {

        loadAds(binding.rlAds, binding.rlAds2)

        // The hasPlayer check keeps repeated launches from adding duplicate rows.
        if (!externalPlayerDataBase.hasPlayer("com.mxtech.videoplayer.ad")) {
            externalPlayerDataBase.addPlayer("MX Player", "com.mxtech.videoplayer.ad")
        }
        if (!externalPlayerDataBase.hasPlayer("org.videolan.vlc")) {
            externalPlayerDataBase.addPlayer("VLC Player", "org.videolan.vlc")
        }
    }

    companion object {
        private const val DEFAULT_SELECTION = 0
    }

}
