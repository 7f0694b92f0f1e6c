/*
 * Holds the splash screen's three text views and its ConstraintLayout root, all non-null and
 * stored as passed. The constructor looks nothing up, so the caller must find each view first.
 */
package app.databinding.dns;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of activity_splash; SplashActivity looks them up and builds this. */
public final class SplashBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView textDevBy;

  @NonNull
  public final TextView tvPre;

  /**
   * All three parameters are TextViews, so a wrong order compiles unnoticed.
   */
  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView companyName,
      @NonNull TextView textDevBy, @NonNull TextView tvPre) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.textDevBy = textDevBy;
    this.tvPre = tvPre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
