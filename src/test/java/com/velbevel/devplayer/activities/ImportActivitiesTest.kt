/*
 * Robolectric tests of the Xtream import, EPG import and M3U import screens, run against one local
 * PanelServer shared by the whole class. Each test signs in by writing panel credentials to
 * preferences, starts a screen, then waits through `await` for background work to land on the main
 * looper. Assertions check which screen opens next, what the stream and EPG databases hold, and
 * which preference flags are set. Both refused sign-ins and missing network or playlist data are
 * expected to start nothing or to fall back to the welcome screen.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import app.prefs.AppPreferences
import com.velbevel.devplayer.viewmodels.ImportViewModel
import database.EpgDataBase
import database.StreamDataBase
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.PanelServer

@RunWith(RobolectricTestRunner::class)
class ImportActivitiesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Opens a new StreamDataBase on each access, so reads see what the import wrote.
     */
    private val store get() = StreamDataBase(app)

    /**
     * `nextStartedActivity` consumes the recorded intent. `await` keeps idling the main looper
     * until an intent appears, and fails after 20 seconds.
     */
    private fun <A : Activity> next(activity: A) = await { shadowOf(activity).nextStartedActivity }.component?.className

    @Test
    fun xtreamImportStoresEveryStageThenOpensTheEpgImport() {
        signIn(server.url)
        val import = Robolectric.buildActivity(ImportActivity::class.java).setup().get()
        // A full Xtream import must chain to the EPG import. The expected counts are 4 movies, 2
        // series and 4 live streams for user "1", with movie categories in panel order.
        assertEquals(ImportEPGActivity::class.java.name, next(import))
        assertEquals(listOf("Action", "Comedy", "Documentary"), store.getCategories("1", "movie").map { it.name })
        assertEquals(listOf(4, 2, 4), listOf("movie", "series", "live").map { store.getStreams("1", it).size })
        assertEquals("Completed", import.binding.tvMovie.text.toString())
        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast())
        assertTrue(utils.DeviceUtils.hasImportedData())
    }

    @Test
    fun withLiveTvHiddenLiveIsSkippedAndTheDashboardOpens() {
        signIn(server.url)
        // With live TV hidden, the live stage is skipped and the import goes straight to the
        // dashboard, storing no live streams.
        AppPreferences.putBoolean("hideLiveTv", true)
        val import = Robolectric.buildActivity(ImportActivity::class.java).setup().get()
        assertEquals(DashboardActivity::class.java.name, next(import))
        assertFalse(import.binding.liveContainer.isShown)
        assertTrue(store.getStreams("1", "live").isEmpty())
    }

    @Test
    fun aRefusedOrMissingProfileGoesToTheWelcomeScreen() {
        signIn(server.url, password = "wrong")
        Robolectric.buildActivity(ImportActivity::class.java).setup()
        // A wrong password is expected to send the app to the welcome screen through the
        // application context, not the activity, and to leave the movie category flag unset.
        assertEquals(WelcomeActivity::class.java.name, await { shadowOf(app).nextStartedActivity }.component?.className)
        assertFalse(AppPreferences.getBoolean("movieCategoryApiStatus", false))
        // An empty username must reach the welcome screen at once, so this step reads the intent
        // without waiting.
        AppPreferences.putString("username", "")
        Robolectric.buildActivity(ImportActivity::class.java).setup()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun withoutANetworkNothingStarts() {
        signIn(server.url)
        // A null active network makes the device look offline. The sleep and idle then give any
        // wrongly started work time to show up before the test checks that nothing opened.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val import = Robolectric.buildActivity(ImportActivity::class.java).setup().get()
        Thread.sleep(300)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertNull(shadowOf(import).nextStartedActivity)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun epgImportStoresTheGuideThenOpensTheDashboard() {
        signIn(server.url)
        val epg = Robolectric.buildActivity(ImportEPGActivity::class.java).setup().get()
        assertEquals(DashboardActivity::class.java.name, next(epg))
        // "Saving" is expected as the last status text. The guide must hold programmes for three
        // distinct channels, and the load date must equal today's date.
        assertEquals("Saving", epg.binding.tvEpgStatus.text.toString())
        assertTrue(AppPreferences.getBoolean("epg_api_status", false))
        assertEquals(utils.DateUtils.getCurrentDate(), AppPreferences.getString("epgLoadDate", null))
        EpgDataBase(app).readableDatabase.rawQuery("SELECT DISTINCT channel_id FROM programmes", null).use {
            assertEquals(3, it.count)
        }
    }

    @Test
    fun m3uImportStoresThePlaylistByGroupAndSignsIn() {
        signIn(server.url)
        val m3u = Robolectric.buildActivity(ImportM3uActivity::class.java).setup().get()
        // Read without `await`, so the M3U import is expected to have finished and opened the
        // dashboard by the time `setup()` returns.
        assertEquals(DashboardActivity::class.java.name, shadowOf(m3u).nextStartedActivity.component?.className)
        assertEquals("xtream code m3u", AppPreferences.getString("login_type", null))
        assertTrue(AppPreferences.getBoolean("userLogin", false))
        assertEquals(listOf("News", "Sports", "Music"), store.getCategories("1", "live").map { it.name })
        val movie = store.getStreams("1", "movie", "Action").first()
        assertEquals("Harbour Chase", movie.name)
        assertTrue(movie.url!!.startsWith("${server.url}/movie/demo/demo123/"))
        assertEquals(setOf("The Lighthouse Keepers", "Paper Rockets"),
            store.getStreams("1", "series").map { it.name!!.substringBefore(" S0") }.toSet())
        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedPlaylistReadShowsItsMessage() {
        // A playlist URL that the panel does not serve must show the load failure toast, leave the
        // user signed out, and store no streams.
        signIn("${server.url}/missing.m3u")
        val m3u = Robolectric.buildActivity(ImportM3uActivity::class.java).setup().get()
        assertNull(shadowOf(m3u).nextStartedActivity)
        assertFalse(AppPreferences.getBoolean("userLogin", false))
        assertTrue(ShadowToast.shownToastCount() > 0)
        assertTrue(ShadowToast.showedToast("Unable to load the playlist"))
        assertTrue(store.getStreams("1", "live").isEmpty())
    }

    companion object {
        /**
         * Created once for the class and closed after the last test.
         */
        private val server = PanelServer()

        @AfterClass
        @JvmStatic
        fun stop() = server.close()
    }
}
