/*
 * Drives DashboardActivity and StreamFragmentActivity under Robolectric against a seeded local
 * store: each test starts from preferences naming a loopback server with user id "1", and from
 * movie and series categories and streams written through StreamDataBase. Tabs, header icons, back
 * presses and row clicks are performed directly, and the main looper is advanced by hand so posted
 * work and delays run in a known order. Assertions read the fragment in the container, views of
 * its binding and the next started activity's intent. Shared state is reset before and after each
 * test through testutil.forgetEarlierTests and DashboardState.selectedSection.
 */
package app.home

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import com.velbevel.devplayer.activities.CatchUpActivity
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.activities.StreamFragmentActivity
import com.velbevel.devplayer.activities.WelcomeActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.velbevel.ndplayer.pickSort
import com.xtream.millertv.store.R
import database.ParentalControlDataBase
import database.StreamDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import s4.DashboardState
import storage.RecentWatchDatabaseHelper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * Getters rather than stored values, so every use reads the current application and opens a
     * fresh StreamDataBase on it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = StreamDataBase(app)

    /**
     * Minimal models that set only the fields these tests read or filter on.
     */
    private fun category(id: String, name: String) = CategoryModel().apply { categoryId = id; this.name = name }
    private fun stream(id: String, name: String, cat: String, type: String) =
        StreamDataModel().apply { streamId = id; this.name = name; categoryId = cat; this.type = type }

    @Before
    fun setUp() {
        // The same reset that runs after each test also runs first, so setup starts from it.
        resetViewModelFactory()
        // Section 0 makes the dashboard open on HomeFragment, which home() casts to and fails on
        // otherwise.
        DashboardState.selectedSection = 0
        // Every store write below and in the tests uses this same user id "1".
        listOf("url" to "http://127.0.0.1:9", "username" to "demo", "password" to "demo123", "userId" to "1")
            .forEach { AppPreferences.putString(it.first, it.second) }
        // Two movie categories holding one stream each, and one series category whose single item
        // has a seriesId instead of a streamId.
        store.saveCategories("1", "movie", listOf(category("10", "Action"), category("11", "Drama")))
        store.saveStreams("1", "movie", listOf(stream("1", "Alpha", "10", "movie"), stream("2", "Beta", "11", "movie")))
        store.saveCategories("1", "series", listOf(category("20", "Shows")))
        store.saveStreams("1", "series", listOf(StreamDataModel().apply { seriesId = "5"; name = "Gamma"; categoryId = "20" }))
    }

    @After
    fun resetViewModelFactory() = testutil.forgetEarlierTests()

    /**
     * Writes the per-section view choices; in the tab test, values 1, 3 and 2 lead the movie,
     * series and live tabs to GridFragment, ListFragment and StreamFragment. apply() is enough
     * because the activity is built afterwards.
     */
    private fun views(movie: Int, series: Int, live: Int) = AppPreferences.editor!!.putInt("movieDashboardContentView", movie)
        .putInt("seriesDashboardContentView", series).putInt("liveDashboardView", live).apply()

    /**
     * The default 1100 ms runs all main-looper work due within that time; the auto-play test
     * passes its own amounts to straddle a delay.
     */
    private fun idle(ms: Long = 1100) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    /**
     * setup() carries the activity through create, start and resume, then the idle lets work it
     * posted while starting run before any assertion.
     */
    private fun dashboard() = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
    private fun DashboardActivity.shown() = supportFragmentManager.findFragmentById(R.id.container)
    private fun DashboardActivity.home() = shown() as HomeFragment
    /**
     * A RecyclerView binds holders only after measure and layout; an unspecified measure and a
     * 1000 px box lay out the small positions used here, and !! fails the test if position i was
     * not laid out.
     */
    private fun RecyclerView.item(i: Int): View {
        measure(0, 0); layout(0, 0, 1000, 1000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }
    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next launch or
     * null, which the assertNull checks after blocked clicks rely on.
     */
    private fun DashboardActivity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun tabsShowEachSectionInItsChosenViewAndMenu() {
        views(1, 3, 2)
        val a = dashboard()
        assertTrue(a.shown() is HomeFragment)
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.llDrawer) is MenuFragment)
        // The header clock fills both time and date while the activity starts.
        assertTrue(a.binding.header.tvTime.text.isNotEmpty() && a.binding.header.tvDate.text.isNotEmpty())
        a.binding.tabs.tabMovies.performClick(); idle()
        assertTrue(a.shown() is GridFragment && a.shown() !is ListFragment)
        assertEquals(a.getString(R.string.movies), a.binding.header.tvTitle.text.toString())
        a.binding.tabs.tabSeries.performClick(); idle()
        assertTrue(a.shown() is ListFragment)
        // One item, because Gamma is the only series saved in setup.
        assertEquals(1, a.shown()!!.requireView().findViewById<RecyclerView>(R.id.rvStreams).adapter!!.itemCount)
        a.binding.tabs.tabLive.performClick(); idle()
        assertTrue(a.shown() is StreamFragment)
        a.binding.tabs.tabMore.performClick(); idle()
        val menu = a.shown()!!.requireView().findViewById<LinearLayout>(R.id.llMenu)
        // The last entry of the More menu is expected to open catch-up.
        menu.getChildAt(menu.childCount - 1).performClick()
        assertEquals(CatchUpActivity::class.java.name, a.started().component!!.className)
        // With hideLiveTv unset, Live is shown while the Playlist tab and the cast route button
        // stay gone.
        assertEquals(View.VISIBLE, a.binding.tabs.tabLive.visibility)
        assertEquals(View.GONE, a.binding.tabs.tabPlaylist.visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.media_route_button).visibility)
    }

    @Test
    fun hiddenLiveTvGivesWayToPlaylists() {
        // Hiding live TV puts the Playlist tab in its place.
        AppPreferences.putBoolean("hideLiveTv", true)
        val list = store.addPlaylist("1", "Mine")
        // The playlist holds Beta typed as a movie, so its row must open the movie detail screen
        // with that type in the model.
        store.addToPlaylist("1", list, stream("2", "Beta", "11", "movie"))
        val a = dashboard()
        assertEquals(View.GONE, a.binding.tabs.tabLive.visibility)
        a.binding.tabs.tabPlaylist.performClick(); idle()
        val streams = a.shown()!!.requireView().findViewById<RecyclerView>(R.id.rvStreams)
        assertEquals(a.getString(R.string.playlist), a.binding.header.tvTitle.text.toString())
        assertEquals(1, streams.adapter!!.itemCount)
        streams.item(0).performClick()
        val movie = a.started()
        assertEquals(MovieDetailActivity::class.java.name, movie.component!!.className)
        assertEquals("movie", movie.getParcelableExtra<StreamDataModel>("model")!!.type)
    }

    @Test
    fun headerSearchAndSortAfterHomeOpenListSearchBarSearchScreenAndSort() {
        views(1, 3, 2)
        val a = dashboard()
        a.binding.tabs.tabSeries.performClick(); idle()
        // Once Home is left, the header shows both search and sort.
        assertTrue(a.binding.header.ivSearch.isShown && a.binding.header.ivSort.isShown)
        a.binding.header.ivSearch.performClick(); idle()
        // In the list view, search opens an in-place bar; "zz" matches no name, so the adapter
        // empties.
        val list = a.shown() as ListFragment
        assertEquals(View.VISIBLE, list.binding.searchBar.visibility)
        list.binding.etSearch.setText("zz"); idle()
        assertEquals(0, list.requireView().findViewById<RecyclerView>(R.id.rvStreams).adapter!!.itemCount)

        a.binding.tabs.tabMovies.performClick(); idle()
        assertTrue(a.binding.header.ivSort.isShown)
        a.binding.header.ivSort.performClick()
        // After sort option 2 is picked through pickSort, Beta comes ahead of Alpha in the grid.
        pickSort(2); idle()
        val grid = a.shown()!!.requireView().findViewById<RecyclerView>(R.id.rvStreams)
        assertEquals("Beta", grid.item(0).findViewById<TextView>(R.id.tvName).text.toString())
        // In the grid view, the search icon launches StreamFragmentActivity with a category of id
        // "-1" and the section type instead of filtering in place.
        a.binding.header.ivSearch.performClick()
        val intent = a.started()
        assertEquals(StreamFragmentActivity::class.java.name, intent.component!!.className)
        assertEquals("-1", intent.getParcelableExtra<CategoryModel>("model")!!.id)
        assertEquals("movie", intent.getStringExtra("type"))
        // Building the search screen from that intent checks that it opens with its search field
        // already visible; idle(0) runs only work that is already due.
        val search = Robolectric.buildActivity(StreamFragmentActivity::class.java, intent).setup().get()
        idle(0)
        val f = search.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as StreamFragment
        assertEquals(View.VISIBLE, f.binding.includeAppBar.etSearch.visibility)
    }

    @Test
    fun backClosesDrawerThenGoesHomeThenAsksToExit() {
        val a = dashboard()
        // With the drawer open, the first back only closes it, so no exit dialog appears.
        a.binding.drawer.openDrawer(GravityCompat.START, false)
        a.onBackPressed(); idle()
        assertNull(ShadowDialog.getLatestDialog())
        a.binding.drawer.closeDrawer(GravityCompat.START, false)
        a.binding.tabs.tabSeries.performClick(); idle()
        // From another tab, back returns to Home, and only a further back on Home shows the exit
        // dialog.
        a.onBackPressed(); idle()
        assertTrue(a.shown() is HomeFragment)
        assertNull(ShadowDialog.getLatestDialog())
        a.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun withoutServerSendsUserToSignIn() {
        // With an empty url, the dashboard sends the user to WelcomeActivity and finishes during
        // setup, so no idle is needed.
        AppPreferences.putString("url", "")
        val a = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        assertEquals(WelcomeActivity::class.java.name, a.started().component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun lastLiveChannelAutoPlaysTwoSecondsAfterLiveOpens() {
        views(1, 1, 1)
        AppPreferences.putBoolean("auto_play_live_channel", true)
        // The saved recent entry is the live channel that auto-play should resume.
        RecentWatchDatabaseHelper(app).save("1", stream("9", "News", "30", "live"), 0, 0)
        val a = dashboard()
        // There is no idle between the click and the waits, so the delay counts from the tab
        // click: nothing has launched at 1900 ms, and the player has launched by 2100 ms.
        a.binding.tabs.tabLive.performClick()
        idle(1900)
        assertNull(a.started())
        idle(200)
        val intent = a.started()
        assertEquals(StreamLiveExoIJKPlayerActivity::class.java.name, intent.component!!.className)
        // The player receives the saved channel's stream id, "9".
        assertEquals("9", intent.getParcelableExtra<StreamDataModel>("streamModel")!!.streamId)
    }

    @Test
    fun homeShowsRowsAndOpensMoviesAndSeries() {
        // Alpha is a favourite, Beta is watched for 1000 of 5000, and one empty playlist exists,
        // which together fill the home rows.
        store.addFavourite("1", stream("1", "Alpha", "10", "movie"))
        RecentWatchDatabaseHelper(app).save("1", stream("2", "Beta", "11", "movie"), 1000, 5000)
        store.addPlaylist("1", "Mine")
        val a = dashboard()
        val b = a.home().binding
        assertEquals(2, b.recyclerViewRecentMovie.adapter!!.itemCount)
        assertEquals(View.VISIBLE, b.recentWatchMovieView.visibility)
        // The watched-series row stays gone because only a movie was saved as watched.
        assertEquals(View.GONE, b.recentWatchSeriesView.visibility)
        assertEquals(1, b.viewPager.adapter!!.count)
        assertEquals(View.VISIBLE, b.llPlaylistView.visibility)

        // A row of recyclerViewRecentMovie goes straight to the player, while a series row opens
        // the detail screen with Gamma as its model.
        b.recyclerViewRecentMovie.item(0).performClick()
        assertEquals(StreamLiveExoIJKPlayerActivity::class.java.name, a.started().component!!.className)
        b.recyclerViewRecentSeries.item(0).performClick()
        val series = a.started()
        assertEquals(SeriesDetailActivity::class.java.name, series.component!!.className)
        assertEquals("Gamma", series.getParcelableExtra<StreamDataModel>("model")!!.name)
        b.recyclerViewPlaylist.item(0).performClick()
        assertEquals(StreamFragmentActivity::class.java.name, a.started().component!!.className)

        // The same Home gets a new view (as on a back stack return): its playlists show again.
        val home = a.home()
        // commitNow runs each transaction at once, so detach destroys the view and attach creates
        // a new one before the idle.
        a.supportFragmentManager.beginTransaction().detach(home).commitNow()
        a.supportFragmentManager.beginTransaction().attach(home).commitNow()
        idle()
        // Reading home.binding again picks up the new view's binding, whose playlist row must be
        // filled again.
        assertEquals(1, home.binding.recyclerViewPlaylist.adapter?.itemCount)
    }

    @Test
    fun homeHeartRecentRemoveAndOptionsChangeTheRows() {
        RecentWatchDatabaseHelper(app).save("1", stream("2", "Beta", "11", "movie"), 1000, 5000)
        val a = dashboard()
        val b = a.home().binding
        // With no favourites, the backdrop is hidden.
        assertEquals(View.GONE, b.backdropView.visibility)
        // The heart on position 1 adds one favourite, which shows the backdrop with one page.
        b.recyclerViewRecentMovie.item(1).findViewById<View>(R.id.ivFavourite).performClick(); idle()
        assertEquals(View.VISIBLE, b.backdropView.visibility)
        assertEquals(1, b.viewPager.adapter!!.count)

        // A long press opens an options dialog; the remove icon on the same row then deletes the
        // only watched movie, which hides its row.
        b.recyclerViewRecentWatchMovie.item(0).performLongClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        b.recyclerViewRecentWatchMovie.item(0).findViewById<View>(R.id.ivRemove).performClick(); idle()
        assertEquals(View.GONE, b.recentWatchMovieView.visibility)
    }

    @Test
    fun homeRowsFollowSettingsAndLockedItemsAskForPin() {
        // hideRecentWatchMovie hides the watched-movies row even though a movie is saved as
        // watched, while the series row still shows.
        AppPreferences.putBoolean("hideRecentWatchMovie", true)
        AppPreferences.putString("login_type", "xtream code m3u")
        RecentWatchDatabaseHelper(app).save("1", stream("2", "Beta", "11", "movie"), 1000, 5000)
        RecentWatchDatabaseHelper(app).save("1", stream("5", "Gamma", "20", "series"), 1000, 5000)
        // Sets a PIN and locks Action and Shows, the categories of Alpha, Beta's sibling Drama
        // excluded, and Gamma.
        ParentalControlDataBase(app, "1").apply { pin = "1234"; setCategoryLocked("movie", "10", true); setCategoryLocked("series", "20", true) }
        val a = dashboard()
        val b = a.home().binding
        assertEquals(View.GONE, b.recentWatchMovieView.visibility)
        assertEquals(View.VISIBLE, b.recentWatchSeriesView.visibility)

        // Each locked item must launch nothing and show the PIN dialog; dismissing it means the
        // next loop's isShowing check can only pass on a newly shown dialog.
        for (row in listOf(b.recyclerViewRecentMovie, b.recyclerViewRecentSeries)) {
            row.item(0).performClick()
            assertNull(a.started())
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            ShadowDialog.getLatestDialog().dismiss()
        }
    }

    @Test
    fun streamBrowserListsCategoryStreamsSearchesAndClosesHome() {
        // The category carries its own type, and the intent also passes the type as a separate
        // extra.
        val model = category("10", "Action").apply { type = "movie" }
        val intent = Intent(app, StreamFragmentActivity::class.java).putExtra("type", "movie").putExtra("model", model)
        val a = Robolectric.buildActivity(StreamFragmentActivity::class.java, intent).setup().get()
        idle()
        val f = a.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as StreamFragment
        val b = f.binding
        assertEquals("Action", b.includeAppBar.tvTitle.text.toString())
        // Two movie categories give six entries here, and five once the sort test removes one.
        assertEquals(6, b.recyclerViewCategories!!.adapter!!.itemCount)
        // Only Alpha belongs to category 10.
        assertEquals(1, b.recyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, b.includeAppBar.ivFilter.visibility)
        b.recyclerView.item(0).performClick()
        val movie = shadowOf(a).nextStartedActivity
        assertEquals(MovieDetailActivity::class.java.name, movie.component!!.className)
        assertEquals("Alpha", movie.getParcelableExtra<StreamDataModel>("model")!!.name)
        // The detail intent passes the category id separately from the model.
        assertEquals("10", movie.getStringExtra("category_id"))

        b.includeAppBar.ivSearch.performClick()
        assertEquals(View.VISIBLE, b.includeAppBar.etSearch.visibility)
        // Search here filters in place, and no match shows the no-data layout.
        b.includeAppBar.etSearch.setText("zz"); idle()
        assertEquals(0, b.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, b.includeNoDataLayout.noDataLayout.visibility)

        b.includeAppBar.ivMenu.performClick()
        // The default true means the menu click stored false and also hid the side category list.
        assertFalse(AppPreferences.getBoolean("isStreamSmallView", true))
        assertEquals(View.GONE, b.sideCategories!!.visibility)
        b.includeAppBar.ivHome.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun sortAndCategoryManagerChangeTheLists() {
        // All sections use view 2, which the movies tab shows as a StreamFragment.
        views(2, 2, 2)
        val a = dashboard()
        a.binding.tabs.tabMovies.performClick(); idle()
        a.binding.header.ivSort.performClick()
        pickSort(2); idle()
        // Reads each row's name in adapter order, laying the list out through item().
        val names = { f: StreamFragment -> List(f.binding.recyclerView.adapter!!.itemCount) {
            f.binding.recyclerView.item(it).findViewById<TextView>(R.id.tvName).text.toString() } }
        assertEquals(listOf("Beta", "Alpha"), names(a.shown() as StreamFragment))

        val f = a.shown() as StreamFragment
        // Position 4 of the category list is Drama, so the title switches to it.
        f.binding.recyclerViewCategories!!.item(4).performClick(); idle()
        assertEquals("Drama", f.binding.includeAppBar.tvTitle.text.toString())
        // The filter icon opens the category manager with one checkbox per movie category.
        f.binding.includeAppBar.ivFilter.performClick(); idle()
        val manager = a.shown() as AddAndManageBoxFragment
        val boxes = manager.requireView().findViewById<LinearLayout>(R.id.llCategories)
        assertEquals(2, boxes.childCount)
        (boxes.getChildAt(1) as CheckBox).performClick()
        manager.requireView().findViewById<View>(R.id.btnDone).performClick(); idle()
        assertEquals(5, f.binding.recyclerViewCategories!!.adapter!!.itemCount)
        assertEquals(a.getString(R.string.all), f.binding.includeAppBar.tvTitle.text.toString())
        assertEquals(listOf("Alpha"), names(f))
        assertEquals(listOf("Action"), store.getCategories("1", "movie").map { it.name })
    }
}
