/*
 * Holds the views of activity_select_external_player: the shared app bar, a loading include, a
 * list, an add-player panel and ad areas, under a LinearLayout root. inflate hands the tree to
 * bind, which resolves each child by id once. The two includes get their own bindings, and only
 * rlAds2 may be null.
 */
package app.databinding.dns;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xtream.millertv.store.R;

/** Views of activity_select_external_player, the list of added external players. */
public final class ActivitySelectExternalPlayerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /** Shown instead of the list when no player is added. */
  @NonNull
  public final LinearLayout addPlayerView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final ProgressBarBinding includeProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Null when the inflated layout has no rlAds2.
   */
  @Nullable
  public final RelativeLayout rlAds2;

  /**
   * Private; bind is the only caller, and the arguments it passes must keep this order because
   * rlAds and rlAds2 share a type.
   */
  private ActivitySelectExternalPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addPlayerView, @NonNull AppBarBinding includeAppBar,
      @NonNull ProgressBarBinding includeProgressBar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAds, @Nullable RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.addPlayerView = addPlayerView;
    this.includeAppBar = includeAppBar;
    this.includeProgressBar = includeProgressBar;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectExternalPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_select_external_player, null, false));
  }

  @NonNull
  public static ActivitySelectExternalPlayerBinding bind(@NonNull View rootView) {
    // The root cast throws ClassCastException for a non-LinearLayout; AppBarBinding.bind cannot
    // fail on its children, since every lookup inside it is optional.
    return new ActivitySelectExternalPlayerBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.addPlayerView),
        AppBarBinding.bind(RequiredViews.find(rootView, R.id.includeAppBar)),
        ProgressBarBinding.bind(RequiredViews.find(rootView, R.id.includeProgressBar)),
        RequiredViews.find(rootView, R.id.recyclerView),
        RequiredViews.find(rootView, R.id.rlAds),
        ViewBindings.findChildViewById(rootView, R.id.rlAds2));
  }
}
