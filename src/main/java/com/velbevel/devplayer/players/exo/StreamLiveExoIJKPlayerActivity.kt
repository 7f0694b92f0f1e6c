package com.velbevel.devplayer.players.exo

import android.os.Bundle
import android.widget.SeekBar
import com.velbevel.devplayer.models.StreamDataModel
import databinding.ActivityIjkPlayerBinding
import storage.RecentWatchDatabaseHelper
import y4.ViewUtils

/**
 * The player screen: plays the "streamModel" extra (live channel, movie, episode or local file);
 * an episode's "episodes" extra holds its season for the next episode. Leaving saves the position
 * in the recent watches, and the next start resumes from it.
 */
open class StreamLiveExoIJKPlayerActivity : BasePlayerActivity() {

    lateinit var binding: ActivityIjkPlayerBinding
    lateinit var recentWatchDatabase: RecentWatchDatabaseHelper
    var playing: StreamDataModel? = null
    var episodes: ArrayList<StreamDataModel> = arrayListOf()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIjkPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        recentWatchDatabase = RecentWatchDatabaseHelper(this)
        binding.player.mActivity = this
        binding.player.binding = binding
        val stream = intent.getParcelableExtra<StreamDataModel>("streamModel")
        if (stream == null) {
            finish()
            return
        }
        episodes = intent.getParcelableArrayListExtra("episodes") ?: arrayListOf()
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
            player.retryCount = 0
            player.stopPlayback()
            player.start()
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                player.isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                player.isSeeking = false
                player.seekTo(seekBar.progress)
                player.playerHandler.sendEmptyMessage(1)
            }
        })
    }

    /** Plays [stream] from its saved position (not for live channels). */
    fun play(stream: StreamDataModel) {
        val player = binding.player
        player.stopPlayback()
        player.playerHandler.sendEmptyMessage(7)
        playing = stream
        currentStream = stream
        binding.tvTitle.text = stream.name
        player.typeofStream = stream.type.orEmpty()
        ViewUtils.showView(binding.btnChannels, stream.type == "live")
        val saved = if (stream.type == "live") 0L
        else recentWatchDatabase.getPosition(userId, stream.type.orEmpty(), stream.episodeId ?: stream.streamId.orEmpty())
        player.seekOnPrepare = if (saved > 0) saved else -1L
        player.retryCount = 0
        player.setVideoPath(streamUrl(stream))
        player.start()
    }

    /** Saves the playing stream as the newest recent watch, at [position] ms. */
    fun saveRecent(position: Long) {
        val stream = playing ?: return
        recentWatchDatabase.save(userId, stream, position, binding.player.duration.toLong())
    }

    override fun onPause() {
        super.onPause()
        val player = binding.player
        if (playing?.type == "live") saveRecent(0)
        else if (player.isReady()) saveRecent(player.currentPosition.toLong())
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::binding.isInitialized) binding.player.stopPlayback()
    }

    companion object {
        const val SKIP_MS = 10_000
    }
}
