/*
 * Inflates stream_layout and binds its views in one step: inflate builds the root and may add it
 * to the parent, then the private constructor looks up each child by ID. Required children go
 * through RequiredViews.find, and the three includes are wrapped in their own bindings. Optional
 * children use ViewBindings.findChildViewById and stay null when absent. Since the constructor is
 * private, inflate is the only way to get one.
 */
package app.databinding.dns;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xtream.millertv.store.R;

/**
 * The stream list with its side categories (stream_layout). The side categories, their search
 * field and the ad containers may be absent and are then null (no annotation).
 */
public final class StreamLayoutBinding implements ViewBinding {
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
  public final LinearLayout sideCategories;
  public final EditText etCategorySearch;
  public final RecyclerView recyclerViewCategories;
  public final RelativeLayout rlAds;
  public final RelativeLayout rlAds2;

  private StreamLayoutBinding(@NonNull LinearLayout root) {
    this.root = root;
    // When several required views are missing, the exception names the first one in this order:
    // includeAppBar, includeNoDataLayout, includeProgressBar, recyclerView.
    includeAppBar = AppBarBinding.bind(RequiredViews.find(root, R.id.includeAppBar));
    includeNoDataLayout = IncludeNoDataBinding.bind(RequiredViews.find(root, R.id.includeNoDataLayout));
    includeProgressBar = ProgressBarBinding.bind(RequiredViews.find(root, R.id.includeProgressBar));
    recyclerView = RequiredViews.find(root, R.id.recyclerView);
    sideCategories = ViewBindings.findChildViewById(root, R.id.sideCategories);
    etCategorySearch = ViewBindings.findChildViewById(root, R.id.etCategorySearch);
    recyclerViewCategories = ViewBindings.findChildViewById(root, R.id.recyclerViewCategories);
    rlAds = ViewBindings.findChildViewById(root, R.id.rlAds);
    rlAds2 = ViewBindings.findChildViewById(root, R.id.rlAds2);
  }

  @NonNull
  public static StreamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater.inflate returns the parent rather than the new view when asked to attach.
    // Passing false keeps the returned view the LinearLayout root, and the root is then added
    // explicitly.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.stream_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new StreamLayoutBinding(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
