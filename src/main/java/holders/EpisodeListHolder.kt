package holders

import com.velbevel.devplayer.models.EpisodeSeasonModel

/** Hands the episodes of the series just loaded to the series screen. */
object EpisodeListHolder {
    var episodes: ArrayList<EpisodeSeasonModel>? = null
}
