/*
 * Holds the views of the recordings list screen, which can only be built through inflate. Unlike
 * the bindings that have a bind method, the constructor here looks up every child itself, starting
 * from the inflated root. The app bar, the no-data view and the progress bar are wrapped in their
 * own bindings. All other fields hold the found views directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.databinding.dns.AppBarBinding;
import app.databinding.dns.IncludeNoDataBinding;
import app.databinding.dns.ProgressBarBinding;
import app.databinding.dns.RequiredViews;
import com.xtream.millertv.store.R;

/**
 * The recordings and downloads list (activity_recording).
 */
public final class ActivityRecordingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final AppBarBinding includeAppBar;
  @NonNull
  public final IncludeNoDataBinding includeNoDataFoundView;
  @NonNull
  public final ProgressBarBinding includeProgressBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RelativeLayout rlAds;
  @NonNull
  public final RelativeLayout rlAds2;

  /**
   * Each lookup uses RequiredViews.find on root, so the inflated layout must define all six ids.
   */
  private ActivityRecordingBinding(@NonNull LinearLayout root) {
    this.root = root;
    includeAppBar = AppBarBinding.bind(RequiredViews.find(root, R.id.includeAppBar));
    includeNoDataFoundView = IncludeNoDataBinding.bind(RequiredViews.find(root, R.id.includeNoDataFoundView));
    includeProgressBar = ProgressBarBinding.bind(RequiredViews.find(root, R.id.includeProgressBar));
    recyclerView = RequiredViews.find(root, R.id.recyclerView);
    rlAds = RequiredViews.find(root, R.id.rlAds);
    rlAds2 = RequiredViews.find(root, R.id.rlAds2);
  }

  @NonNull
  public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, then casts the root to LinearLayout; the layout's top
    // element must be one.
    return new ActivityRecordingBinding((LinearLayout) inflater.inflate(R.layout.activity_recording, null, false));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
