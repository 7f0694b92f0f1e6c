/*
 * Holds typed references to the views of activity_account_info: the app bar and button bar
 * includes, each wrapped in its own binding, two ad containers and seven account text fields.
 * inflate builds the layout without a parent and hands it to bind, which resolves each view by id.
 * rlAds2 is looked up with ViewBindings.findChildViewById, which gives null when the view is
 * absent; every other view goes through RequiredViews.find.
 */
package app.databinding.dns;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xtream.millertv.store.R;

/** Views of activity_account_info. */
public final class ActivityAccountInfoBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final ButtonBarBinding includedButton;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Null when the inflated layout has no rlAds2 view, so callers have to check it before use.
   */
  @Nullable
  public final RelativeLayout rlAds2;

  @NonNull
  public final TextView tvAccountStatus;

  @NonNull
  public final TextView tvActiveConnection;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvExpriy;

  @NonNull
  public final TextView tvIsTrail;

  @NonNull
  public final TextView tvMaxConnection;

  @NonNull
  public final TextView tvUsername;

  /**
   * The arguments follow the field order, and bind passes them by position, so a new view has to
   * be added at the same place in both.
   */
  private ActivityAccountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding includeAppBar, @NonNull ButtonBarBinding includedButton,
      @NonNull RelativeLayout rlAds, @Nullable RelativeLayout rlAds2,
      @NonNull TextView tvAccountStatus, @NonNull TextView tvActiveConnection,
      @NonNull TextView tvCreatedAt, @NonNull TextView tvExpriy, @NonNull TextView tvIsTrail,
      @NonNull TextView tvMaxConnection, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.includedButton = includedButton;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.tvAccountStatus = tvAccountStatus;
    this.tvActiveConnection = tvActiveConnection;
    this.tvCreatedAt = tvCreatedAt;
    this.tvExpriy = tvExpriy;
    this.tvIsTrail = tvIsTrail;
    this.tvMaxConnection = tvMaxConnection;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached to one.
    return bind(inflater.inflate(R.layout.activity_account_info, null, false));
  }

  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, so the layout's root must be one; any other root type
    // throws ClassCastException here.
    return new ActivityAccountInfoBinding((LinearLayout) rootView,
        AppBarBinding.bind(RequiredViews.find(rootView, R.id.includeAppBar)),
        ButtonBarBinding.bind(RequiredViews.find(rootView, R.id.includedButton)),
        RequiredViews.find(rootView, R.id.rlAds),
        ViewBindings.findChildViewById(rootView, R.id.rlAds2),
        RequiredViews.find(rootView, R.id.tvAccountStatus),
        RequiredViews.find(rootView, R.id.tvActiveConnection),
        RequiredViews.find(rootView, R.id.tvCreatedAt),
        RequiredViews.find(rootView, R.id.tvExpriy),
        RequiredViews.find(rootView, R.id.tvIsTrail),
        RequiredViews.find(rootView, R.id.tvMaxConnection),
        RequiredViews.find(rootView, R.id.tvUsername));
  }
}
