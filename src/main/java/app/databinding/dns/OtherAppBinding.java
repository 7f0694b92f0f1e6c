/*
 * Gives typed access to the other-app screen's views: the shared app bar, three install text views
 * and two ad containers. The constructor looks nothing up and stores each argument as given.
 * getRoot returns the ConstraintLayout passed in as the root.
 */
package app.databinding.dns;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of activity_other_app; OtherAppActivityBindingInflater builds this. */
public final class OtherAppBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Marked nullable, unlike rlAds, so every use must null-check it first.
   */
  @Nullable
  public final RelativeLayout rlAds2;

  @NonNull
  public final TextView tvInstallDiary;

  @NonNull
  public final TextView tvInstallMediaPlayer;

  @NonNull
  public final TextView tvInstallXtreamPlayer;

  public OtherAppBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding includeAppBar,
      @NonNull RelativeLayout rlAds, @Nullable RelativeLayout rlAds2,
      @NonNull TextView tvInstallDiary, @NonNull TextView tvInstallMediaPlayer,
      @NonNull TextView tvInstallXtreamPlayer) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.tvInstallDiary = tvInstallDiary;
    this.tvInstallMediaPlayer = tvInstallMediaPlayer;
    this.tvInstallXtreamPlayer = tvInstallXtreamPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
