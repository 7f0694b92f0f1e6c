/*
 * Robolectric tests of the movie detail, series detail and YouTube trailer screens, each run
 * against its own PanelServer that `use` closes. `setUp` stores the panel credentials for profile
 * "1" and registers Picasso's content provider before any screen starts. The helpers form one
 * path: `stream` fetches a real model from the panel, `start` launches a screen with it, and
 * `waitUntil` idles the main looper until background loading shows in the views. `click` and
 * `clickRow` get past the click throttle and the missing layout, so rows and buttons can be tapped
 * directly.
 */
package com.velbevel.devplayer.activities

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.squareup.picasso.PicassoProvider
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.xtream.millertv.store.R
import database.StreamDataBase
import network.PlayerApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import storage.RecentWatchDatabaseHelper
import testutil.PanelServer
import utils.DeviceUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MovieSeriesTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppPreferences.putString("username", "demo")
        AppPreferences.putString("password", "demo123")
        AppPreferences.putString("userId", "1")
        // Robolectric starts no manifest providers; on a device this one hands Picasso its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        testutil.forgetEarlierTests()
    }

    /**
     * Order per round: check the 10-second deadline, sleep briefly, then idle the main looper so
     * results posted from background threads reach the views.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Clicks throttled by DeviceUtils.isClickAllowed need a second since the last one. */
    private fun click(view: View) {
        // Advancing the shadow clock by 2 seconds always clears the one-second gap, whatever the
        // previous click was.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
    }

    /**
     * Points the preferences at this server, then picks the model whose streamId, or seriesId for
     * series, equals `id`. `first` throws if the panel lacks it.
     */
    private fun stream(server: PanelServer, type: String, id: String): StreamDataModel {
        AppPreferences.putString("url", server.url)
        return PlayerApi.getStreams(PlayerApi.signedInProfile(), type).first { (it.streamId ?: it.seriesId) == id }
    }

    /**
     * Passes the type, the model and its category id as extras, matching what the detail screens
     * read.
     */
    private fun <T : android.app.Activity> start(screen: Class<T>, model: StreamDataModel, type: String) =
        Robolectric.buildActivity(screen, Intent(app, screen).putExtra("type", type).putExtra("model", model)
            .putExtra("category_id", model.categoryId)).setup().get()

    /**
     * The genre text fills only after the movie info has loaded, so its presence marks the screen
     * as ready.
     */
    private fun startMovie(server: PanelServer, id: String) =
        start(MovieDetailActivity::class.java, stream(server, "movie", id), "movie").also { movie ->
            waitUntil { movie.binding.includeInfo.tvGenre.text.isNotEmpty() }
        }

    /**
     * Creating and binding a holder by hand needs no layout pass. The unchecked cast lets
     * `bindViewHolder` take the holder the adapter created.
     */
    private fun <H : RecyclerView.ViewHolder> clickRow(list: RecyclerView, position: Int) {
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<H>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        click(holder.itemView)
    }

    @Test
    fun movieShowsItsInfoBackdropsAndOpensPlayerAndTrailer() = PanelServer().use { server ->
        val movie = startMovie(server, "101")
        val b = movie.binding
        assertEquals("Harbour Chase", b.tvName.text.toString())
        assertEquals("Lena Fors", b.includeInfo.tvDirector.text.toString())
        assertEquals(View.VISIBLE, b.includeInfo.layoutRating.visibility)
        assertTrue(b.includeInfo.ratingBar.rating > 3f)
        // Two backdrops are expected in the pager. With the trailer setting unset, the embedded
        // player stays hidden.
        assertEquals(2, b.includeTopDetails!!.viewPager.adapter!!.count)
        assertEquals(View.GONE, b.youtubePlayerView!!.visibility)

        b.tvPlay!!.performClick()
        val play = shadowOf(movie).nextStartedActivity
        assertEquals(PlayerEventActivity::class.java.name, play.component!!.className)
        assertEquals("101", play.getParcelableExtra<StreamDataModel>("streamModel")!!.streamId)

        b.includeFavPlaylistTrailerLayout!!.layoutWatchTrailer.performClick()
        // The trailer button must start a screen carrying the movie's YouTube id.
        assertEquals("dQw4w9WgXcQ", shadowOf(movie).nextStartedActivity.getStringExtra("youtube_trailer"))
    }

    @Test
    fun trailerIsEmbeddedOnlyWhenAllowedAndMissingOneIsSaid() = PanelServer().use { server ->
        AppPreferences.putBoolean("enableMovieTrailer", true)
        val withTrailer = startMovie(server, "101").binding
        assertEquals(View.VISIBLE, withTrailer.youtubePlayerView!!.visibility)
        assertEquals(View.GONE, withTrailer.includeTopDetails!!.root.visibility)

        val movie = startMovie(server, "102")
        movie.binding.includeFavPlaylistTrailerLayout!!.layoutWatchTrailer.performClick()
        assertNull(shadowOf(movie).nextStartedActivity)
        assertEquals(app.getString(R.string.no_trailer_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, movie.binding.youtubePlayerView!!.visibility)
    }

    @Test
    fun heartPlaylistAndDownloadKeepTheMoviePerProfile() = PanelServer().use { server ->
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val movie = startMovie(server, "103")
        val actions = movie.binding.includeFavPlaylistTrailerLayout!!

        actions.layoutFavourite.performClick()
        // Favourites are stored per profile, so profile "2" sees nothing. A second tap removes the
        // entry again.
        assertEquals(listOf("103"), StreamDataBase(app).getFavourites("1").map { it.streamId })
        assertTrue(StreamDataBase(app).getFavourites("2").isEmpty())
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(actions.ivFavourite.drawable).createdFromResId)
        actions.layoutFavourite.performClick()
        assertTrue(StreamDataBase(app).getFavourites("1").isEmpty())

        actions.layoutPlaylist.performClick()
        // Picking the first item leads to a name prompt; the playlist created from it holds this
        // movie for profile "1" only.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val nameDialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(nameDialog).view as EditText).setText("Weekend")
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val playlist = StreamDataBase(app).getPlaylists("1").single()
        assertEquals("Weekend", playlist.name)
        assertEquals(listOf("103"), StreamDataBase(app).getPlaylistStreams("1", playlist.categoryId!!).map { it.streamId })
        assertTrue(StreamDataBase(app).getPlaylists("2").isEmpty())

        actions.layoutDownload.performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals("${server.url}/movie/demo/demo123/103.mp4", shadowOf(downloads.getRequest(0)).uri.toString())
    }

    @Test
    fun seriesShowsSeasonsEpisodesTmdbDetailsAndPlays() = PanelServer().use { server ->
        AppPreferences.putString("tmdbBaseUrl", server.url + "/tmdb")
        val series = start(SeriesDetailActivity::class.java, stream(server, "series", "201"), "series")
        val b = series.binding
        waitUntil { b.recyclerView.adapter?.itemCount == 3 && b.castRecyclerView?.adapter?.itemCount == 3 }
        assertEquals("Season 1", b.tvSeasonTitle.text.toString())
        assertEquals("Play - S1E1", b.tvCurrentEpisodeName.text.toString())
        assertEquals("Drama, Family", b.includeInfoLayout.tvGenre.text.toString())
        assertEquals("Nora Vale", b.includeInfoLayout.tvDirector.text.toString())
        assertEquals("Eva Strand, Jon Aas, Lia Berg", b.includeInfoLayout.tvCast.text.toString())

        click(b.tvSeasonTitle)
        // Row 1 of the season picker is season 2, which has two episodes.
        clickRow<RecyclerView.ViewHolder>(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 1)
        assertEquals("Season 2", b.tvSeasonTitle.text.toString())
        assertEquals(2, b.recyclerView.adapter!!.itemCount)

        // Plays the current episode, 3001, in the built-in player; tapping row 1 of season 2 then
        // plays 3012.
        b.ivPlay.performClick()
        val current = shadowOf(series).nextStartedActivity
        assertEquals(StreamLiveExoIJKPlayerActivity::class.java.name, current.component!!.className)
        assertEquals("3001", current.getParcelableExtra<StreamDataModel>("streamModel")!!.episodeId)

        clickRow<RecyclerView.ViewHolder>(b.recyclerView, 1)
        ShadowLooper.idleMainLooper()
        assertEquals("3012", shadowOf(series).nextStartedActivity.getParcelableExtra<StreamDataModel>("streamModel")!!.episodeId)
    }

    @Test
    fun seriesShowsItsFavouriteResumesTheLastWatchedEpisodeAndSortsEpisodes() = PanelServer().use { server ->
        val model = stream(server, "series", "201")
        // A saved watch record for episode 3012 of season 2, at 5_000 out of 60_000, is expected
        // to make the screen open season 2 and offer "S2E2".
        RecentWatchDatabaseHelper(app).save("1", StreamDataModel().apply {
            type = "series"; seriesId = "201"; episodeId = "3012"; seasonNumber = 2
        }, 5_000, 60_000)
        StreamDataBase(app).addFavourite("1", model)
        val series = start(SeriesDetailActivity::class.java, model, "series")
        val b = series.binding
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(b.includeFavPlaylistTrailerLayout.ivFavourite.drawable).createdFromResId)
        waitUntil { b.recyclerView.adapter?.itemCount == 2 }
        assertEquals("Play - S2E2", b.tvCurrentEpisodeName.text.toString())

        // Invoked with 2, the sort callback is expected to reverse season 2 to 3012, 3011.
        ui.EpisodeSortCallback(series)(2)
        assertEquals(listOf("3012", "3011"), series.seasonEpisodes.map { it.id })
        // An episode without a season number is listed under season 0.
        series.allEpisodes.add(com.velbevel.devplayer.models.EpisodeSeasonModel().apply { id = "3999" })
        series.onSeasonSelected(0, false)
        assertEquals(listOf("3999"), series.seasonEpisodes.map { it.id })
    }

    @Test
    fun seriesWithoutEpisodesOrTmdbShowsNoData() = PanelServer().use { server ->
        AppPreferences.putString("url", server.url)
        AppPreferences.putString("tmdbBaseUrl", server.url + "/tmdb")
        val model = StreamDataModel().apply { seriesId = "999"; name = "Nothing Here"; type = "series" }
        val series = start(SeriesDetailActivity::class.java, model, "series")
        val b = series.binding
        waitUntil { b.tvNoDataFound.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.no_episode_api_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, b.includeInfoLayout.layoutGenre.visibility)
        assertEquals(View.GONE, b.castRecyclerView!!.visibility)
        assertNull(series.viewModel.tmdbInfo.value)
    }

    @Test
    fun trailerScreenHandsTheVideoIdToTheYouTubePlayer() {
        val trailer = Robolectric.buildActivity(YouTubePlayerActivity::class.java,
            Intent(app, YouTubePlayerActivity::class.java).putExtra("youtube_trailer", "aqz-KE-bpKQ")).setup().get()
        // The player starts once the network is known to be up.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ShadowLooper.idleMainLooper()
        // The YouTube view wraps a WebView. The bridge calls stand in for the page's ready events,
        // after which the player is expected to load the requested video id.
        val webView = findWebView(trailer.binding.youtubePlayerView)!!
        val bridge = shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("loadVideo('aqz-KE-bpKQ'"))
    }

    /**
     * Depth-first search returning the first WebView found, or null when the tree has none.
     */
    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) } }
}
