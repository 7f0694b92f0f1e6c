/*
 * Holds the views of activity_clear: a button, a checkbox, a text view, a list, ad areas and the
 * shared app bar, under a LinearLayout root. inflate hands the inflated tree to bind, which
 * resolves every view by id once. Only rlAds2 is looked up optionally and may be null; every other
 * field is marked non-null.
 */
package app.databinding.dns;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xtream.millertv.store.R;

/** Views of activity_clear. */
public final class ActivityClearBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonClearCache;

  @NonNull
  public final CheckBox checkboxAutoClearCache;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * The only optional view here: ViewBindings.findChildViewById returns null when the layout has
   * no rlAds2.
   */
  @Nullable
  public final RelativeLayout rlAds2;

  @NonNull
  public final TextView textCacheSize;

  /**
   * Private, so instances come only from bind; the constructor just stores what bind found.
   */
  private ActivityClearBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClearCache,
      @NonNull CheckBox checkboxAutoClearCache, @NonNull AppBarBinding includeAppBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAds,
      @Nullable RelativeLayout rlAds2, @NonNull TextView textCacheSize) {
    this.rootView = rootView;
    this.buttonClearCache = buttonClearCache;
    this.checkboxAutoClearCache = checkboxAutoClearCache;
    this.includeAppBar = includeAppBar;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.textCacheSize = textCacheSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_clear, null, false));
  }

  @NonNull
  public static ActivityClearBinding bind(@NonNull View rootView) {
    // The arguments must stay in the constructor's order; swapping two of the same type, such as
    // the RelativeLayouts rlAds and rlAds2, would still compile but bind the wrong view.
    return new ActivityClearBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.buttonClearCache),
        RequiredViews.find(rootView, R.id.checkboxAutoClearCache),
        AppBarBinding.bind(RequiredViews.find(rootView, R.id.includeAppBar)),
        RequiredViews.find(rootView, R.id.recyclerView),
        RequiredViews.find(rootView, R.id.rlAds),
        ViewBindings.findChildViewById(rootView, R.id.rlAds2),
        RequiredViews.find(rootView, R.id.textCacheSize));
  }
}
