/*
 * Holds the views of activity_main, rooted at a RelativeLayout. The constructor finds each view by
 * id and wraps the bottom bar in the nested Navigation binding, which then resolves its own six
 * views from that bar. inflate is the only way in, so both bindings are filled in one pass when
 * the layout is inflated.
 */
package app.databinding.dns;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xtream.millertv.store.R;

/**
 * The local media home (activity_main): the video/audio tab bar, the folder container and the
 * storage permission panels.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;
  @NonNull
  public final Navigation navigation;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final LinearLayout llPermissionRequired;
  @NonNull
  public final Button buttonGrant;
  @NonNull
  public final LinearLayout llSettingPermission;
  @NonNull
  public final Button buttonOk;

  private ActivityMainBinding(@NonNull RelativeLayout root) {
    this.root = root;
    // Navigation gets the found bar as its root and looks up its six views from it.
    navigation = new Navigation(RequiredViews.find(root, R.id.navigation));
    container = RequiredViews.find(root, R.id.container);
    llPermissionRequired = RequiredViews.find(root, R.id.llPermissionRequired);
    buttonGrant = RequiredViews.find(root, R.id.buttonGrant);
    llSettingPermission = RequiredViews.find(root, R.id.llSettingPermission);
    buttonOk = RequiredViews.find(root, R.id.buttonOk);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast fails with ClassCastException if activity_main's root is not a RelativeLayout.
    return new ActivityMainBinding((RelativeLayout) inflater.inflate(R.layout.activity_main, null, false));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /** The bottom bar with the video and audio tabs. */
  public static final class Navigation implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout videoView;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final TextView tvVideo;
    @NonNull
    public final LinearLayout audioView;
    @NonNull
    public final ImageView ivAudio;
    @NonNull
    public final TextView tvAudio;

    /**
     * Package-private, so only code in this package, here the outer constructor, builds a
     * Navigation; every field is assigned from a lookup under root.
     */
    Navigation(@NonNull LinearLayout root) {
      this.root = root;
      videoView = RequiredViews.find(root, R.id.videoView);
      ivVideo = RequiredViews.find(root, R.id.ivVideo);
      tvVideo = RequiredViews.find(root, R.id.tvVideo);
      audioView = RequiredViews.find(root, R.id.audioView);
      ivAudio = RequiredViews.find(root, R.id.ivAudio);
      tvAudio = RequiredViews.find(root, R.id.tvAudio);
    }

    /**
     * Returns the bar itself, not the screen root, so callers can treat the Navigation as a
     * binding of its own.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
      return root;
    }
  }
}
