/*
 * Holds typed references to the views of activity_about: a LinearLayout root, the included app bar
 * wrapped in its own binding, five icon images and the version text. inflate creates the layout
 * without a parent and passes it to bind. bind looks up each view by id through RequiredViews.find
 * and builds the binding through the private constructor.
 */
package app.databinding.dns;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xtream.millertv.store.R;

/** Views of activity_about. */
public final class ActivityAboutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final ImageView ivGram;

  @NonNull
  public final ImageView ivSkype;

  @NonNull
  public final ImageView ivTele;

  @NonNull
  public final ImageView ivWhatsApp;

  @NonNull
  public final ImageView ivYoutube;

  @NonNull
  public final TextView tvAppVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding includeAppBar, @NonNull ImageView ivGram,
      @NonNull ImageView ivSkype, @NonNull ImageView ivTele, @NonNull ImageView ivWhatsApp,
      @NonNull ImageView ivYoutube, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.ivGram = ivGram;
    this.ivSkype = ivSkype;
    this.ivTele = ivTele;
    this.ivWhatsApp = ivWhatsApp;
    this.ivYoutube = ivYoutube;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root view comes back detached, and the caller
    // puts it into a window or parent.
    return bind(inflater.inflate(R.layout.activity_about, null, false));
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout for this cast to succeed. The app bar binding is made from
    // the view found under its include id.
    return new ActivityAboutBinding((LinearLayout) rootView,
        AppBarBinding.bind(RequiredViews.find(rootView, R.id.includeAppBar)),
        RequiredViews.find(rootView, R.id.ivGram),
        RequiredViews.find(rootView, R.id.ivSkype),
        RequiredViews.find(rootView, R.id.ivTele),
        RequiredViews.find(rootView, R.id.ivWhatsApp),
        RequiredViews.find(rootView, R.id.ivYoutube),
        RequiredViews.find(rootView, R.id.tvAppVersion));
  }
}
