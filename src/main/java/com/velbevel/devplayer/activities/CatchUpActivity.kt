/*
 * Lists the profile's live channels from the local StreamDataBase that have tv_archive set to 1. A
 * selected channel becomes a timeshift URL built from the stored server, username and password.
 * The channel's JSON is parsed into a separate model before its url is set, and that model is
 * played through PlaybackUtils with the catchup tag.
 */
package com.velbevel.devplayer.activities

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.StreamSelectionListener
import app.prefs.AppPreferences
import app.stream.LiveStreamAdapter
import base.BaseActivity2
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.xtream.millertv.store.R
import database.StreamDataBase
import databinding.ActivityCatchUpBinding
import network.PlayerApi
import org.json.JSONObject
import utils.PlaybackUtils
import y4.ViewUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Catch-up: the live channels that keep an archive ("tv_archive"); a tap plays the channel's
 * archive window (its "tv_archive_duration" days up to now) through the player.
 */
class CatchUpActivity : BaseActivity2<ActivityCatchUpBinding>(CatchUpActivityBindingInflater) {

    override fun setupViews() {
        binding.includeAppBar.tvTitle.text = getString(R.string.label_catch_up)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        showAds(binding.rlAds, null)
    }

    override fun setupListeners() {
        binding.includeAppBar.ivBack.setOnClickListener { finish() }
    }

    override fun loadData() {
        // Falls back to -1 when no userId is stored or the stored value comes back null.
        val profile = AppPreferences.getString("userId", "-1") ?: "-1"
        val channels = StreamDataBase(this).getStreams(profile, "live").filter { it.tvArchive == 1 }
        ViewUtils.showView(binding.includeProgressBar.progressLayout, false)
        // An empty result shows the no-data view and hides the list.
        ViewUtils.showView(binding.includeNoDataView.noDataLayout, channels.isEmpty())
        binding.recyclerView.visibility = if (channels.isEmpty()) View.GONE else View.VISIBLE
        binding.recyclerView.adapter = LiveStreamAdapter(this, channels, null, null, false, null, object : StreamSelectionListener {
            override fun onCancel() {}

            override fun onStreamSelected(
                streamModel: StreamDataModel?, categoryModel: CategoryModel?, lists: ArrayList<StreamDataModel>, isReload: Boolean
            ) {
                // A null selection is ignored.
                streamModel?.let(::playArchive)
            }
        })
    }

    /** Plays [channel]'s archive: /timeshift/user/pass/minutes/start/id.ts of the profile's server. */
    fun playArchive(channel: StreamDataModel) {
        // optInt yields 0 when the key is missing or not numeric. That makes the window start now
        // and the minutes segment 0.
        val days = channel.json.optInt("tv_archive_duration")
        // days * DAY_MS is computed as a Long. With days = 3 it subtracts 259,200,000 ms, then
        // formats the start in the yyyy-MM-dd:HH-mm pattern.
        val start = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(System.currentTimeMillis() - days * DAY_MS)
        // The new model gets its own JSONObject parsed from the channel's JSON text, not the
        // channel's object itself.
        val archive = StreamDataModel(JSONObject(channel.json.toString()))
        // The minutes segment is days * 24 * 60, so 3 days gives 4320.
        archive.url = PlayerApi.baseUrl(AppPreferences.getString("url", "")) + "/timeshift/" +
            "${AppPreferences.getString("username", "")}/${AppPreferences.getString("password", "")}/" +
            "${days * 24 * 60}/$start/${channel.streamId}.ts"
        PlaybackUtils.play(this, archive, channel.streamId, "catchup")
    }

    companion object {
        private const val DAY_MS = 86_400_000L
    }
}
