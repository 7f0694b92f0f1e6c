package ui

import com.velbevel.devplayer.activities.SeriesDetailActivity

/** Sorts the season's episodes by the sort dialog's choice (0 by number, 1 A-Z, 2 Z-A) and shows them. */
class EpisodeSortCallback(private val activity: SeriesDetailActivity) : (Int) -> Unit {
    override fun invoke(sort: Int) {
        when (sort) {
            1 -> activity.seasonEpisodes.sortBy { it.title }
            2 -> activity.seasonEpisodes.sortByDescending { it.title }
            else -> activity.seasonEpisodes.sortBy { it.episodeNumber }
        }
        activity.setupEpisodeList()
    }
}
