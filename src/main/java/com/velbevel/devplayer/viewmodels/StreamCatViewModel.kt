/*
 * Builds the signed-in profile's category and stream lists from StreamDataBase and
 * RecentWatchDatabaseHelper and publishes them through LiveData for the screens to observe. Every
 * method reads or writes synchronously on the calling thread and sets LiveData values, so all of
 * them belong on the main thread; the suspend ones do not switch dispatcher. fetchStreams maps
 * each built-in negative id to its own query.
 */
package com.velbevel.devplayer.viewmodels

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.prefs.AppPreferences
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import database.StreamDataBase
import storage.RecentWatchDatabaseHelper

/**
 * Categories and streams of the signed-in profile ("userId") from the local stores, for the home
 * rows, the stream browser and the live player's channel picker. Built-in categories: "-1" all,
 * "-2" uncategorised, "-3" favourites, "-4" recent watches, "-6" radio.
 */
class StreamCatViewModel(application: Application) : AndroidViewModel(application) {
    private val streamDataBase = StreamDataBase(application)
    private val recentWatches = RecentWatchDatabaseHelper(application)
    /**
     * Read on each call, so a profile switch applies at once; "-1" when unset.
     */
    private val profile get() = AppPreferences.getString("userId", "-1") ?: "-1"

    val categories = MutableLiveData<ArrayList<CategoryModel>?>()
    val streams = MutableLiveData<ArrayList<StreamDataModel>?>()
    val movieStreams = MutableLiveData<ArrayList<StreamDataModel>?>()
    val seriesStreams = MutableLiveData<ArrayList<StreamDataModel>?>()
    val liveStreams = MutableLiveData<ArrayList<StreamDataModel>?>()
    val allStreams = MutableLiveData<ArrayList<StreamDataModel>?>()
    val playlists = MutableLiveData<ArrayList<CategoryModel>?>()
    val recentMovies = MutableLiveData<ArrayList<StreamDataModel>?>()
    val recentSeries = MutableLiveData<ArrayList<StreamDataModel>?>()
    val favouritesChanged = MutableLiveData<Boolean>()

    /** The channel picker's names for [categories] and [streams]. */
    val categoriesData get() = categories
    val streamsData get() = streams

    private fun category(id: String, name: String, type: String) = CategoryModel().also {
        it.id = id
        it.name = name
        it.type = type
    }

    /** Favourites, all, recent watches, the imported categories, then the uncategorised. */
    fun loadCategories(
        streamType: String, uncatName: String, recentName: String, favName: String, allName: String,
        showHidden: Boolean
    ) {
        // Example: for "movie" the list is favourites, all, recent, the imported categories, then
        // uncategorised; for "live" the recent entry is left out.
        val list = arrayListOf(category("-3", favName, streamType), category("-1", allName, streamType))
        if (streamType != "live") list.add(category("-4", recentName, streamType))
        list.addAll(streamDataBase.getCategories(profile, streamType, showHidden))
        list.add(category("-2", uncatName, streamType))
        categories.value = list
    }

    /**
     * Unlike loadCategories, this list has no "all" entry and calls getCategories without the
     * hidden flag.
     */
    suspend fun loadLiveCategories(unCategory: String, favourite: String) {
        val list = arrayListOf(category("-3", favourite, "live"))
        list.addAll(streamDataBase.getCategories(profile, "live"))
        list.add(category("-2", unCategory, "live"))
        categories.value = list
    }

    fun setCategories(list: ArrayList<CategoryModel>?) {
        categories.value = list
    }

