package network

import app.prefs.AppPreferences
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.StreamDataModel
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The Xtream Codes player_api of a profile's server (p3, with p1/p2 as username and password):
 * login, categories and streams per type ("movie", "series", "live"), vod and series info, and the
 * address a stream plays from. Calls block: run them off the main thread.
 */
object PlayerApi {
    private val categoryActions =
        mapOf("movie" to "get_vod_categories", "series" to "get_series_categories", "live" to "get_live_categories")
    private val streamActions = mapOf("movie" to "get_vod_streams", "series" to "get_series", "live" to "get_live_streams")

    /** The server address with a scheme and without a trailing slash. */
    fun baseUrl(server: String?): String {
        val address = server.orEmpty().trim().trimEnd('/')
        return if (address.startsWith("http", true)) address else "http://$address"
    }

    fun url(profile: MultiUserDBModel, action: String?, vararg params: Pair<String, String>): String {
        val query = (listOf("username" to profile.p1.orEmpty(), "password" to profile.p2.orEmpty()) +
            (if (action == null) emptyList() else listOf("action" to action)) + params)
            .joinToString("&") { (k, v) -> "$k=" + URLEncoder.encode(v, "UTF-8") }
        return "${baseUrl(profile.p3)}/player_api.php?$query"
    }

    /** The body of a GET of [url]; a status other than 200 is an IOException. */
    fun get(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 30_000
        connection.readTimeout = 60_000
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode} from $url")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    fun login(profile: MultiUserDBModel) = LoginResponse.fromJson(JSONObject(get(url(profile, null))))

    fun getCategories(profile: MultiUserDBModel, type: String): List<CategoryModel> =
        objects(JSONArray(get(url(profile, categoryActions.getValue(type))))).map { json ->
            CategoryModel(json).also { it.type = type }
        }

    /** The streams of [type], of one category or of all when [categoryId] is null. */
    fun getStreams(profile: MultiUserDBModel, type: String, categoryId: String? = null): List<StreamDataModel> {
        val params = if (categoryId == null) emptyArray() else arrayOf("category_id" to categoryId)
        return objects(JSONArray(get(url(profile, streamActions.getValue(type), *params)))).map { json ->
            StreamDataModel(json).also { it.type = type }
        }
    }

    /** The movie with its "info" fields (plot, cast, backdrops, trailer...) merged in. */
    fun getVodInfo(profile: MultiUserDBModel, stream: StreamDataModel): StreamDataModel {
        val answer = JSONObject(get(url(profile, "get_vod_info", "vod_id" to stream.streamId.orEmpty())))
        val json = JSONObject(stream.json.toString())
        answer.optJSONObject("movie_data")?.let { merge(json, it) }
        answer.optJSONObject("info")?.let { info ->
            merge(json, info)
            if (info.has("releasedate")) json.put("releaseDate", info.opt("releasedate"))
            if (json.optString("cover").isEmpty()) json.put("cover", info.opt("movie_image"))
        }
        return StreamDataModel(json)
    }

    /** The series with its "info" merged in, and all its episodes. */
    fun getSeriesInfo(profile: MultiUserDBModel, series: StreamDataModel): Pair<StreamDataModel, List<EpisodeSeasonModel>> {
        val answer = JSONObject(get(url(profile, "get_series_info", "series_id" to series.seriesId.orEmpty())))
        val json = JSONObject(series.json.toString())
        answer.optJSONObject("info")?.let { merge(json, it) }
        val episodes = ArrayList<EpisodeSeasonModel>()
        answer.optJSONObject("episodes")?.let { seasons ->
            for (season in seasons.keys()) episodes += objects(seasons.optJSONArray(season)).map(::EpisodeSeasonModel)
        }
        return StreamDataModel(json) to episodes
    }

    /** Where [stream] plays from: an M3U entry's own address, else the server's path for its type. */
    fun streamUrl(profile: MultiUserDBModel, stream: StreamDataModel): String {
        stream.url?.let { return it }
        val base = "${baseUrl(profile.p3)}/%s/${profile.p1}/${profile.p2}/"
        return when (stream.type) {
            "live" -> base.format("live") + "${stream.streamId}.ts"
            "series" -> base.format("series") + "${stream.episodeId}.${stream.containerExtension ?: "mp4"}"
            else -> base.format("movie") + "${stream.streamId}.${stream.containerExtension ?: "mp4"}"
        }
    }

    /** Where [episode] of a series plays from. */
    fun episodeUrl(profile: MultiUserDBModel, episode: EpisodeSeasonModel) =
        "${baseUrl(profile.p3)}/series/${profile.p1}/${profile.p2}/${episode.id}.${episode.containerExtension ?: "mp4"}"

    private fun objects(array: JSONArray?) = (0 until (array?.length() ?: 0)).mapNotNull { array?.optJSONObject(it) }

    private fun merge(into: JSONObject, from: JSONObject) {
        for (key in from.keys()) into.put(key, from.opt(key))
    }

    /** The signed-in profile, from the settings the login writes ("url", "username", "password"). */
    fun signedInProfile() = MultiUserDBModel().apply {
        p1 = AppPreferences.getString("username", "")
        p2 = AppPreferences.getString("password", "")
        p3 = AppPreferences.getString("url", "")
    }
}
