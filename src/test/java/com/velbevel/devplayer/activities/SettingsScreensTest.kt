/*
 * Exercises the theme, app update, about and clear-data screens. Each test primes AppPreferences,
 * builds the activity with Robolectric and reads its binding. updateStatus points "url" at a
 * server and polls until the progress bar is no longer visible or ten seconds pass. Between polls
 * it runs the main looper so the posted result is applied. The clear test seeds profile "1" with a
 * 3 KiB cache file, a movie favourite and a recent watch, then checks that each control clears
 * only its own part.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.prefs.AppPreferences
import com.velbevel.devplayer.models.StreamDataModel
import com.xtream.millertv.store.R
import database.StreamDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import s4.ThemeUtils
import storage.RecentWatchDatabaseHelper
import testutil.PanelServer
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun themeScreenChecksTheStoredThemeAndSavesTheChosenOne() {
        // The theme is written as int 2 straight through the editor, so the screen must read it at
        // start and check radio 2.
        AppPreferences.editor!!.putInt("themes", 2).apply()
        val binding = Robolectric.buildActivity(ThemeActivity::class.java).setup().get().binding
        assertTrue(binding.radioTheme2.isChecked)
        binding.radioTheme5.performClick()
        assertEquals(5, AppPreferences.preferences!!.getInt("themes", 0))
        // After choosing theme 5, ThemeUtils must return theme five's primary color.
        assertEquals(ContextCompat.getColor(app, R.color.theme_five_primary), ThemeUtils.getPrimaryColor(app))
    }

    private fun updateStatus(serverUrl: String): AppUpdateActivity {
        AppPreferences.putString("url", serverUrl)
        val activity = Robolectric.buildActivity(AppUpdateActivity::class.java).setup().get()
        // The loop stops on whichever comes first, so the activity is returned even on a timeout
        // and the assertions decide.
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.binding.progressBar.visibility == View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle()
        }
        return activity
    }

    @Test
    fun updateScreenShowsVersionAndTheServersNewerVersion() {
        // The server closes once updateStatus returns. The screen must show "1.5" as its own
        // version and report 1.6 from the server.
        val activity = PanelServer().use { updateStatus(it.url) }
        assertEquals("1.5", activity.binding.includeAppBar.textVersion.text.toString())
        assertEquals("Version 1.6 is available", activity.findViewById<TextView>(R.id.tvUpdateStatus).text.toString())
    }

    @Test
    fun updateCheckThatCannotReachTheServerSaysSo() {
        // Binding port 0 gets a free port, which is closed at once, so the URL targets a local
        // port with nothing listening on it.
        val port = ServerSocket(0).use { it.localPort }
        val activity = updateStatus("http://127.0.0.1:$port")
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
        assertEquals("The update check failed", activity.findViewById<TextView>(R.id.tvUpdateStatus).text.toString())
    }

    @Test
    fun aboutShowsVersionAndOpensContactLinks() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("Version-1.5", activity.binding.tvAppVersion.text.toString())
        // Each icon must start an ACTION_VIEW intent with the paired host. nextStartedActivity
        // consumes it, so each pass sees its own intent.
        for ((icon, host) in listOf(activity.binding.ivSkype to "www.skype.com",
                activity.binding.ivWhatsApp to "www.whatsapp.com", activity.binding.ivYoutube to "www.youtube.com")) {
            icon.performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(host, intent.data!!.host)
        }
    }

    @Test
    fun clearScreenEmptiesCacheSavesAutoClearAndClearsTheChosenList() {
        testutil.forgetEarlierTests()
        signIn()
        // 3 * 1024 bytes is shown as "3 Kb of cache".
        File(app.cacheDir, "part").writeBytes(ByteArray(3 * 1024))
        val movie = StreamDataModel().apply { type = "movie"; streamId = "5" }
        StreamDataBase(app).addFavourite("1", movie)
        RecentWatchDatabaseHelper(app).save("1", movie, 10, 100)

        val activity = Robolectric.buildActivity(ClearActivity::class.java).setup().get()
        val binding = activity.binding
        assertEquals("3 Kb of cache", binding.textCacheSize.text.toString())
        // The clock must move past earlier clicks, or the click guard may drop this one.
        allowClick()
        binding.buttonClearCache.performClick()
        assertEquals("0 Kb of cache", binding.textCacheSize.text.toString())
        binding.checkboxAutoClearCache.performClick()
        // The read defaults to true, so the check fails unless the click actually stored false.
        assertFalse(AppPreferences.getBoolean("isAutoClearCache", true))

        // measure(0, 0) passes UNSPECIFIED specs. The 1000 by 2000 layout binds the rows up to
        // position 3.
        binding.recyclerView.measure(0, 0)
        binding.recyclerView.layout(0, 0, 1000, 2000)
        // Confirming row 3 must remove the movie favourites of profile "1" and keep its one recent
        // watch.
        binding.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        latestDialog().clickYes()
        assertEquals(0, StreamDataBase(app).getFavourites("1", "movie").size)
        assertEquals(1, RecentWatchDatabaseHelper(app).getRecent("1", "movie").size)
    }
}
