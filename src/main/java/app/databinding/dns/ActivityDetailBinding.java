/*
 * Holds the views of activity_detail: an app bar, a no-data panel, a loading panel, a list and an
 * ad area. Unlike the bind-based bindings, the constructor itself looks each view up under the
 * inflated LinearLayout, and inflate is the only way to get an instance.
 */
package app.databinding.dns;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xtream.millertv.store.R;

/**
 * The files of one local media folder (activity_detail).
 */
public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final AppBarBinding includeAppBar;
  @NonNull
  public final IncludeNoDataBinding includeNoDataLayout;
  @NonNull
  public final ProgressBarBinding includeProgressBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Each include is wrapped in its own binding, built from the view found for its id, and every
   * lookup here goes through RequiredViews.find; IncludeNoDataBinding.bind throws if its inner
   * views are absent.
   */
  private ActivityDetailBinding(@NonNull LinearLayout root) {
    this.root = root;
    includeAppBar = AppBarBinding.bind(RequiredViews.find(root, R.id.includeAppBar));
    includeNoDataLayout = IncludeNoDataBinding.bind(RequiredViews.find(root, R.id.includeNoDataLayout));
    includeProgressBar = ProgressBarBinding.bind(RequiredViews.find(root, R.id.includeProgressBar));
    recyclerView = RequiredViews.find(root, R.id.recyclerView);
    rlAds = RequiredViews.find(root, R.id.rlAds);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityDetailBinding((LinearLayout) inflater.inflate(R.layout.activity_detail, null, false));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
