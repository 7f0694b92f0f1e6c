package app.databinding.dns;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/** Lookup for the bind(View) methods: a required view that is missing fails with its name. */
public final class RequiredView {

  private RequiredView() {
  }

  @NonNull
  public static <T extends View> T find(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
