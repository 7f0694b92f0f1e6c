package tasks

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import holders.EpisodeListHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.PlayerApi
import kotlin.coroutines.Continuation

/**
 * Loads the series' info and episodes: the episodes go to [EpisodeListHolder] (none when the
 * server fails), then the series (with its info merged in, else as it was) to seriesInfo.
 */
class LoadSeriesEpisodesTask(
    private val series: StreamDataModel?,
    private val viewModel: MovieSeriesViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        val result = withContext(Dispatchers.IO) {
            runCatching { PlayerApi.getSeriesInfo(PlayerApi.signedInProfile(), series!!) }.getOrNull()
        }
        EpisodeListHolder.episodes = ArrayList(result?.second.orEmpty())
        viewModel.isLoading.value = false
        viewModel.seriesInfo.value = result?.first ?: series
    }
}
