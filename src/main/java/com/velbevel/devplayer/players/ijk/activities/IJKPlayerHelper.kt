/*
 * Wraps an IjkMediaPlayer in a frame with a SurfaceView: setVideoPath stores the address, start
 * opens it, and onPrepared starts playback and sends the handler messages that drive the controls.
 * Errors and completion also leave through playerHandler, and a retry can resume from
 * currentPositionSeekbar through prepareRetry and seekOnPrepare. The prepared flag gates queries
 * and seeks, so positions read 0 and seeks are ignored until the player reports ready.
 * stopPlayback has to come before a new address, because start opens a video only when mediaPlayer
 * is null.
 */
package com.velbevel.devplayer.players.ijk.activities

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.player.ui.PlayerHandler
import app.prefs.AppPreferences
import com.xtream.millertv.store.R
import databinding.ActivityIjkPlayerBinding
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import utils.AppToast
import y4.ViewUtils
import java.util.Locale

/**
 * The video view of the player screen: plays [setVideoPath]'s address through the ijkplayer
 * stand-in and drives loading, progress, seeking and retries by [PlayerHandler] messages
 * (1 progress, 2/7 reset, 3 pending seek, 4 loaded, 6 skip, 8 retry, 9 retry button).
 */
class IJKPlayerHelper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), SurfaceHolder.Callback {

    lateinit var mActivity: Activity
    var binding: ActivityIjkPlayerBinding? = null
    var mediaPlayer: IMediaPlayer? = null
    var typeofStream = ""
    /** The position (ms) to seek to once prepared; negative when none. */
    var seekOnPrepare = -1L
    var isSeeking = false
    var showProgress = false
    /**
     * Sum of pending skips in ms, built up by skip and read when message 6 arrives.
     */
    var rewindForwardSkipMilliseconds = 0
    /**
     * Last position taken while prepared; onError and prepareRetry use it so a retry can return to
     * where playback was.
     */
    var currentPositionSeekbar = 0
    /**
     * Reset by onPrepared and by the retry button; onError schedules another retry only while it
     * is below maxRetries.
     */
    var retryCount = 0
    val maxRetries = 3
    var mediaInfoDialog: AlertDialog? = null
    var playbackSpeed = 1f
    var speedEnabled = false
    var onCompletion: (() -> Unit)? = null
    /**
     * Runs on the main looper, so its messages may touch the views.
     */
    val playerHandler = PlayerHandler(this, Looper.getMainLooper())
    private var videoPath: String? = null
    private var prepared = false
    private var surfaceHolder: SurfaceHolder? = null

    init {
        // The surface fills the frame; its callbacks keep surfaceHolder current whether the player
        // opens before or after the surface exists.
        addView(SurfaceView(context).also { it.holder.addCallback(this) }, LayoutParams(-1, -1))
    }

    val currentPosition: Int get() = if (prepared) mediaPlayer?.currentPosition?.toInt() ?: 0 else 0
    val duration: Int get() = if (prepared) mediaPlayer?.duration?.toInt() ?: 0 else 0
    val videoWidth: Int get() = mediaPlayer?.videoWidth ?: 0
    val videoHeight: Int get() = mediaPlayer?.videoHeight ?: 0
    val sarNum: Int get() = mediaPlayer?.videoSarNum ?: 0
    val sarDen: Int get() = mediaPlayer?.videoSarDen ?: 0

    fun isReady() = prepared && mediaPlayer != null

    fun setVideoPath(path: String) {
        videoPath = path
    }

    /** Resumes a prepared player, or opens the video when there is none. */
    fun start() {
        val mp = mediaPlayer
        // A player that exists but is still preparing is left alone here; onPrepared starts it.
        if (mp == null) openVideo() else if (prepared) mp.start()
        updateProgress(true)
    }

    fun pause() {
        if (prepared) mediaPlayer?.pause()
        updateProgress(false)
    }

