/*
 * Bundles the theme picker's views: an app bar, a RadioGroup with five theme RadioButtons, and two
 * ad containers. Each is stored as passed, and only rlAds2 may be null. getRoot returns the root
 * as a plain View.
 */
package app.databinding.dns;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** Views of activity_theme; ThemeBindingInflater builds this. */
public final class ThemeBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarBinding appBar;

  /**
   * RadioGroup makes only its own child buttons mutually exclusive, so the five buttons stay
   * one-of-five only while they sit inside this group in the layout.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioTheme1;

  @NonNull
  public final RadioButton radioTheme2;

  @NonNull
  public final RadioButton radioTheme3;

  @NonNull
  public final RadioButton radioTheme4;

  @NonNull
  public final RadioButton radioTheme5;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Nullable, unlike rlAds, so check it before use.
   */
  @Nullable
  public final RelativeLayout rlAds2;

  public ThemeBinding(@NonNull View rootView, @NonNull AppBarBinding appBar,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioTheme1,
      @NonNull RadioButton radioTheme2, @NonNull RadioButton radioTheme3,
      @NonNull RadioButton radioTheme4, @NonNull RadioButton radioTheme5,
      @NonNull RelativeLayout rlAds, @Nullable RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.radioGroup = radioGroup;
    this.radioTheme1 = radioTheme1;
    this.radioTheme2 = radioTheme2;
    this.radioTheme3 = radioTheme3;
    this.radioTheme4 = radioTheme4;
    this.radioTheme5 = radioTheme5;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
