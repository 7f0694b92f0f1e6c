package app.databinding.dns;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The loading include: its root is the progress layout, which screens call progressLayout,
 * progressBarLayout or progressBar. Hiding it hides the spinner.
 */
public class ProgressBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final LinearLayout progressLayout;
  @NonNull
  public final LinearLayout progressBarLayout;
  @NonNull
  public final LinearLayout progressBar;

  /** The third argument tells nothing apart; callers pass one layout for both views. */
  public ProgressBarBinding(@NonNull LinearLayout root, @NonNull LinearLayout progressLayout, int variant) {
    this.root = root;
    this.progressLayout = progressLayout;
    progressBarLayout = progressLayout;
    progressBar = progressLayout;
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View view) {
    LinearLayout layout = (LinearLayout) view;
    return new ProgressBarBinding(layout, layout, 0);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
