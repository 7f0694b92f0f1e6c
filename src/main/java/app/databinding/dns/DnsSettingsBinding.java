/*
 * Connects a DNS settings layout to a LogViewModel in both directions. executeBindings copies the
 * model's name, p1 and p2 into three EditTexts, and three inverse listeners copy user edits back
 * into the same model. The constructor locates views by ID and tag, hands them to SettingsBinding
 * and runs a first pass. setViewModel marks the binding dirty and rebinds at once. mDirtyFlags,
 * guarded by this object's lock, decides which parts of executeBindings run.
 */
package app.databinding.dns;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.textbinding.TextBindings;

import com.velbevel.devplayer.models.MultiUserDBModel;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.xtream.millertv.store.R;

public final class DnsSettingsBinding extends SettingsBinding {

  /**
   * Maps layout view IDs to slots 6–19 of the array that mapBindings fills; slots 0–5 are views
   * found by their binding tags instead, which is why the constructor clears those tags.
   */
  public static final SparseIntArray VIEW_INDEXES;
  /**
   * Pushes the current etName text into viewModel.multiUserModel.name on each edit; if either the
   * view model or its multiUserModel is null, the edit is dropped and not stored anywhere.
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
   * Same as nameWatcher, but for etP1 and the model's p1 field.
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
   * Bit 0x1 means the view model changed and the text must be refreshed; bit 0x2 means the first
   * pass, which also installs the text watchers. The all-ones start value is replaced by 0x2 in
   * the constructor.
   */
  public long mDirtyFlags = -1L;

  public DnsSettingsBinding(@NonNull View root) {
    this(root, collectViews(root));
  }

  // Fills the view array from the layout before the superclass is constructed.
  private static Object[] collectViews(View root) {
    Object[] bindings = new Object[20];
    ViewDataBinding.mapBindings(root, bindings, VIEW_INDEXES, true);
    return bindings;
  }

  private DnsSettingsBinding(View root, Object[] bindings) {
    // The include slots 6 and 7 become child bindings only when those views exist in the layout,
    // and null is passed for the final view.
    super(root, (Button) bindings[19], (Button) bindings[10], (Button) bindings[18], (TextView) bindings[17], (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[5], (bindings[7] != null) ? ButtonBarBinding.bind((View) bindings[7]) : null, (bindings[6] != null) ? WarningIncludeBinding.bind((View) bindings[6]) : null, (TextInputLayout) bindings[11], (TextInputLayout) bindings[12], (android.widget.ImageView) bindings[15], (View) bindings[13]
      , (LinearLayout) bindings[16], null);
    // Clears the tags mapBindings matched on, leaving these views' tags free for other use.
    etName.setTag(null);
    etP1.setTag(null);
    etP2.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    ((RelativeLayout) bindings[1]).setTag(null);
    ((LinearLayout) bindings[2]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Only the setup bit is set, so the first pass both fills the fields and attaches the
      // watchers.
      mDirtyFlags = 0x2L;
    }
    executePendingBindings();
  }

  static {
    VIEW_INDEXES = new SparseIntArray();
    VIEW_INDEXES.put(R.id.includeContentWarring, 6);
    VIEW_INDEXES.put(R.id.includeButton, 7);
    VIEW_INDEXES.put(R.id.ivImage, 8);
    VIEW_INDEXES.put(R.id.ivAppLogo, 9);
    VIEW_INDEXES.put(R.id.buttonRefreshDNS, 10);
    VIEW_INDEXES.put(R.id.inputLayoutName, 11);
    VIEW_INDEXES.put(R.id.inputLayoutP1, 12);
    VIEW_INDEXES.put(R.id.layoutP2, 13);
    VIEW_INDEXES.put(R.id.inputLayoutP2, 14);
    VIEW_INDEXES.put(R.id.ivEyes, 15);
    VIEW_INDEXES.put(R.id.ll_dns_option, 16);
    VIEW_INDEXES.put(R.id.etDNSText, 17);
    VIEW_INDEXES.put(R.id.buttonVpn, 18);
    VIEW_INDEXES.put(R.id.buttonActivationCode, 19);
  }

  /**
   * Reads and clears the flags under the lock, so a flag set by setViewModel during the pass is
   * kept for the next one. With 0x1 alone, the text is refreshed but the watchers are not
   * re-attached; with 0x2, both happen. When the view model or its multiUserModel is null, the
   * three strings stay null, and setTextIfChanged then leaves empty fields untouched.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LogViewModel logViewModel = viewModel;
    java.lang.String logViewModelMultiUserModelP2 = null;
    java.lang.String logViewModelMultiUserModelP1 = null;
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
    // Fields are written before the watchers are attached, so the first fill does not fire them;
    // on later passes setTextIfChanged skips equal text, so an unchanged value is not written back
    // to the model.
    if ((dirtyFlags & 0x3L) != 0) {
      app.textbinding.TextBindings.setTextIfChanged(this.etName, logViewModelMultiUserModelName);
      app.textbinding.TextBindings.setTextIfChanged(this.etP1, logViewModelMultiUserModelP1);
      app.textbinding.TextBindings.setTextIfChanged(this.etP2, logViewModelMultiUserModelP2);
    }
    // Attached only on the first pass; bindTextWatcher replaces any earlier watcher, so a repeat
    // would not stack them.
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
   * Sets only the refresh bit, then binds synchronously instead of waiting for a scheduled pass,
   * so the fields show the new model by the time this returns; notifyChange first tells observers
   * of this binding that it changed.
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
