/*
 * Runs the playback screen around an IJKPlayerHelper view: onCreate reads the stream and wires the
 * controls, and play releases the old player, looks up the saved position and opens the new
 * address. The view reports the end of playback through onCompletion, which can offer the next
 * entry of episodes in a countdown dialog. The sleep timer and the countdown both run on the
 * timers handler, which onDestroy empties. The static currentStream and streamList are shared with
 * the channel picker, which sets currentStream and then calls notifyRefresh.
 */
package com.velbevel.devplayer.players.exo

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import app.livetv.dialog.AutoPlayDialogBindingInflater
import app.livetv.dialog.StreamCatDialogFragment
import app.player.ui.MediaInfoDialogAction
import callbacks.JumpTimeCallback
import callbacks.PinCallback
import callbacks.PlaybackSpeedCallback
import callbacks.MinutesCallback
import com.velbevel.devplayer.models.StreamDataModel
import com.xtream.millertv.store.R
import databinding.ActivityIjkPlayerBinding
import storage.RecentWatchDatabaseHelper
import ui.dialog.DialogHelper
import y4.ViewUtils

/**
 * The player screen: plays the "streamModel" extra (live channel, movie, episode or local file);
 * an episode's "episodes" extra holds its season for the next episode. Leaving saves the position
 * in the recent watches, and the next start resumes from it.
 */
open class StreamLiveExoIJKPlayerActivity : BasePlayerActivity(), StreamCatDialogFragment.StreamDialogCallback {

    lateinit var binding: ActivityIjkPlayerBinding
    lateinit var recentWatchDatabase: RecentWatchDatabaseHelper
    /**
     * The stream this screen last passed to play; the picker may change the shared currentStream
     * first, so notifyRefresh still saves the channel being left through this field.
     */
    var playing: StreamDataModel? = null
    /**
     * The season list read by onPlaybackCompleted; it is empty when the extra is absent, so no
     * next episode is offered.
     */
    var episodes: ArrayList<StreamDataModel> = arrayListOf()
    /**
     * Main-thread handler holding the sleep timer and the auto-play countdown, so onDestroy can
     * cancel both with one call.
     */
    val timers = Handler(Looper.getMainLooper())

    /** The sleep timer: keeps the position and stops playback. */
    private val sleepTimer = Runnable {
        // The position is saved only while the player is prepared, because currentPosition reads 0
        // otherwise.
        if (binding.player.isReady()) saveRecent(binding.player.currentPosition.toLong())
        binding.player.stopPlayback()
        binding.player.updateProgress(false)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIjkPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        recentWatchDatabase = RecentWatchDatabaseHelper(this)
        binding.player.mActivity = this
        binding.player.binding = binding
        binding.player.onCompletion = ::onPlaybackCompleted
        val stream = intent.getParcelableExtra<StreamDataModel>("streamModel")
        if (stream == null) {
            finish()
            return
        }
        episodes = intent.getParcelableArrayListExtra("episodes") ?: arrayListOf()
        // The channel picker reuses the cached channel list only when it holds this channel.
        if (streamList.none { it.streamId == stream.streamId }) streamList = ArrayList()
        setupControls()
        play(stream)
    }

