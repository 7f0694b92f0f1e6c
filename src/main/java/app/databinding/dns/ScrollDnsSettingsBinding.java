/*
 * Performs the same two-way binding of name, p1 and p2 as DnsSettingsBinding, for a variant whose
 * tagged views are a ScrollView, a ConstraintLayout and a LinearLayout. The watchers, dirty-flag
 * handling, executeBindings and setViewModel follow the same rules. The difference lies in
 * construction: a different VIEW_INDEXES order means other array slots feed each SettingsBinding
 * argument, and the LinearLayout in slot 2 is passed on as the final one.
 */
package app.databinding.dns;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.textbinding.TextBindings;

import com.velbevel.devplayer.models.MultiUserDBModel;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.xtream.millertv.store.R;

public final class ScrollDnsSettingsBinding extends SettingsBinding {

  /**
   * Here includeButton is slot 6 and includeContentWarring slot 7, the reverse of
   * DnsSettingsBinding, and buttonRefreshDNS moves to 19; slots 0–5 come from binding tags, not
   * IDs.
   */
  public static final SparseIntArray VIEW_INDEXES;
  /**
   * On each edit, copies etName's text into viewModel.multiUserModel.name; nothing happens while
   * the view model or that model is null.
   */
  public final androidx.databinding.InverseBindingListener nameWatcher =
    new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextBindings.getText(etName);
        LogViewModel logViewModel = viewModel;
        boolean hasLogViewModel = (logViewModel != null);
        MultiUserDBModel data = null;
        boolean hasData = false;
        if (hasLogViewModel) {
          data = logViewModel.multiUserModel;
          hasData = (data != null);
        }
        if (hasData) {
          data.setName(text);
        }
      }
    };
  /**
   * Writes etP1 edits to the model's p1 under the same null checks.
   */
  public final androidx.databinding.InverseBindingListener p1Watcher =
    new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextBindings.getText(etP1);
        LogViewModel logViewModel = viewModel;
        boolean hasLogViewModel = (logViewModel != null);
        MultiUserDBModel data = null;
        boolean hasData = false;
        if (hasLogViewModel) {
          data = logViewModel.multiUserModel;
          hasData = (data != null);
        }
        if (hasData) {
          data.setP1(text);
        }
      }
    };
  public final androidx.databinding.InverseBindingListener p2Watcher =
    new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextBindings.getText(etP2);
        LogViewModel logViewModel = viewModel;
        boolean hasLogViewModel = (logViewModel != null);
        MultiUserDBModel data = null;
        boolean hasData = false;
        if (hasLogViewModel) {
          data = logViewModel.multiUserModel;
          hasData = (data != null);
        }
        if (hasData) {
          data.setP2(text);
        }
      }
    };
  /**
   * 0x1 asks for a text refresh after setViewModel, and 0x2 for the first pass, which also
   * attaches the watchers; the all-ones start value is replaced in the constructor.
   */
  public long mDirtyFlags = -1L;

  public ScrollDnsSettingsBinding(@NonNull View root) {
    this(root, collectViews(root));
  }

  // Fills the view array from the layout before the superclass is constructed.
  private static Object[] collectViews(View root) {
    // Sized 20 so that index 19, the highest used, fits.
    Object[] bindings = new Object[20];
    ViewDataBinding.mapBindings(root, bindings, VIEW_INDEXES, true);
    return bindings;
  }

  private ScrollDnsSettingsBinding(View root, Object[] bindings) {
    // Because the slot order differs, the first three arguments come from slots 18, 19 and 17; the
    // include bindings are created only when their views exist, and slot 2 supplies llContent.
    super(root, (Button) bindings[18], (Button) bindings[19], (Button) bindings[17], (TextView) bindings[16], (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[5], (bindings[6] != null) ? ButtonBarBinding.bind((View) bindings[6]) : null, (bindings[7] != null) ? WarningIncludeBinding.bind((View) bindings[7]) : null, (TextInputLayout) bindings[10], (TextInputLayout) bindings[11], (android.widget.ImageView) bindings[14], (View) bindings[12]
      , (LinearLayout) bindings[15], (LinearLayout) bindings[2]);
    // Clears these tags, llContent's included, once mapBindings has matched on them.
    etName.setTag(null);
    etP1.setTag(null);
    etP2.setTag(null);
    llContent.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    // Stores this binding on the root view so it can be looked up from there.
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // The first pass runs with only the setup bit, so it fills the fields and attaches the
      // watchers.
      mDirtyFlags = 0x2L;
    }
    executePendingBindings();
  }

  static {
    VIEW_INDEXES = new SparseIntArray();
    VIEW_INDEXES.put(R.id.includeButton, 6);
    VIEW_INDEXES.put(R.id.includeContentWarring, 7);
    VIEW_INDEXES.put(R.id.ivAppLogo, 8);
    VIEW_INDEXES.put(R.id.ivImage, 9);
    VIEW_INDEXES.put(R.id.inputLayoutName, 10);
    VIEW_INDEXES.put(R.id.inputLayoutP1, 11);
    VIEW_INDEXES.put(R.id.layoutP2, 12);
    VIEW_INDEXES.put(R.id.inputLayoutP2, 13);
    VIEW_INDEXES.put(R.id.ivEyes, 14);
    VIEW_INDEXES.put(R.id.ll_dns_option, 15);
    VIEW_INDEXES.put(R.id.etDNSText, 16);
    VIEW_INDEXES.put(R.id.buttonVpn, 17);
    VIEW_INDEXES.put(R.id.buttonActivationCode, 18);
    VIEW_INDEXES.put(R.id.buttonRefreshDNS, 19);
  }

  /**
   * The flags are copied and zeroed in one locked step, so a concurrent setViewModel is not lost.
   * Either bit (mask 0x3) triggers reading the model and writing the fields. A missing view model
   * or multiUserModel leaves all three strings null, and empty fields then stay untouched.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LogViewModel logViewModel = viewModel;
    java.lang.String logViewModelMultiUserModelP1 = null;
    java.lang.String logViewModelMultiUserModelP2 = null;
    boolean hasLogViewModel = (logViewModel != null);
    java.lang.String logViewModelMultiUserModelName = null;
    com.velbevel.devplayer.models.MultiUserDBModel logViewModelMultiUserModel = null;
    boolean hasLogViewModelMultiUserModel = false;
    if ((dirtyFlags & 0x3L) != 0) {



        if (hasLogViewModel) {
          // read viewModel.multiUserModel
          logViewModelMultiUserModel = logViewModel.multiUserModel;
          // read viewModel.multiUserModel != null
          hasLogViewModelMultiUserModel = (logViewModelMultiUserModel != null);
        }
        if (hasLogViewModelMultiUserModel) {
          // read viewModel.multiUserModel.name
          logViewModelMultiUserModelName = logViewModelMultiUserModel.getName();
          // read viewModel.multiUserModel.p2
          logViewModelMultiUserModelP2 = logViewModelMultiUserModel.getP2();
          // read viewModel.multiUserModel.p1
          logViewModelMultiUserModelP1 = logViewModelMultiUserModel.getP1();
        }
    }
    // On the first pass the text goes in before the watchers are added, so filling the fields does
    // not write back to the model; on later passes setTextIfChanged skips equal text.
    if ((dirtyFlags & 0x3L) != 0) {
      app.textbinding.TextBindings.setTextIfChanged(this.etName, logViewModelMultiUserModelName);
      app.textbinding.TextBindings.setTextIfChanged(this.etP1, logViewModelMultiUserModelP1);
      app.textbinding.TextBindings.setTextIfChanged(this.etP2, logViewModelMultiUserModelP2);
    }
    // Only the first pass attaches the watchers; setViewModel sets 0x1 alone, so they are not
    // reattached.
    if ((dirtyFlags & 0x2L) != 0) {
      app.textbinding.TextBindings.bindTextWatcher(this.etName, nameWatcher);
      app.textbinding.TextBindings.bindTextWatcher(this.etP1, p1Watcher);
      app.textbinding.TextBindings.bindTextWatcher(this.etP2, p2Watcher);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Marks only the refresh bit and binds right away, so the fields reflect the new model when this
   * returns; notifyChange first informs observers of the binding.
   */
  @Override
  public final void setViewModel(@Nullable com.velbevel.devplayer.viewmodels.LogViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    executePendingBindings();
  }

}
