/*
 * Inflates the YouTube player layout and wraps its single required child, the player view, in a
 * YouTubePlayerBinding. If the player view is missing, it throws a NullPointerException naming it.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.xtream.millertv.store.R
import app.databinding.dns.YouTubePlayerBinding

object YouTubePlayerBindingInflater : (LayoutInflater) -> YouTubePlayerBinding {
    override fun invoke(inflater: LayoutInflater): YouTubePlayerBinding{
        val rootView = inflater.inflate(R.layout.activity_you_tube_player, null, false)
        // The ID is kept in a local value, so the error message can name the same view that was
        // looked up.
        val id = R.id.youtubePlayerView
        val youtubePlayerView = ViewBindings.findChildViewById(rootView, id) as YouTubePlayerView?
        return if (youtubePlayerView == null) {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }else{
            // Casting the root throws ClassCastException if the layout's top element is not a
            // RelativeLayout.
            YouTubePlayerBinding(rootView as RelativeLayout, youtubePlayerView)
        }
    }
}
