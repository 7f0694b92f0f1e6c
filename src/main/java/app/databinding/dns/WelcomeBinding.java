/*
 * Gives the welcome screen's views as fields: buttons for playlist URL, local media and Xtream
 * login, a VPN button, an ad container and an optional back image. The constructor stores each
 * argument without any lookup. getRoot returns the root as a plain View.
 */
package app.databinding.dns;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** Views of activity_welcome; WelcomeBindingInflater builds this. */
public final class WelcomeBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonVpn;

  /**
   * The only nullable field here, so every use must be guarded.
   */
  @Nullable
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final Button tvLoadYourPlaylistUrl;

  @NonNull
  public final Button tvLocalMedia;

  @NonNull
  public final Button tvLoginWithXtreamCodeApi;

  public WelcomeBinding(@NonNull View rootView, @NonNull Button buttonVpn,
      @Nullable ImageView ivBack, @NonNull RelativeLayout rlAds,
      @NonNull Button tvLoadYourPlaylistUrl, @NonNull Button tvLocalMedia,
      @NonNull Button tvLoginWithXtreamCodeApi) {
    this.rootView = rootView;
    this.buttonVpn = buttonVpn;
    this.ivBack = ivBack;
    this.rlAds = rlAds;
    this.tvLoadYourPlaylistUrl = tvLoadYourPlaylistUrl;
    this.tvLocalMedia = tvLocalMedia;
    this.tvLoginWithXtreamCodeApi = tvLoginWithXtreamCodeApi;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
