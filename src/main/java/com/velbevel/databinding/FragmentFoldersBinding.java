/*
 * Binds the folder list layout. inflate builds the view tree, and the private constructor then
 * finds each child by id and wraps the three included layouts in their own bindings. All lookups
 * happen once in the constructor, so callers read the fields directly. The fields cover the app
 * bar, the no-data view, the progress bar, the swipe-to-refresh container and the list.
 */
package com.velbevel.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.dns.AppBarBinding;
import app.databinding.dns.IncludeNoDataBinding;
import app.databinding.dns.ProgressBarBinding;
import app.databinding.dns.RequiredViews;
import com.xtream.millertv.store.R;

/**
 * The video or audio folder list (fragment_folders).
 */
public final class FragmentFoldersBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot also returns.
   */
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final AppBarBinding includeAppBar;
  @NonNull
  public final IncludeNoDataBinding includeNoDataFoundView;
  @NonNull
  public final ProgressBarBinding includeProgressBar;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFoldersBinding(@NonNull LinearLayout root) {
    this.root = root;
    // Each included layout is bound from the root view found by its include id.
    includeAppBar = AppBarBinding.bind(RequiredViews.find(root, R.id.includeAppBar));
    includeNoDataFoundView = IncludeNoDataBinding.bind(RequiredViews.find(root, R.id.includeNoDataFoundView));
    includeProgressBar = ProgressBarBinding.bind(RequiredViews.find(root, R.id.includeProgressBar));
    swipeRefreshLayout = RequiredViews.find(root, R.id.swipeRefreshLayout);
    recyclerView = RequiredViews.find(root, R.id.recyclerView);
  }

  @NonNull
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and its root cast to LinearLayout. It is attached
    // afterwards with addView only when asked, and that case needs a non-null parent.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentFoldersBinding(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
