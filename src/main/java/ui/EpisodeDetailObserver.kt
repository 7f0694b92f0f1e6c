/*
 * An Observer that plays its fixed episode whenever the observed value changes.
 */
package ui

import android.view.View
import androidx.lifecycle.Observer
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.models.EpisodeSeasonModel

/** Plays the tapped [episode] once its info has loaded. */
class EpisodeDetailObserver(
    private val view: View,
    private val activity: SeriesDetailActivity,
    private val episode: EpisodeSeasonModel
) : Observer<EpisodeSeasonModel?> {
    /**
     * The delivered value is ignored, and the episode given at construction is played on every
     * change, even a null one.
     */
    override fun onChanged(value: EpisodeSeasonModel?) = activity.playEpisode(episode)
}
