package ui

import android.content.Context
import callbacks.PinCallback
import com.google.android.gms.cast.framework.CastSession
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.models.EpisodeSeasonModel
import utils.PlayerLauncher

/**
 * The answer to "play on the Cast device?": "play online" plays [episode] here. Casting needs a
 * connected [session], which the Cast stand-in never has, so that answer has nothing to send to.
 */
class CastConfirmListener(
    private val context: Context,
    private val activity: SeriesDetailActivity,
    private val session: CastSession,
    private val episode: EpisodeSeasonModel?,
    private val backdrop: String?,
    private val episodes: ArrayList<EpisodeSeasonModel>
) : PinCallback {
    override fun onCancel() = PlayerLauncher.startPlayer(context, episode, episodes, activity.streamData)
}
