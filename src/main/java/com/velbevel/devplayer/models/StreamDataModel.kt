package com.velbevel.devplayer.models

import org.json.JSONObject

/**
 * One movie, series, live or radio stream, as the player_api lists it (get_vod_streams,
 * get_series, get_live_streams) plus the fields that vod/series info, the M3U import and the
 * recent watches add.
 */
class StreamDataModel(json: JSONObject = JSONObject()) : JsonModel(json) {
    var num by text("num")
    var name by text("name")
    /** "movie", "series", "live" or "radio". */
    var type by text("stream_type")
    var streamId by text("stream_id")
    var streamIcon by text("stream_icon")
    var cover by text("cover")
    var categoryId by text("category_id")
    var playlistCategoryId by text("playlist_category_id")
    var seriesId by text("series_id")
    var episodeId by text("episode_id")
    var seasonNumber by number("season_number")
    var containerExtension by text("container_extension")
    var rating by text("rating")
    var rating5Based by text("rating_5based")
    var plot by text("plot")
    var description by text("description")
    var cast by text("cast")
    var director by text("director")
    var genre by text("genre")
    var releaseDate by text("releaseDate")
    var duration by text("duration")
    var backdropPath by text("backdrop_path")
    var youtubeTrailer by text("youtube_trailer")
    var epgChannelId by text("epg_channel_id")
    var tvArchive by number("tv_archive")
    var added by text("added")
    /** A series' date, where movies and channels carry "added". */
    var lastModified by text("last_modified")
    /** Direct address of an M3U entry; Xtream streams build theirs from the profile. */
    var url by text("url")

    companion object {
        @JvmField
        val CREATOR = Creator(::StreamDataModel) { arrayOfNulls<StreamDataModel>(it) }
    }
}
