package app.databinding.dns;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xtream.millertv.store.R;

/**
 * The bottom bar with an action button and a back button. Screens name the action button
 * btnAction, btnRefresh, btnCheckUpdate or buttonPositive, and the back button btnBack or
 * buttonNegative.
 */
public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final View root;
  @NonNull
  public final Button btnAction;
  @NonNull
  public final Button btnRefresh;
  @NonNull
  public final Button btnCheckUpdate;
  @NonNull
  public final Button buttonPositive;
  @NonNull
  public final Button btnBack;
  @NonNull
  public final Button buttonNegative;

  private ButtonBarBinding(@NonNull View root, @NonNull Button btnAction, @NonNull Button btnBack) {
    this.root = root;
    this.btnAction = btnAction;
    btnRefresh = btnAction;
    btnCheckUpdate = btnAction;
    buttonPositive = btnAction;
    this.btnBack = btnBack;
    buttonNegative = btnBack;
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View view) {
    int id = R.id.btnAction;
    Button btnAction = ViewBindings.findChildViewById(view, id);
    if (btnAction != null) {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(view, id);
      if (btnBack != null) {
        return new ButtonBarBinding(view, btnAction, btnBack);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
