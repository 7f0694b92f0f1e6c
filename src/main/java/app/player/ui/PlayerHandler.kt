/*
 * Runs on the given looper and turns message codes into calls on the IJK player helper. These
 * calls reset the view, hide loading, show the show button, do a one-time seek after prepare,
 * refresh progress periodically, apply an accumulated skip and retry after an error. Codes not
 * listed are ignored. The helper's fields carry state between messages, such as the pending seek,
 * the skip amount and the retry count.
 */
package app.player.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import com.xtream.millertv.store.R
import utils.AppToast
import app.prefs.AppPreferences
import y4.ViewUtils

/**
 * Handles IJK playback messages.
 */
class PlayerHandler(
    private val playerHelper: IJKPlayerHelper,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Codes 2 and 7 do the same reset.
            2 -> playerHelper.resetView()
            7 -> playerHelper.resetView()
            4 -> playerHelper.hideLoading()
            // Seek once to the pending position of a non-live stream
            3 -> {
                if (playerHelper.typeofStream != "live") {
                    val resumeMs = playerHelper.seekOnPrepare
                    if (resumeMs >= 0) {
                        playerHelper.seekTo(resumeMs.toInt())
                        // Clearing the value to -1 makes later code-3 messages skip the seek until
                        // a new position is set, since only a non-negative value counts as
                        // pending.
                        playerHelper.seekOnPrepare = -1L
                    }
                }
            }

            // Refresh the progress and schedule the next refresh
            1 -> {
                if (playerHelper.typeofStream != "live") {
                    playerHelper.updateProgressBar()
                    if (!playerHelper.isSeeking && playerHelper.showProgress) {
                        // The message reposts itself every 300 ms, so the refresh stops on its own
                        // once seeking starts, showProgress turns off or the stream is live.
                        sendMessageDelayed(obtainMessage(1), 300)
                        playerHelper.mediaPlayer?.isPlaying?.let {
                            playerHelper.updateProgress(it)
                        }
                    }
                }
            }

            9 -> {
                ViewUtils.showView(playerHelper.binding?.showButton, true)
            }

            // Apply the accumulated rewind/forward skip, not going before the start
            6 -> {
                val currentPosition = playerHelper.currentPosition
                // For example, position 5000 with skip -8000 sums to -3000, so it seeks to 0,
                // while a skip of 3000 seeks to 8000. Resetting the skip to 0 lets the next
                // presses accumulate from zero.
                if (playerHelper.rewindForwardSkipMilliseconds + currentPosition > 0) {
                    val resumeMs = playerHelper.currentPosition
                    playerHelper.seekTo(resumeMs + playerHelper.rewindForwardSkipMilliseconds)
                } else {
                    playerHelper.seekTo(0)
                }
                playerHelper.rewindForwardSkipMilliseconds = 0
            }

            // Retry playback from the saved position
            8 -> {
                playerHelper.setSeekBarProgress(playerHelper.typeofStream != "live")
                // The saved "seekTime" is read as a Long and narrowed to Int, falling back to 0
                // when there are no preferences.
                val resumeMs = AppPreferences.preferences?.getLong("seekTime", 0L)?.toInt() ?: 0
                playerHelper.currentPositionSeekbar = resumeMs

                // The count is raised before the toast, so with maxRetries 3 the first retry reads
                // "(1/3)".
                playerHelper.retryCount++
                playerHelper.prepareRetry()

                val activity = playerHelper.mActivity
                val message = buildString {
                    append(activity.resources.getString(R.string.play_back_error))
                    append(" (")
                    append(playerHelper.retryCount)
                    append("/")
                    append(playerHelper.maxRetries)
                    append(")")
                }
                if (message.isNotEmpty()) {
                    AppToast.make(3000, 3, activity, message).show()
                }
                playerHelper.stopPlayback()
                playerHelper.start()
            }
        }
    }
}