    private fun openVideo() {
        val path = videoPath ?: return
        ViewUtils.showView(binding?.progressLoading, true)
        ViewUtils.showView(binding?.showButton, false)
        prepared = false
        val mp = IjkMediaPlayer()
        mediaPlayer = mp
        mp.setOnPreparedListener(IMediaPlayer.OnPreparedListener { onPrepared(it) })
        mp.setOnCompletionListener(IMediaPlayer.OnCompletionListener {
            playerHandler.sendEmptyMessage(2)
            onCompletion?.invoke()
        })
        mp.setOnErrorListener(IMediaPlayer.OnErrorListener { _, _, _ -> onError() })
        try {
            mp.setDataSource(path)
            // With no surface yet, surfaceCreated attaches it later.
            surfaceHolder?.let(mp::setDisplay)
            mp.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }

    private fun onPrepared(mp: IMediaPlayer) {
        prepared = true
        retryCount = 0
        // Order: start, then speed, then message 4 and message 3 for the pending seek, then the
        // progress bar, hidden for live, and message 1.
        mp.start()
        if (speedEnabled) applySpeed()
        playerHandler.sendEmptyMessage(4)
        playerHandler.sendEmptyMessage(3)
        setSeekBarProgress(typeofStream != "live")
        playerHandler.sendEmptyMessage(1)
        updateProgress(true)
    }

    /** Keeps the last position as "seekTime" and retries, or shows the retry button when spent. */
    private fun onError(): Boolean {
        AppPreferences.editor?.putLong("seekTime", currentPositionSeekbar.toLong())?.apply()
        playerHandler.sendEmptyMessage(4)
        if (retryCount < maxRetries) playerHandler.sendEmptyMessageDelayed(8, RETRY_DELAY_MS)
        else playerHandler.sendEmptyMessage(9)
        // Returning true marks the error as handled by this listener.
        return true
    }

    fun prepareRetry() {
        // Makes the next prepare seek back to the last known position.
        seekOnPrepare = currentPositionSeekbar.toLong()
    }

    fun stopPlayback() {
        // Clears every pending message, retries and skips included, so nothing meant for the old
        // player acts on the next one.
        playerHandler.removeCallbacksAndMessages(null)
        mediaPlayer?.let {
            it.stop()
            it.release()
        }
        mediaPlayer = null
        prepared = false
    }

    fun seekTo(ms: Int) {
        if (prepared) mediaPlayer?.seekTo(ms.toLong())
    }

    /** Adds [ms] to the pending skip, applied once the presses stop (message 6). */
    fun skip(ms: Int) {
        // Each press restarts the 500 ms wait, so three quick forward presses give one skip of
        // 30000 ms, and forward then back gives 0.
        rewindForwardSkipMilliseconds += ms
        playerHandler.removeMessages(6)
        playerHandler.sendEmptyMessageDelayed(6, SKIP_DELAY_MS)
    }

    fun applySpeed() {
        (mediaPlayer as? IjkMediaPlayer)?.setSpeed(if (speedEnabled) playbackSpeed else 1f)
    }

    fun hideLoading() {
        ViewUtils.showView(binding?.progressLoading, false)
    }

    fun resetView() {
        binding?.apply {
            seekBar.progress = 0
            tvCurrentTime.text = time(0)
        }
        updateProgress(false)
    }

    fun setSeekBarProgress(show: Boolean) {
        showProgress = show
        ViewUtils.showView(binding?.layoutProgress, show)
    }

    fun updateProgressBar() {
        val position = currentPosition
        if (prepared) currentPositionSeekbar = position
        binding?.apply {
            // max is the duration in ms, so progress and position share one scale.
            seekBar.max = duration
            if (!isSeeking) seekBar.progress = position
            tvCurrentTime.text = time(position)
            tvDuration.text = time(duration)
        }
    }

    fun updateProgress(isPlaying: Boolean) {
        binding?.btnPlayPause?.setText(if (isPlaying) R.string.pause else R.string.text_play)
    }

    fun showError() {
        AppToast.make(3000, 3, mActivity, mActivity.getString(R.string.player_not_ready)).show()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        mediaPlayer?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceHolder = null
        mediaPlayer?.setDisplay(null)
    }

    companion object {
        private const val RETRY_DELAY_MS = 2000L
        private const val SKIP_DELAY_MS = 500L

        /**
         * Worked: 65000 ms gives "01:05" and 3725000 ms gives "1:02:05"; the hour field appears
         * only from one hour up.
         */
        fun time(ms: Int): String {
            val s = ms / 1000
            return if (s >= 3600) String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
            else String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
        }
    }
}
