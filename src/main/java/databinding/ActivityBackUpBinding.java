/*
 * Holds the views of activity_back_up. Every view arrives already found through the constructor,
 * and this class looks nothing up itself. The checkboxes, button, path text and title are exposed
 * as public final fields for the screen to read and wire. The app bar and the button bar are
 * bindings of included layouts, so their own views are reached through those bindings. rlAds2 is
 * the only view allowed to be null.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.databinding.dns.AppBarBinding;
import app.databinding.dns.ButtonBarBinding;

/** Views of activity_back_up; BackUpActivityBindingInflater builds this. */
public final class ActivityBackUpBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnBrowse;

  @NonNull
  public final CheckBox checkboxExternalPlayer;

  @NonNull
  public final CheckBox checkboxFavorite;

  @NonNull
  public final CheckBox checkboxParentalControl;

  @NonNull
  public final CheckBox checkboxPlaylist;

  @NonNull
  public final CheckBox checkboxRecentWatch;

  @NonNull
  public final CheckBox checkboxSettings;

  /**
   * A binding of an included layout, not a plain view; its children are reached through its own
   * fields.
   */
  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final ButtonBarBinding includedButton;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Unlike every other view here this one may be null, so callers must check it before use.
   */
  @Nullable
  public final RelativeLayout rlAds2;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvPath;

  /**
   * The constructor only stores its arguments. The caller must pass views taken from the same
   * inflated layout, in this parameter order.
   */
  public ActivityBackUpBinding(@NonNull View rootView, @NonNull Button btnBrowse,
      @NonNull CheckBox checkboxExternalPlayer, @NonNull CheckBox checkboxFavorite,
      @NonNull CheckBox checkboxParentalControl, @NonNull CheckBox checkboxPlaylist,
      @NonNull CheckBox checkboxRecentWatch, @NonNull CheckBox checkboxSettings,
      @NonNull AppBarBinding includeAppBar, @NonNull ButtonBarBinding includedButton,
      @NonNull RelativeLayout rlAds, @Nullable RelativeLayout rlAds2, @NonNull TextView textTitle,
      @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.checkboxExternalPlayer = checkboxExternalPlayer;
    this.checkboxFavorite = checkboxFavorite;
    this.checkboxParentalControl = checkboxParentalControl;
    this.checkboxPlaylist = checkboxPlaylist;
    this.checkboxRecentWatch = checkboxRecentWatch;
    this.checkboxSettings = checkboxSettings;
    this.includeAppBar = includeAppBar;
    this.includedButton = includedButton;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.textTitle = textTitle;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the rootView given to the constructor, typed as a plain View.
    return rootView;
  }
}
