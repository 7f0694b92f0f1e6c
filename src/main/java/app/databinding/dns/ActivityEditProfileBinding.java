/*
 * Holds the views of activity_edit_profile, rooted at a ScrollView: a name field, three further
 * text fields, a button, the shared button bar and a few optional views. inflate passes the tree
 * to bind, which finds each view by id once. The two TextInputLayouts, ivEyes and textUrl come
 * from ViewBindings.findChildViewById and are null when the inflated layout has none.
 */
package app.databinding.dns;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.xtream.millertv.store.R;

/** Views of activity_edit_profile. */
public final class ActivityEditProfileBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonVpn;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etP1;

  @NonNull
  public final EditText etP2;

  @NonNull
  public final EditText etP3;

  @NonNull
  public final ButtonBarBinding includedButton;

  /**
   * Null when absent from the inflated layout, as are inputLayoutP3, ivEyes and textUrl; check
   * before use.
   */
  @Nullable
  public final TextInputLayout inputLayoutP1;

  @Nullable
  public final TextInputLayout inputLayoutP3;

  @Nullable
  public final ImageView ivEyes;

  @NonNull
  public final LinearLayout layoutP2;

  @Nullable
  public final TextView textUrl;

  /**
   * The parameter order here is the contract with bind: etP1, etP2 and etP3 share one type, so a
   * reordering would compile and silently mix them up.
   */
  private ActivityEditProfileBinding(@NonNull ScrollView rootView, @NonNull Button buttonVpn,
      @NonNull EditText etName, @NonNull EditText etP1, @NonNull EditText etP2,
      @NonNull EditText etP3, @NonNull ButtonBarBinding includedButton,
      @Nullable TextInputLayout inputLayoutP1, @Nullable TextInputLayout inputLayoutP3,
      @Nullable ImageView ivEyes, @NonNull LinearLayout layoutP2, @Nullable TextView textUrl) {
    this.rootView = rootView;
    this.buttonVpn = buttonVpn;
    this.etName = etName;
    this.etP1 = etP1;
    this.etP2 = etP2;
    this.etP3 = etP3;
    this.includedButton = includedButton;
    this.inputLayoutP1 = inputLayoutP1;
    this.inputLayoutP3 = inputLayoutP3;
    this.ivEyes = ivEyes;
    this.layoutP2 = layoutP2;
    this.textUrl = textUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller places getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_edit_profile, null, false));
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout root is not a ScrollView;
    // ButtonBarBinding.bind throws a NullPointerException if the included bar lacks buttonPositive
    // or buttonNegative.
    return new ActivityEditProfileBinding((ScrollView) rootView,
        RequiredViews.find(rootView, R.id.buttonVpn),
        RequiredViews.find(rootView, R.id.etName),
        RequiredViews.find(rootView, R.id.etP1),
        RequiredViews.find(rootView, R.id.etP2),
        RequiredViews.find(rootView, R.id.etP3),
        ButtonBarBinding.bind(RequiredViews.find(rootView, R.id.includedButton)),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutP1),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutP3),
        ViewBindings.findChildViewById(rootView, R.id.ivEyes),
        RequiredViews.find(rootView, R.id.layoutP2),
        ViewBindings.findChildViewById(rootView, R.id.textUrl));
  }
}
