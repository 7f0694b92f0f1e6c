package com.velbevel.devplayer.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.AppPreferences
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.TmdbInfo
import database.StreamDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.PlayerApi
import storage.RecentWatchDatabaseHelper

/**
 * Data of the movie and series screens: the movie's vod info and backdrops, related movies, the
 * favourite state of the signed-in profile ("userId") and play requests. The series loads run in
 * the tasks package and post to [isLoading], [seriesInfo], [tmdbInfo] and [episodeInfo].
 */
class MovieSeriesViewModel(application: Application) : AndroidViewModel(application) {
    val repository = Repository(application)
    val favourite = MutableLiveData<Boolean>()
    val favouriteState get() = favourite
    val streamDataModel = MutableLiveData<StreamDataModel?>()
    val backdrops = MutableLiveData<List<String>>()
    /** Related movies of the movie screen. */
    val episodes = MutableLiveData<List<StreamDataModel>>()
    /** The stream id to play. */
    val play = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val tmdbInfo = MutableLiveData<TmdbInfo?>()
    val seriesInfo = MutableLiveData<StreamDataModel?>()
    val episodeInfo = MutableLiveData<EpisodeSeasonModel?>()

    /** The stores the screens read: favourites and playlists, and the recent watches. */
    class Repository(context: Context) {
        val streams = StreamDataBase(context)
        val databaseHelper = RecentWatchDatabaseHelper(context)
    }

    fun profileId() = AppPreferences.getString("userId", "-1") ?: "-1"

    fun checkFavourite(model: StreamDataModel) {
        favourite.value = repository.streams.isFavourite(profileId(), model)
    }

    /** Adds [model] to the favourites, or removes it when [isFavourite]. */
    fun toggleFavourite(isFavourite: Boolean, model: StreamDataModel?) {
        model ?: return
        if (isFavourite) repository.streams.removeFavourite(profileId(), model)
        else repository.streams.addFavourite(profileId(), model)
        favourite.value = !isFavourite
    }

    /** Up to [limit] streams of [type] in [categoryId], or of that playlist for "playlist" content. */
    fun loadRelatedMovies(categoryId: String?, contentType: String, type: String, limit: Int) {
        viewModelScope.launch {
            episodes.value = withContext(Dispatchers.IO) {
                if (contentType == "playlist") repository.streams.getPlaylistStreams(profileId(), categoryId.orEmpty())
                else repository.streams.getStreams(profileId(), type, categoryId)
            }.take(limit)
        }
    }

    /**
     * Merges the movie's vod info (plot, cast, trailer, backdrops...) into [model] itself, then
     * hands it on, and its backdrops; without an answer the model is handed on as it was.
     */
    fun loadMovieExtras(model: StreamDataModel?) {
        model ?: return
        viewModelScope.launch {
            val info = withContext(Dispatchers.IO) {
                runCatching { PlayerApi.getVodInfo(PlayerApi.signedInProfile(), model) }.getOrNull()
            }
            info?.json?.keys()?.forEach { model.json.put(it, info.json.opt(it)) }
            streamDataModel.value = model
            val backdropPath = model.backdropPath
            if (info != null && !backdropPath.isNullOrEmpty()) backdrops.value = backdropPath.split(",")
        }
    }

    fun onPlay(streamId: String) {
        play.value = streamId
    }
}
