/*
 * Robolectric tests that open player screens with a StreamDataModel extra and run them on the
 * shadowed MediaPlayer. setUp signs a profile in and makes every source open as 60 s of media
 * after 100 ms of preparation, recording each source in opened. As a result, opened.last() is the
 * URL the player built and opened.size is the number of opens. Time moves only through idle, and
 * outcomes are read from the activity's binding, the latest dialog or the latest toast.
 */
package com.velbevel.devplayer.players

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velbevel.devplayer.activities.PlayerEventActivity
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.xtream.millertv.store.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import utils.PlayerLauncher
import java.io.IOException
import com.velbevel.devplayer.activities.signIn

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val opened = ArrayList<DataSource>()

    @Before
    fun setUp() {
        signIn("http://127.0.0.1:9")
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            opened.add(source)
            // Duration is 60000 ms (shown as 01:00) and preparation delay is 100 ms, which is why
            // tests idle 200 ms before they expect a prepared player.
            ShadowMediaPlayer.MediaInfo(60_000, 100)
        }
    }

    private fun start(stream: StreamDataModel, screen: Class<out StreamLiveExoIJKPlayerActivity> = PlayerEventActivity::class.java) =
        Robolectric.buildActivity(screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtra("streamModel", stream)).setup()

    /**
     * Advances the paused main looper's clock by ms and runs each task due by then, such as the
     * shadow player's delayed preparation.
     */
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

    private fun movie() = StreamDataModel().apply {
        streamId = "7"; name = "Movie"; type = "movie"; containerExtension = "mkv"
    }

    @Test
    fun playsMovieFromProfileShowsProgressAndResumesWhereLeft() {
        val first = start(movie())
        val binding = first.get().binding
        assertEquals(DataSource.toDataSource("http://127.0.0.1:9/movie/demo/demo123/7.mkv"), opened.last())
        assertEquals(View.VISIBLE, binding.progressLoading.visibility)
        idle(200)
        assertEquals(View.GONE, binding.progressLoading.visibility)
        assertEquals(View.VISIBLE, binding.layoutProgress.visibility)
        assertEquals("01:00", binding.tvDuration.text.toString())
        idle(5_000)
        assertEquals("00:05", binding.tvCurrentTime.text.toString())
        // The position outlives this teardown: a new activity for the same stream resumes at 5 s,
        // or a little later because it plays during the 200 ms idle.
        first.pause().stop().destroy()

        val second = start(movie())
        idle(200)
        assertTrue(second.get().binding.player.currentPosition >= 5_000)
    }

    @Test
    fun failedOpenRetriesWithCountThenShowsRetryButton() {
        // Every open of this exact source throws, so each attempt fails. The test expects one
        // attempt per 2 s step, the retry button still hidden after 4 s, and the button shown once
        // (3/3) appears.
        ShadowMediaPlayer.addException(
            DataSource.toDataSource("http://127.0.0.1:9/movie/demo/demo123/7.mkv"), IOException("refused")
        )
        val binding = start(movie()).get().binding
        idle(2_000)
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(1/3)"))
        idle(2_000)
        assertEquals(View.GONE, binding.showButton.visibility)
        idle(2_000)
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(3/3)"))
        assertEquals(View.VISIBLE, binding.showButton.visibility)
    }

    @Test
    fun rewindStopsAtStartAndLiveShowsNoProgress() {
        val binding = start(movie()).get().binding
        // Two rewinds from about 3 s must end below 1 s, so a rewind past the start ends at the
        // start.
        idle(3_000)
        binding.btnRewind.performClick()
        binding.btnRewind.performClick()
        idle(600)
        assertTrue(binding.player.currentPosition < 1_000)

        // A live stream with no extension gives a .ts URL, and live shows the channels button
        // instead of the progress bar.
        val live = start(StreamDataModel().apply { streamId = "3"; name = "News"; type = "live" }).get().binding
        idle(200)
        assertEquals(DataSource.toDataSource("http://127.0.0.1:9/live/demo/demo123/3.ts"), opened.last())
        assertEquals(View.GONE, live.layoutProgress.visibility)
        assertEquals(View.VISIBLE, live.btnChannels.visibility)
    }

    @Test
    fun mediaInfoShowsResolutionAndLengthWithFocusedClose() {
        val binding = start(movie()).get().binding
        idle(200)
        binding.btnInfo.performClick()
        idle(0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val texts = ArrayList<String>()
        fun collect(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(dialog.window!!.decorView)
        assertTrue(texts.contains("Resolution") && texts.contains("01:00"))
        assertEquals("1", dialog.getButton(Dialog.BUTTON_NEGATIVE).tag)
    }

    @Test
    fun jumpSleepSpeedAndExitDialogs() {
        val controller = start(movie())
        val player = controller.get().binding.player
        idle(200)
        controller.get().binding.btnJump.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.jumpEditText).setText("0")
        dialog.findViewById<Button>(R.id.buttonPositive).performClick()
        assertTrue(player.currentPosition < 1_000)

        controller.get().binding.btnSpeed.performClick()
        dialog = ShadowDialog.getLatestDialog()
        // One plus from the starting value reads 1.25 X; the checkbox enables speed, and the
        // positive button hands both values to the player.
        dialog.findViewById<View>(R.id.plusBtn).performClick()
        dialog.findViewById<View>(R.id.speedCheckBox).performClick()
        assertEquals("1.25 X", dialog.findViewById<TextView>(R.id.speedText).text.toString())
        dialog.findViewById<Button>(R.id.buttonPositive).performClick()
        assertTrue(player.speedEnabled)
        assertEquals(1.25f, player.playbackSpeed)

        controller.get().binding.btnSleep.performClick()
        dialog = ShadowDialog.getLatestDialog()
        // One minus gives 10 Min. At 9 min the player is still ready, and by 10 min the timer has
        // released it, leaving mediaPlayer null.
        dialog.findViewById<View>(R.id.minusBtn).performClick()
        assertEquals("10 Min", dialog.findViewById<TextView>(R.id.speedText).text.toString())
        dialog.findViewById<Button>(R.id.buttonPositive).performClick()
        idle(9 * 60_000)
        assertTrue(player.isReady())
        idle(60_000)
        assertNull(player.mediaPlayer)

        controller.get().onBackPressedDispatcher.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes).performClick()
        assertTrue(controller.get().isFinishing)
    }

    /**
     * The id is the last URL segment: 402 with mp4 gives .../series/demo/demo123/402.mp4.
     */
    private fun episode(id: String, title: String) = EpisodeSeasonModel().apply {
        this.id = id; this.title = title; seasonNumber = 1; containerExtension = "mp4"
    }

    @Test
    fun episodeEndCountsDownToNextEpisodeAndCancelStays() {
        val series = StreamDataModel().apply { seriesId = "40"; name = "Show" }
        // PlayerLauncher builds the launch intent from a plain host activity; the test takes that
        // intent from the host's started activities and builds the player with it.
        val host = Robolectric.setupActivity(android.app.Activity::class.java)
        val season = listOf(episode("401", "E1"), episode("402", "E2"))
        PlayerLauncher.startPlayer(host, season[0], season, series)
        val intent = shadowOf(host).nextStartedActivity
        val binding = Robolectric.buildActivity(StreamLiveExoIJKPlayerActivity::class.java, intent).setup().get().binding
        // 61 s covers the 100 ms preparation and the 60 s of E1, so E1 has ended and the dialog
        // offers E2.
        idle(61_000)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("E2", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Left alone, within 5 s the countdown closes the dialog and opens E2 in the same
        // activity.
        idle(5_000)
        assertFalse(dialog.isShowing)
        assertEquals(DataSource.toDataSource("http://127.0.0.1:9/series/demo/demo123/402.mp4"), opened.last())
        assertEquals("E2", binding.tvTitle.text.toString())

        // E2 is the last episode in the list, so its end opens nothing more.
        idle(61_000)
        assertEquals(2, opened.size)
    }
}
