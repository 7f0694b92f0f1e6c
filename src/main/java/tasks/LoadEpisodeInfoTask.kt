/*
 * Looks up one episode by id in the shared EpisodeListHolder list, which LoadSeriesEpisodesTask
 * fills, and posts it to the view model.
 */
package tasks

import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import holders.EpisodeListHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Posts the loaded episode [episodeId] (with its info) to episodeInfo. */
class LoadEpisodeInfoTask(
    private val viewModel: MovieSeriesViewModel,
    private val episodeId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null is posted when the list is still unset or holds no episode with this id.
        viewModel.episodeInfo.value = EpisodeListHolder.episodes?.firstOrNull { it.id == episodeId }
    }
}
