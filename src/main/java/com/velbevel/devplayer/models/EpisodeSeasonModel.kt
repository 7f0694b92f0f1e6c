/*
 * Wraps one episode's JSON. Each property reads and writes its key through JsonModel, and the
 * info/ keys reach into the nested info object. season and episode_num parse to Int and are null
 * when absent or not numeric.
 */
package com.velbevel.devplayer.models

import org.json.JSONObject

/** One episode of get_series_info's "episodes" lists. */
class EpisodeSeasonModel(json: JSONObject = JSONObject()) : JsonModel(json) {
    var id by text("id")
    var title by text("title")
    var seasonNumber by number("season")
    var episodeNumber by number("episode_num")
    var containerExtension by text("container_extension")
    var image by text("info/movie_image")
    var plot by text("info/plot")
    var duration by text("info/duration")
    var rating by text("info/rating")

    companion object {
        @JvmField
        val CREATOR = Creator(::EpisodeSeasonModel) { arrayOfNulls<EpisodeSeasonModel>(it) }
    }
}
