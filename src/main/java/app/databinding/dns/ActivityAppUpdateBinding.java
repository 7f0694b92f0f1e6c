/*
 * Holds the views of the app update screen, found once from the inflated LinearLayout root.
 * inflate builds the tree and hands it to bind, which looks up each child by id. The app bar and
 * button bar are wrapped in their own bindings, and the other required views come from
 * RequiredViews.find. rlAds2 comes from ViewBindings.findChildViewById, so it is null when the
 * layout lacks it.
 */
package app.databinding.dns;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xtream.millertv.store.R;

/** Views of activity_app_update; its app bar also shows the version and build. */
public final class ActivityAppUpdateBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final ButtonBarBinding includeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Null when the inflated layout has no rlAds2; callers must check before use.
   */
  @Nullable
  public final RelativeLayout rlAds2;

  private ActivityAppUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding includeAppBar, @NonNull ButtonBarBinding includeButton,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlAds,
      @Nullable RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.includeButton = includeButton;
    this.progressBar = progressBar;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller puts getRoot() on screen
    // itself.
    return bind(inflater.inflate(R.layout.activity_app_update, null, false));
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    // Arguments follow the constructor's parameter order; the cast throws ClassCastException if
    // the root is not a LinearLayout.
    return new ActivityAppUpdateBinding((LinearLayout) rootView,
        AppBarBinding.bind(RequiredViews.find(rootView, R.id.includeAppBar)),
        ButtonBarBinding.bind(RequiredViews.find(rootView, R.id.includeButton)),
        RequiredViews.find(rootView, R.id.progressBar),
        RequiredViews.find(rootView, R.id.rlAds),
        ViewBindings.findChildViewById(rootView, R.id.rlAds2));
  }
}
