/*
 * Lists the stored external player apps and lets the user add or remove them. onReady subscribes
 * playersCallback to the view model's playersState, and each onResume calls loadExternalPlayers,
 * so every emission builds a new ExternalPlayerAdapter and switches between the list and the
 * empty-state add view. Removal first asks for confirmation. It then launches the view model's
 * delete in a coroutine and trims the adapter's own list with DiffUtil.
 */
package com.velbevel.devplayer.activities

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel
import com.xtream.millertv.store.R
import kotlinx.coroutines.launch
import app.databinding.dns.ActivitySelectExternalPlayerBinding
import utils.DialogUtils
import t3.BaseAdsActivity
import u3.ExternalPlayerAdapter
import v4.PlayerDiffCallback
import y4.gone
import y4.visible
import callbacks.PinCallback

class AddedExternalPlayerActivity :
    BaseAdsActivity<ActivitySelectExternalPlayerBinding>(ActivitySelectExternalPlayerBinding::inflate),
    ExternalPlayerAdapter.OnRemoveListener {

    /**
     * Replaced on every playersState emission and null until the first one; while null, a
     * confirmed removal only reaches the view model.
     */
    private var adapter: ExternalPlayerAdapter? = null

    private val viewModel: ExternalPlayerViewModel by viewModels()

    override fun setupClickListeners() {
        binding.includeAppBar.apply {
            textTitle.text = getString(R.string.external_player)
            btnAdd.visible(true)
            btnAdd.setOnClickListener { openExternalAppsDialog() }
            btnHelp.setOnClickListener { openHelpDialog() }
            btnBack.setOnClickListener { finish() }
        }

        // Hidden at start; showPlayers decides whether it shows once a list arrives, and tapping
        // it opens the same dialog as the app bar's add button.
        binding.addPlayerView.apply {
            gone(true)
            setOnClickListener { openExternalAppsDialog() }
        }
    }

    override fun onReady() {
        viewModel.playersState.observe(
            this,
            Observer(::playersCallback)
        )
    }

    override fun onResume() {
        super.onResume()

        loadAds(adView1 = binding.rlAds, adView2 = binding.rlAds2)

        // Reloading on every resume lets players chosen in the add dialog appear when the user
        // returns to this screen.
        viewModel.viewModelScope.launch { viewModel.loadExternalPlayers() }
    }

    private fun playersCallback(players: List<Any>) {
        showPlayers(players.isNotEmpty())
        // ArrayList copies the emitted list, so later removals edit the adapter's copy rather than
        // the list the view model emitted.
        adapter = ExternalPlayerAdapter(ArrayList(players), this@AddedExternalPlayerActivity)
        binding.recyclerView.adapter = adapter
    }

    private fun showPlayers(hasPlayers: Boolean) {
        binding.apply {
            includeProgressBar.progressLayout.gone(true)
            // The empty-state view and the list follow the same flag in opposite directions, so an
            // empty list leaves only the add view.
            addPlayerView.gone(hasPlayers)
            recyclerView.visible(hasPlayers)
        }
    }

    override fun setupContent() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun removePlayer(position: Int, packName: String) {
        DialogUtils.showConfirmationDialog(this,
            "",
            getString(R.string.remove_player_confirmation),
            object : PinCallback {
                override fun onConfirm() {
                    // The stored removal runs asynchronously; the lines below update the visible
                    // list at once without waiting for it.
                    viewModel.viewModelScope.launch { viewModel.removeExternalPlayer(packName) }

                    val playerAdapter = adapter
                    if (playerAdapter != null) {
                        val players = playerAdapter.list
                        try {
                            // Drop the item from a copy and dispatch the difference to the adapter
                            val updatedList = ArrayList(players)
                            // An out-of-range position throws here, and the catch below then
                            // leaves the adapter's list unchanged.
                            updatedList.removeAt(position)
                            DiffUtil.calculateDiff(PlayerDiffCallback(updatedList, players))
                                .dispatchUpdatesTo(playerAdapter)
                            // The adapter's list is refilled in place, so it stays the same object
                            // while matching the removal just dispatched.
                            players.clear()
                            players.addAll(updatedList)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }
}
