/*
 * Holds a RelativeLayout root and a YouTubePlayerView, both non-null and stored as passed. The
 * caller finds the player view before building this, and getRoot returns the root typed as
 * RelativeLayout.
 */
package app.databinding.dns;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * The full-screen trailer player (activity_you_tube_player).
 */
public final class YouTubePlayerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  public YouTubePlayerBinding(@NonNull RelativeLayout root, @NonNull YouTubePlayerView youtubePlayerView) {
    this.root = root;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
