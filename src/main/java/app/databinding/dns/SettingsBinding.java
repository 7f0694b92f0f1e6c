/*
 * Declares the view fields shared by the two login-form layouts on a data binding base, so callers
 * can hold either layout through one type. The constructor hands the root to ViewDataBinding and
 * stores each view. Of the view fields, only the two includes and llContent may be null. Attaching
 * a LogViewModel is left to each subclass through setViewModel.
 */
package app.databinding.dns;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.velbevel.devplayer.viewmodels.LogViewModel;

/**
 * The Xtream login form (dns_settings, scroll_dns_settings): its views, and the view model that
 * DnsSettingsBinding and ScrollDnsSettingsBinding bind to them.
 */
public abstract class SettingsBinding extends ViewDataBinding {

  @NonNull
  public final Button buttonActivationCode;

  @NonNull
  public final Button buttonRefreshDNS;

  @NonNull
  public final Button buttonVpn;

  /** The server list. */
  @NonNull
  public final TextView etDNSText;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etP1;

  @NonNull
  public final EditText etP2;

  /**
   * Nullable: MainFragment wires the login and back buttons through a safe call, so they are set
   * up only when this include is present.
   */
  @Nullable
  public final ButtonBarBinding includeButton;

  /**
   * Nullable like includeButton, so any use needs a null check.
   */
  @Nullable
  public final WarningIncludeBinding includeContentWarring;

  @NonNull
  public final TextInputLayout inputLayoutName;

  @NonNull
  public final TextInputLayout inputLayoutP1;

  @NonNull
  public final ImageView ivEyes;

  /**
   * Typed as a plain View, not a TextInputLayout like inputLayoutName and inputLayoutP1, so only
   * View methods are available on it.
   */
  @NonNull
  public final View layoutP2;

  @NonNull
  public final LinearLayout llDnsOption;

  /** Only the scroll layout has it. */
  @Nullable
  public final LinearLayout llContent;

  /**
   * The constructor never sets it, so it stays null until a subclass gives it a value.
   */
  @Nullable
  protected LogViewModel viewModel;

  protected SettingsBinding(View root, Button buttonActivationCode, Button buttonRefreshDNS,
      Button buttonVpn, TextView etDNSText, EditText etName, EditText etP1, EditText etP2,
      ButtonBarBinding includeButton, WarningIncludeBinding includeContentWarring,
      TextInputLayout inputLayoutName, TextInputLayout inputLayoutP1, ImageView ivEyes,
      View layoutP2, LinearLayout llDnsOption, LinearLayout llContent) {
    super(root);
    this.buttonActivationCode = buttonActivationCode;
    this.buttonRefreshDNS = buttonRefreshDNS;
    this.buttonVpn = buttonVpn;
    this.etDNSText = etDNSText;
    this.etName = etName;
    this.etP1 = etP1;
    this.etP2 = etP2;
    this.includeButton = includeButton;
    this.includeContentWarring = includeContentWarring;
    this.inputLayoutName = inputLayoutName;
    this.inputLayoutP1 = inputLayoutP1;
    this.ivEyes = ivEyes;
    this.layoutP2 = layoutP2;
    this.llDnsOption = llDnsOption;
    this.llContent = llContent;
  }

  /**
   * MainFragment calls this first in setupUI, before the button and observer hooks run, so the
   * view model is attached before anything reads the form.
   */
  public abstract void setViewModel(@Nullable LogViewModel viewModel);
}
