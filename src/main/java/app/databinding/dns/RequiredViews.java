package app.databinding.dns;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * The lookup the hand-written bindings share: a view their layout must hold, or a
 * NullPointerException naming its ID, as the first commit's binding inflaters throw.
 */
public final class RequiredViews {
  private RequiredViews() {}

  @NonNull
  public static <T extends View> T find(@NonNull View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
