/*
 * Checks the channel picker dialog opened from the live player. It lists categories and channels
 * from StreamDataBase and filters channels on a category click. Picking a channel switches the
 * player to it and closes the dialog, and a tap on the end area also closes it. setUp seeds
 * profile "1" with live categories 10 and 20 and three channels, two in 10 and one in 20.
 * ShadowMediaPlayer records every data source it opens in opened and reports each one as 60 000 ms
 * long, so the test can read the last URL requested.
 */
package com.velbevel.devplayer.players

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.livetv.dialog.StreamCatDialogFragment
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import database.StreamDataBase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.velbevel.devplayer.activities.signIn

@RunWith(RobolectricTestRunner::class)
class ChannelPickerTest {
    private val opened = ArrayList<DataSource>()

    /**
     * Builds a channel from JSON with the given id and category and the name "Ch" plus the id, so
     * channel 3 is named "Ch3".
     */
    private fun channel(id: String, cat: String) =
        StreamDataModel(JSONObject().put("stream_id", id).put("name", "Ch$id").put("category_id", cat))

    @Before
    fun setUp() {
        testutil.forgetEarlierTests()
        val app = RuntimeEnvironment.getApplication()
        signIn("http://127.0.0.1:9")
        val db = StreamDataBase(app)
        db.saveCategories("1", "live", listOf("10", "20").map { CategoryModel(JSONObject().put("category_id", it).put("category_name", "C$it")) })
        db.saveStreams("1", "live", listOf(channel("1", "10"), channel("2", "10"), channel("3", "20")))
        // categoriesList is shared static state, so it is reset before each test.
        BasePlayerActivity.categoriesList = ArrayList()
        // Each opened source is appended here, so opened.last() is the player's most recent URL.
        ShadowMediaPlayer.setMediaInfoProvider { opened.add(it); ShadowMediaPlayer.MediaInfo(60_000, 100) }
    }

    /**
     * Measuring and laying out binds the holders; idling then runs the work the click posted.
     */
    private fun RecyclerView.click(position: Int) {
        measure(0, 0)
        layout(0, 0, 600, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun picksAnotherCategorysChannelPlayerSwitchesAndEndAreaCloses() {
        val stream = channel("1", "10").apply { type = "live" }
        val intent = Intent(RuntimeEnvironment.getApplication(), StreamLiveExoIJKPlayerActivity::class.java).putExtra("streamModel", stream)
        val activity = Robolectric.buildActivity(StreamLiveExoIJKPlayerActivity::class.java, intent).setup().get()
        activity.binding.btnChannels.performClick()
        ShadowLooper.idleMainLooper()
        val picker = activity.supportFragmentManager.findFragmentByTag("StreamCatDialogFragment") as StreamCatDialogFragment
        // Four category rows for the two saved categories. The two channel rows match the two
        // channels under 10, the playing channel's category.
        assertEquals(4, picker.binding.recyclerViewCat.adapter!!.itemCount)
        assertEquals(2, picker.binding.recyclerView.adapter!!.itemCount)

        // Category row 2 must select "20", which leaves only channel 3.
        picker.binding.recyclerViewCat.click(2)
        assertEquals(1, picker.binding.recyclerView.adapter!!.itemCount)
        picker.binding.recyclerView.click(0)

        assertEquals("20", BasePlayerActivity.currentCategory?.categoryId)
        // The player must open a live URL ending in stream 3 with .ts. The title must then read
        // Ch3 and the dialog must be gone.
        assertEquals(DataSource.toDataSource("http://127.0.0.1:9/live/demo/demo123/3.ts"), opened.last())
        assertEquals("Ch3", activity.binding.tvTitle.text.toString())
        assertNull(activity.supportFragmentManager.findFragmentByTag("StreamCatDialogFragment"))

        activity.binding.btnChannels.performClick()
        ShadowLooper.idleMainLooper()
        (activity.supportFragmentManager.findFragmentByTag("StreamCatDialogFragment") as StreamCatDialogFragment).binding.endLayout.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("StreamCatDialogFragment"))
    }
}
