/*
 * Checks that CatchUpActivity lists only live channels with tv_archive set, and that picking one
 * builds a timeshift url that the live player then opens. The media info provider records every
 * data source the player asks for, so the last one can be compared with the url carried in the
 * intent.
 */
package com.velbevel.devplayer.activities

import android.view.View
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import database.StreamDataBase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class CatchUpActivityTest {
    private val opened = ArrayList<DataSource>()

    @Before
    fun setUp() {
        signIn("http://127.0.0.1:9")
        // Every source gets 60 seconds of media and a 100 ms preparation delay, so the player has
        // something to prepare.
        ShadowMediaPlayer.setMediaInfoProvider { opened.add(it); ShadowMediaPlayer.MediaInfo(60_000, 100) }
    }

    /**
     * Archive 1 gives tv_archive_duration 3, and archive 0 marks a channel without catch-up, which
     * the list leaves out.
     */
    private fun channel(id: String, archive: Int) = StreamDataModel(
        JSONObject().put("stream_id", id).put("name", "Ch$id").put("tv_archive", archive).put("tv_archive_duration", 3 * archive)
    )

    @Test
    fun listsArchiveChannelsAndPlaysTheChosenArchive() {
        StreamDataBase(RuntimeEnvironment.getApplication()).saveStreams("1", "live", listOf(channel("1", 1), channel("2", 0)))
        val activity = Robolectric.buildActivity(CatchUpActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 600, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        // Starting the player from the captured intent and idling lets it open the stream through
        // MediaPlayer.
        Robolectric.buildActivity(StreamLiveExoIJKPlayerActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        @Suppress("DEPRECATION")
        val url = intent.getParcelableExtra<StreamDataModel>("streamModel")!!.url!!
        // The url holds server, user and password, then 4320, a start time in yyyy-MM-dd:HH-mm
        // form and stream id 1 as .ts; the url is also the failure message.
        assertTrue(url, Regex("http://127.0.0.1:9/timeshift/demo/demo123/4320/\\d{4}-\\d\\d-\\d\\d:\\d\\d-\\d\\d/1.ts").matches(url))
        assertEquals(DataSource.toDataSource(url), opened.last())
    }

    @Test
    fun showsNoDataWhenNoChannelKeepsAnArchive() {
        StreamDataBase(RuntimeEnvironment.getApplication()).saveStreams("1", "live", listOf(channel("2", 0)))
        val binding = Robolectric.buildActivity(CatchUpActivity::class.java).setup().get().binding
        // Only a channel without archive is saved, so the no-data layout replaces the list.
        assertEquals(View.VISIBLE, binding.includeNoDataView.noDataLayout.visibility)
        assertEquals(View.GONE, binding.recyclerView.visibility)
    }
}
