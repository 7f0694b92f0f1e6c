/*
 * Wraps the no-data include: bind finds ivImage, lanImage and linearViewAds in turn under the
 * given view, then builds the binding. The binding exposes the root and the ad container each
 * under extra alias fields that hold the same objects.
 */
package app.databinding.dns;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xtream.millertv.store.R;

/**
 * The "no data found" include. Screens call the ad container inside it linearViewAds, adView or
 * adContainer, and the whole include noDataLayout.
 */
public final class IncludeNoDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final LinearLayout noDataLayout;
  @NonNull
  public final ImageView ivImage;
  @NonNull
  public final ImageView lanImage;
  @NonNull
  public final LinearLayout linearViewAds;
  @NonNull
  public final LinearLayout adView;
  @NonNull
  public final LinearLayout adContainer;

  private IncludeNoDataBinding(@NonNull LinearLayout root, @NonNull ImageView ivImage,
      @NonNull ImageView lanImage, @NonNull LinearLayout linearViewAds) {
    this.root = root;
    noDataLayout = root;
    this.ivImage = ivImage;
    this.lanImage = lanImage;
    this.linearViewAds = linearViewAds;
    adView = linearViewAds;
    adContainer = linearViewAds;
  }

  @NonNull
  public static IncludeNoDataBinding bind(@NonNull View view) {
    // id tracks the current lookup, so the exception names the first missing view; for example a
    // layout with ivImage but no lanImage fails naming lanImage, and linearViewAds is then never
    // searched.
    int id = R.id.ivImage;
    ImageView ivImage = ViewBindings.findChildViewById(view, id);
    if (ivImage != null) {
      id = R.id.lanImage;
      ImageView lanImage = ViewBindings.findChildViewById(view, id);
      if (lanImage != null) {
        id = R.id.linearViewAds;
        LinearLayout linearViewAds = ViewBindings.findChildViewById(view, id);
        if (linearViewAds != null) {
          // The cast to LinearLayout happens only after all three lookups succeed, and throws
          // ClassCastException for any other root type.
          return new IncludeNoDataBinding((LinearLayout) view, ivImage, lanImage, linearViewAds);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
