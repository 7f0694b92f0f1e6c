/*
 * Groups the external-player list screen's views: a RecyclerView, the app bar, no-data and
 * progress includes held as their own bindings, and two ad containers. The constructor only stores
 * what it gets, so the caller must bind each include before building this. getRoot returns the
 * root as a plain View.
 */
package app.databinding.dns;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of activity_show_external_player; ShowExternalPlayerListActivity builds this. */
public final class ShowExternalPlayerBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final IncludeNoDataBinding noData;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Nullable, unlike rlAds, so check it before use.
   */
  @Nullable
  public final RelativeLayout rlAds2;

  public ShowExternalPlayerBinding(@NonNull View rootView, @NonNull AppBarBinding appBar,
      @NonNull IncludeNoDataBinding noData, @NonNull ProgressBarBinding progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAds,
      @Nullable RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.noData = noData;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
