package tasks

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Adds the series to the favourites, or removes it when it [isFavourite]. */
class ToggleFavouriteTask(
    private val isFavourite: Boolean,
    private val viewModel: MovieSeriesViewModel,
    private val series: StreamDataModel?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.toggleFavourite(isFavourite, series)
}