    fun fetchStreams(streamType: String, categoryId: String?, categoryName: String, isFirstLoad: Boolean) {
        streams.value = when (categoryId) {
            // "-6" and a missing id both give every stream of the type, with no category filter.
            null, "", "-1", "-6" -> streamDataBase.getStreams(profile, streamType)
            "-3" -> streamDataBase.getFavourites(profile, streamType)
            "-4" -> recentWatches.getRecent(profile, streamType)
            "-2" -> {
                // Hidden categories count here too, so a stream is uncategorised only if its
                // category id matches none of them. Example: with categories "1" and "2", a stream
                // in "7" is listed.
                val ids = streamDataBase.getCategories(profile, streamType, true).map { it.categoryId }.toSet()
                streamDataBase.getStreams(profile, streamType).filterTo(ArrayList()) { it.categoryId !in ids }
            }
            else -> if (streamType == "playlist") streamDataBase.getPlaylistStreams(profile, categoryId)
            else streamDataBase.getStreams(profile, streamType, categoryId)
        }
    }

    /** The channel picker's name for [fetchStreams]. */
    fun loadStreams(streamType: String, categoryId: String?, categoryName: String, isFirstLoad: Boolean) =
        fetchStreams(streamType, categoryId, categoryName, isFirstLoad)

    /** Publishes the streams whose name holds [query] to the live or the movie list. */
    fun filterStreams(query: String, all: ArrayList<StreamDataModel>, isLive: Boolean) {
        // The match ignores case and the query is trimmed; an empty query keeps every stream.
        val found = all.filterTo(ArrayList()) { it.name.orEmpty().contains(query.trim(), true) }
        if (isLive) liveStreams.value = found else movieStreams.value = found
    }

    /** The newest movies or series of the store (by "added" or "last_modified"), for the home rows. */
    suspend fun fetchMovieCategories() {
        movieStreams.value = latest("movie")
    }

    suspend fun fetchSeriesCategories() {
        seriesStreams.value = latest("series")
    }

    /**
     * Sorts newest first by the numeric value of added, falling back to lastModified only when
     * added is null; a value that is not a number sorts as 0, so it comes last. Example: added
     * "200", "100" and "x" come out as 200, 100, then x.
     */
    private fun latest(type: String) =
        streamDataBase.getStreams(profile, type).sortedByDescending { (it.added ?: it.lastModified)?.toLongOrNull() ?: 0L }
            .take(HOME_ROW_SIZE).toCollection(ArrayList())

    suspend fun fetchPlaylists() {
        playlists.value = streamDataBase.getPlaylists(profile)
    }

    suspend fun fetchFavourites() {
        allStreams.value = streamDataBase.getFavourites(profile)
    }

    suspend fun fetchRecentMovies() {
        recentMovies.value = recentWatches.getRecent(profile, "movie")
    }

    suspend fun fetchRecentSeries() {
        recentSeries.value = recentWatches.getRecent(profile, "series")
    }

    suspend fun toggleFavourite(stream: StreamDataModel, source: String) {
        if (streamDataBase.isFavourite(profile, stream)) streamDataBase.removeFavourite(profile, stream)
        else streamDataBase.addFavourite(profile, stream)
        // Posted true on every toggle, whichever way it went, so observers reload the favourites.
        favouritesChanged.value = true
    }

    suspend fun removeRecent(stream: StreamDataModel) {
        recentWatches.remove(profile, stream)
        // Refreshes only the row for the removed stream's type; any type other than "series"
        // refreshes the movie row.
        if (stream.type == "series") fetchRecentSeries() else fetchRecentMovies()
    }

    /** Opens the stream browser on [category]. */
    suspend fun openCategory(context: Context, category: CategoryModel) {
        // The screen is named by a string, so renaming that activity breaks this call only at run
        // time; the category travels as the extra "model".
        context.startActivity(
            Intent().setClassName(context, STREAM_SCREEN).putExtra("model", category).putExtra("type", category.type)
        )
    }

    suspend fun openRecentCategory(context: Context, category: CategoryModel) = openCategory(context, category)

    companion object {
        // Number of newest items shown on each home row.
        private const val HOME_ROW_SIZE = 20
        private const val STREAM_SCREEN = "com.velbevel.devplayer.activities.StreamFragmentActivity"
    }
}
