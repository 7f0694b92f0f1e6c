package app.databinding.dns;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The catch-up screen's name for the app bar include; it binds the same app_bar layout.
 */
public final class AppBarBinding3 extends AppBarBinding {

  private AppBarBinding3(@NonNull View root) {
    super(root);
  }

  @NonNull
  public static AppBarBinding3 bind(@NonNull View view) {
    return new AppBarBinding3(view);
  }
}
