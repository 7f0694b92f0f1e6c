/*
 * Gives typed access to the multi-user screen's views so callers reach them without repeated
 * lookups. The constructor checks nothing and stores each argument as given, so the caller must
 * pass views already found in the inflated layout. The RelativeLayout root stays private and is
 * reached only through getRoot, while the child views are public final fields.
 */
package app.databinding.dns;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of activity_multi_user; MultiUserActivityBindingInflater builds this. */
public final class MultiUserBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addUserView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout restoreBackupView;

  public MultiUserBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addUserView,
      @NonNull LinearLayout emptyView, @NonNull AppBarBinding includeAppBar,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout restoreBackupView) {
    this.rootView = rootView;
    this.addUserView = addUserView;
    this.emptyView = emptyView;
    this.includeAppBar = includeAppBar;
    this.recyclerView = recyclerView;
    this.restoreBackupView = restoreBackupView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