    private fun setupControls() {
        val player = binding.player
        binding.btnPlayPause.setOnClickListener {
            if (player.mediaPlayer?.isPlaying == true) player.pause() else player.start()
        }
        binding.btnRewind.setOnClickListener { player.skip(-SKIP_MS) }
        binding.btnForward.setOnClickListener { player.skip(SKIP_MS) }
        binding.showButton.setOnClickListener {
            ViewUtils.showView(binding.showButton, false)
            // The retry button starts a fresh retry budget; stopPlayback releases the player and
            // drops pending messages, so start finds no player and opens the video again.
            player.retryCount = 0
            player.stopPlayback()
            player.start()
        }
        binding.btnChannels.setOnClickListener {
            StreamCatDialogFragment().show(supportFragmentManager, "StreamCatDialogFragment")
        }
        binding.btnInfo.setOnClickListener(MediaInfoDialogAction(player))
        binding.btnJump.setOnClickListener {
            DialogHelper.showJumpTimeDialog(this, object : JumpTimeCallback {
                // Minutes become milliseconds, e.g. 5 seeks to 300000.
                override fun onJumpTime(minutes: Int) = player.seekTo(minutes * 60_000)
            })
        }
        binding.btnSleep.setOnClickListener {
            DialogHelper.showMinutesDialog(this, object : MinutesCallback {
                override fun onMinutesSelected(minutes: Int) {
                    // Removing the earlier timer first keeps at most one sleep timer pending, so a
                    // new choice replaces the old one.
                    timers.removeCallbacks(sleepTimer)
                    timers.postDelayed(sleepTimer, minutes * 60_000L)
                }
            })
        }
        binding.btnSpeed.setOnClickListener {
            DialogHelper.showPlaybackSpeedDialog(this, player.speedEnabled, player.playbackSpeed, object : PlaybackSpeedCallback {
                override fun onSpeedSelected(enabled: Boolean, speed: Float) {
                    player.speedEnabled = enabled
                    player.playbackSpeed = speed
                    player.applySpeed()
                }
            })
        }
        onBackPressedDispatcher.addCallback(this) {
            DialogHelper.showConfirmation(this@StreamLiveExoIJKPlayerActivity, getString(R.string.exit_player), object : PinCallback {
                override fun onConfirm() = finish()
            })
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // While true, updateProgressBar leaves the bar's progress alone so the drag is not
                // overwritten.
                player.isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                player.isSeeking = false
                // The bar's max is the duration in ms, so its progress is a position in ms;
                // message 1 follows the seek at once.
                player.seekTo(seekBar.progress)
                player.playerHandler.sendEmptyMessage(1)
            }
        })
    }

    /** Plays [stream] from its saved position (not for live channels). */
    fun play(stream: StreamDataModel) {
        val player = binding.player
        // Releasing the old player first makes start below open a new one, since start opens a
        // video only when there is no player.
        player.stopPlayback()
        player.playerHandler.sendEmptyMessage(7)
        playing = stream
        currentStream = stream
        binding.tvTitle.text = stream.name
        player.typeofStream = stream.type.orEmpty()
        ViewUtils.showView(binding.btnChannels, stream.type == "live")
        // Positions are keyed by the episode id when there is one, else the stream id; live
        // channels never resume.
        val saved = if (stream.type == "live") 0L
        else recentWatchDatabase.getPosition(userId, stream.type.orEmpty(), stream.episodeId ?: stream.streamId.orEmpty())
        // A saved 0 maps to -1, meaning no seek, so the stream starts from the beginning.
        player.seekOnPrepare = if (saved > 0) saved else -1L
        player.retryCount = 0
        player.setVideoPath(streamUrl(stream))
        player.start()
    }

    /** The channel picker's choice: plays the current channel. */
    override fun notifyRefresh() {
        // Records the channel being left before the picker's choice, already in currentStream,
        // starts.
        if (playing?.type == "live") saveRecent(0)
        currentStream?.let(::play)
    }

    /** Saves the playing stream as the newest recent watch, at [position] ms. */
    fun saveRecent(position: Long) {
        val stream = playing ?: return
        recentWatchDatabase.save(userId, stream, position, binding.player.duration.toLong())
    }

    /** At an episode's end, counts down to the next episode of its season; cancel stays. */
    private fun onPlaybackCompleted() {
        val stream = playing ?: return
        // Saving 0 at the end means the next play finds no position above zero and starts over.
        if (stream.type != "live") saveRecent(0)
        // Finds the finished episode by episode id; when it is not found (-1) or is the last one,
        // no dialog appears.
        val index = episodes.indexOfFirst { it.episodeId == stream.episodeId }
        if (index >= 0 && index + 1 < episodes.size) showAutoPlay(episodes[index + 1])
    }

    private fun showAutoPlay(next: StreamDataModel) {
        val autoPlay = AutoPlayDialogBindingInflater(layoutInflater, null, false)
        val dialog = Dialog(this)
        dialog.setContentView(autoPlay.root)
        autoPlay.tvTitle.text = next.name
        val count = TextView(this).apply {
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        }
        autoPlay.fabButton.addView(count, FrameLayout.LayoutParams(-1, -1))
        // Trace: the first tick shows 5, later ticks a second apart show 4, 3, 2 and 1, and the
        // tick after 1 finds left at 0 and plays, about five seconds after the dialog opens.
        var left = AUTO_PLAY_SECONDS
        val tick = object : Runnable {
            override fun run() {
                if (left == 0) {
                    dialog.dismiss()
                    play(next)
                } else {
                    count.text = left--.toString()
                    timers.postDelayed(this, 1000)
                }
            }
        }
        // Any dismissal, by cancel, the button or the countdown itself, removes the pending tick
        // so a closed dialog never plays the next episode later.
        dialog.setOnDismissListener { timers.removeCallbacks(tick) }
        autoPlay.fabButton.setOnClickListener {
            dialog.dismiss()
            play(next)
        }
        autoPlay.root.findViewById<View>(R.id.cancelAutoPlay).setOnClickListener { dialog.dismiss() }
        dialog.show()
        // A plain Dialog wraps its content; the screen's width lets the episode title read.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The first tick runs at once so the number appears with the dialog.
        tick.run()
    }

    override fun onPause() {
        super.onPause()
        val player = binding.player
        // Live channels are saved at position 0 and other streams at their position when prepared,
        // so leaving the screen keeps the resume point.
        if (playing?.type == "live") saveRecent(0)
        else if (player.isReady()) saveRecent(player.currentPosition.toLong())
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the sleep timer and any countdown so neither fires on a destroyed screen.
        timers.removeCallbacksAndMessages(null)
        if (::binding.isInitialized) binding.player.stopPlayback()
    }

    companion object {
        /**
         * One rewind or forward press moves 10 s; quick presses add up in the view's skip.
         */
        const val SKIP_MS = 10_000
        const val AUTO_PLAY_SECONDS = 5
    }
}
