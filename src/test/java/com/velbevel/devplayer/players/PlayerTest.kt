package com.velbevel.devplayer.players

import android.content.Intent
import android.view.View
import app.prefs.AppPreferences
import com.velbevel.devplayer.activities.PlayerEventActivity
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val opened = ArrayList<DataSource>()

    @Before
    fun setUp() {
        AppPreferences.putString("url", "http://127.0.0.1:9")
        AppPreferences.putString("username", "demo")
        AppPreferences.putString("password", "demo123")
        AppPreferences.putString("userId", "1")
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            opened.add(source)
            ShadowMediaPlayer.MediaInfo(60_000, 100)
        }
    }

    private fun start(stream: StreamDataModel, screen: Class<out StreamLiveExoIJKPlayerActivity> = PlayerEventActivity::class.java) =
        Robolectric.buildActivity(screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtra("streamModel", stream)).setup()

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
        first.pause().stop().destroy()

        val second = start(movie())
        idle(200)
        assertTrue(second.get().binding.player.currentPosition >= 5_000)
    }
}
