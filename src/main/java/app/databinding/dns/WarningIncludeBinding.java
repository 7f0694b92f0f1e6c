/*
 * Wraps an included layout whose root is a single TextView. bind casts the given view, so passing
 * any other view type throws ClassCastException. The private constructor leaves bind as the only
 * way to build one.
 */
package app.databinding.dns;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The warning line shown under the DNS settings fields.
 */
public final class WarningIncludeBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  private WarningIncludeBinding(@NonNull TextView root) {
    this.root = root;
  }

  @NonNull
  public static WarningIncludeBinding bind(@NonNull View view) {
    return new WarningIncludeBinding((TextView) view);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }
}
