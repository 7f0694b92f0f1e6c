/*
 * Wraps the two-button bar: bind looks up buttonPositive and buttonNegative under the given view
 * and exposes each under several alias fields that hold the same Button.
 */
package app.databinding.dns;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xtream.millertv.store.R;

/**
 * The bottom bar with an action button and a back button. Screens name the action button
 * btnAction, btnRefresh, btnCheckUpdate, buttonPositive or buttonAdd, and the back button btnBack,
 * buttonNegative or buttonLogin.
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
  @NonNull
  public final Button buttonAdd;
  @NonNull
  public final Button buttonLogin;

  private ButtonBarBinding(@NonNull View root, @NonNull Button btnAction, @NonNull Button btnBack) {
    this.root = root;
    this.btnAction = btnAction;
    btnRefresh = btnAction;
    btnCheckUpdate = btnAction;
    buttonPositive = btnAction;
    this.btnBack = btnBack;
    buttonNegative = btnBack;
    buttonAdd = btnAction;
    buttonLogin = btnBack;
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View view) {
    // id always holds the id being looked up, so the exception below names the first missing
    // button: with buttonPositive present but buttonNegative absent, the message names
    // buttonNegative.
    int id = R.id.buttonPositive;
    Button btnAction = ViewBindings.findChildViewById(view, id);
    if (btnAction != null) {
      id = R.id.buttonNegative;
      Button btnBack = ViewBindings.findChildViewById(view, id);
      if (btnBack != null) {
        return new ButtonBarBinding(view, btnAction, btnBack);
      }
    }
    // Reached when either lookup returned null; a NullPointerException here means the included
    // layout lacks that id.
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
