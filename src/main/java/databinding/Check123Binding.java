/*
 * Holds the two text views of the unsupported-device screen and their root, all passed in through
 * the public constructor.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The unsupported-device screen (check123): the failure message and the link to the app.
 */
public final class Check123Binding implements ViewBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final TextView tvAppLink;
  @NonNull
  public final TextView tvCheckFailed;

  /**
   * No lookups happen here; the caller must pass views from the check123 layout.
   */
  public Check123Binding(@NonNull LinearLayout root, @NonNull TextView tvAppLink,
      @NonNull TextView tvCheckFailed) {
    this.root = root;
    this.tvAppLink = tvAppLink;
    this.tvCheckFailed = tvCheckFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
