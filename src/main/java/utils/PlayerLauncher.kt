package utils

import android.content.Context
import android.content.Intent
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import org.json.JSONObject

/** Starts the player screen on an episode of a series, with its season for the next episode. */
object PlayerLauncher {

    fun startPlayer(context: Context, episode: EpisodeSeasonModel?, episodes: List<EpisodeSeasonModel>, series: StreamDataModel?) {
        val current = episode ?: episodes.firstOrNull() ?: return
        val season = episodes.mapTo(ArrayList()) { episodeStream(it, series) }
        context.startActivity(
            Intent(context, StreamLiveExoIJKPlayerActivity::class.java)
                .putExtra("streamModel", episodeStream(current, series))
                .putParcelableArrayListExtra("episodes", season)
        )
    }

    /** The series' stream model carrying [episode]'s id, name, season and container. */
    fun episodeStream(episode: EpisodeSeasonModel, series: StreamDataModel?) =
        StreamDataModel(JSONObject(series?.json?.toString() ?: "{}")).apply {
            type = "series"
            episodeId = episode.id
            name = episode.title
            seasonNumber = episode.seasonNumber
            containerExtension = episode.containerExtension
            episode.image?.let { cover = it }
        }
}
