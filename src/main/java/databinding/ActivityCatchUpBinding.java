/*
 * Holds the views of the catch-up list screen. Each view is passed in through the constructor and
 * none is marked nullable. The root is a RelativeLayout, and getRoot returns it with that type.
 */
package databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.databinding.dns.AppBarBinding;
import app.databinding.dns.IncludeNoDataBinding;
import app.databinding.dns.ProgressBarBinding;

/**
 * The catch-up list screen (activity_catch_up).
 */
public final class ActivityCatchUpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;
  @NonNull
  public final AppBarBinding includeAppBar;
  @NonNull
  public final IncludeNoDataBinding includeNoDataView;
  @NonNull
  public final ProgressBarBinding includeProgressBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Stores the arguments as given; finding the views is left to whoever builds this binding.
   */
  public ActivityCatchUpBinding(@NonNull RelativeLayout root, @NonNull AppBarBinding includeAppBar,
      @NonNull IncludeNoDataBinding includeNoDataView, @NonNull ProgressBarBinding includeProgressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAds) {
    this.root = root;
    this.includeAppBar = includeAppBar;
    this.includeNoDataView = includeNoDataView;
    this.includeProgressBar = includeProgressBar;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
