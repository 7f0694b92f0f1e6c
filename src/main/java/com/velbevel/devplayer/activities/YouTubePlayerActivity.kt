/*
 * Plays one YouTube video full screen, taking its id from the youtube_trailer extra once the
 * player view reports that it is ready.
 */
package com.velbevel.devplayer.activities

import app.databinding.dns.YouTubePlayerBinding
import base.BindingActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

/** Full-screen trailer: plays the YouTube video whose id comes as the "youtube_trailer" extra. */
class YouTubePlayerActivity : BindingActivity<YouTubePlayerBinding>(YouTubePlayerBindingInflater) {
    override fun runHooks() {
        val videoId = intent.getStringExtra("youtube_trailer").orEmpty()
        // Registers the player view as a lifecycle observer so it follows the activity's
        // lifecycle.
        lifecycle.addObserver(binding.youtubePlayerView)
        binding.youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            // The 0f start means playback begins at second zero.
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) = youTubePlayer.loadVideo(videoId, 0f)
        })
    }
}
