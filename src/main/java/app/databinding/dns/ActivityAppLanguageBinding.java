/*
 * Holds typed references to the views of activity_app_language: the app bar include in its own
 * binding, the language RadioGroup and two ad containers. bind resolves each view by id from the
 * root; rlAds2 may be absent and is then null.
 */
package app.databinding.dns;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xtream.millertv.store.R;

/** Views of activity_app_language; the screen adds one radio button per language. */
public final class ActivityAppLanguageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final RadioGroup radioGroupLanguage;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Null when the layout lacks rlAds2, because findChildViewById returns null in that case instead
   * of failing.
   */
  @Nullable
  public final RelativeLayout rlAds2;

  private ActivityAppLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding includeAppBar, @NonNull RadioGroup radioGroupLanguage,
      @NonNull RelativeLayout rlAds, @Nullable RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.radioGroupLanguage = radioGroupLanguage;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent and binds it in one step.
    return bind(inflater.inflate(R.layout.activity_app_language, null, false));
  }

  @NonNull
  public static ActivityAppLanguageBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, and the arguments follow the constructor's parameter
    // order.
    return new ActivityAppLanguageBinding((LinearLayout) rootView,
        AppBarBinding.bind(RequiredViews.find(rootView, R.id.includeAppBar)),
        RequiredViews.find(rootView, R.id.radioGroupLanguage),
        RequiredViews.find(rootView, R.id.rlAds),
        ViewBindings.findChildViewById(rootView, R.id.rlAds2));
  }
}
