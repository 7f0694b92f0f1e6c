/*
 * Inflates activity_enter and keeps only its root. The private constructor makes inflate the only
 * way to build this binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xtream.millertv.store.R;

/** activity_enter: the root is the fragmentContainer that the login screens put their form in. */
public final class ActivityEnterBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  private ActivityEnterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add the root to a window
    // itself. The cast requires the layout's root to be a FrameLayout.
    return new ActivityEnterBinding(
        (FrameLayout) inflater.inflate(R.layout.activity_enter, null, false));
  }
}
