/*
 * Binds the views of the M3U login form. Both inflate overloads end in bind, which resolves every
 * child, wraps the button-bar include in ButtonBarBinding and passes the results positionally to
 * the private constructor. The ads container is the one view looked up with
 * ViewBindings.findChildViewById, so it can be null. The other views go through
 * RequiredViews.find.
 */
package com.velbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.dns.ButtonBarBinding;
import app.databinding.dns.RequiredViews;

import com.xtream.millertv.store.R;

/** Views of fragment_m3u_log, the M3U login form. */
public final class FragmentM3uLogBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etEPG;

  @NonNull
  public final EditText etName;

  /** The M3U address. */
  @NonNull
  public final EditText etP3;

  @NonNull
  public final ButtonBarBinding includeButtons;

  /**
   * Null when fragment_m3u_log has no rlAds, so callers must check it before use.
   */
  @Nullable
  public final RelativeLayout rlAds;

  @NonNull
  public final TextView textEpgUrl;

  private FragmentM3uLogBinding(@NonNull ScrollView rootView, @NonNull EditText etEPG,
      @NonNull EditText etName, @NonNull EditText etP3, @NonNull ButtonBarBinding includeButtons,
      @Nullable RelativeLayout rlAds, @NonNull TextView textEpgUrl) {
    this.rootView = rootView;
    this.etEPG = etEPG;
    this.etName = etName;
    this.etP3 = etP3;
    this.includeButtons = includeButtons;
    this.rlAds = rlAds;
    this.textEpgUrl = textEpgUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentM3uLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to any parent; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentM3uLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_m3u_log, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentM3uLogBinding bind(@NonNull View rootView) {
    // Also usable on a view inflated elsewhere. rootView must be a ScrollView or the cast throws
    // ClassCastException, and the arguments follow the constructor's parameter order.
    return new FragmentM3uLogBinding((ScrollView) rootView,
        RequiredViews.find(rootView, R.id.etEPG),
        RequiredViews.find(rootView, R.id.etName),
        RequiredViews.find(rootView, R.id.etP3),
        ButtonBarBinding.bind(RequiredViews.find(rootView, R.id.includeButtons)),
        ViewBindings.findChildViewById(rootView, R.id.rlAds),
        RequiredViews.find(rootView, R.id.textEpgUrl));
  }
}
