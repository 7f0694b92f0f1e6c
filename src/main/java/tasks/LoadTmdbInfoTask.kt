package tasks

import app.prefs.AppPreferences
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.TmdbInfo
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.PlayerApi
import org.json.JSONObject
import java.net.URLEncoder
import kotlin.coroutines.Continuation

/**
 * Fetches the series' TMDB details with credits from the address in the "tmdbBaseUrl" setting, by
 * its "tmdb_id" or else by a search for its name; tmdbInfo gets null when that fails.
 */
class LoadTmdbInfoTask(
    private val series: StreamDataModel,
    private val viewModel: MovieSeriesViewModel,
    backdrop: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val base = AppPreferences.getString("tmdbBaseUrl", "https://api.themoviedb.org")
        viewModel.tmdbInfo.value = withContext(Dispatchers.IO) {
            runCatching {
                val id = series.json.optString("tmdb_id").ifEmpty {
                    val query = URLEncoder.encode(series.name.orEmpty(), "UTF-8")
                    JSONObject(PlayerApi.get("$base/3/search/tv?query=$query")).getJSONArray("results")
                        .getJSONObject(0).getString("id")
                }
                TmdbInfo(JSONObject(PlayerApi.get("$base/3/tv/$id?append_to_response=credits")))
            }.getOrNull()
        }
    }
}
