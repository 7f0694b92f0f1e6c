/*
 * Inflates activity_ijk_player and finds each control by id once, when the binding is built, so
 * later code uses fields instead of searching the view tree. The private constructor makes inflate
 * the only entry point. The root is inflated without a parent, so the caller must set it as
 * content. The lookups are not checked: an id absent from the layout leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;
import com.xtream.millertv.store.R;

/**
 * The player screen (activity_ijk_player): the video view, loading, title, progress row, the
 * control buttons and the retry button that shows once the retries are spent.
 */
public final class ActivityIjkPlayerBinding implements ViewBinding {
  @NonNull public final FrameLayout root;
  @NonNull public final IJKPlayerHelper player;
  @NonNull public final ProgressBar progressLoading;
  @NonNull public final TextView tvTitle;
  @NonNull public final LinearLayout layoutProgress;
  @NonNull public final SeekBar seekBar;
  @NonNull public final TextView tvCurrentTime;
  @NonNull public final TextView tvDuration;
  @NonNull public final Button btnPlayPause;
  @NonNull public final Button btnRewind;
  @NonNull public final Button btnForward;
  @NonNull public final Button btnChannels;
  @NonNull public final Button btnInfo;
  @NonNull public final Button btnJump;
  @NonNull public final Button btnSleep;
  @NonNull public final Button btnSpeed;
  @NonNull public final Button showButton;

  private ActivityIjkPlayerBinding(@NonNull View root) {
    // The cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException here.
    this.root = (FrameLayout) root;
    // The generic lookup is cast to IJKPlayerHelper on assignment, so the layout must declare that
    // class under this id or this line throws.
    player = root.findViewById(R.id.player);
    progressLoading = root.findViewById(R.id.progressLoading);
    tvTitle = root.findViewById(R.id.tvTitle);
    layoutProgress = root.findViewById(R.id.layoutProgress);
    seekBar = root.findViewById(R.id.seekBar);
    tvCurrentTime = root.findViewById(R.id.tvCurrentTime);
    tvDuration = root.findViewById(R.id.tvDuration);
    btnPlayPause = root.findViewById(R.id.btnPlayPause);
    btnRewind = root.findViewById(R.id.btnRewind);
    btnForward = root.findViewById(R.id.btnForward);
    btnChannels = root.findViewById(R.id.btnChannels);
    btnInfo = root.findViewById(R.id.btnInfo);
    btnJump = root.findViewById(R.id.btnJump);
    btnSleep = root.findViewById(R.id.btnSleep);
    btnSpeed = root.findViewById(R.id.btnSpeed);
    showButton = root.findViewById(R.id.showButton);
  }

  @NonNull
  public static ActivityIjkPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller adds the returned root to its window.
    return new ActivityIjkPlayerBinding(inflater.inflate(R.layout.activity_ijk_player, null, false));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
