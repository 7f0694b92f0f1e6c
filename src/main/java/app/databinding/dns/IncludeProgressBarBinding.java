package app.databinding.dns;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * The other name of the loading include; see ProgressBarBinding.
 */
public final class IncludeProgressBarBinding extends ProgressBarBinding {

  public IncludeProgressBarBinding(@NonNull LinearLayout root, @NonNull LinearLayout progressLayout) {
    super(root, progressLayout, 0);
  }
}
