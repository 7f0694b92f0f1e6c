/*
 * Bridges text edits to data binding's inverse binding. Only afterTextChanged reports, once per
 * edit, so the listener reads the text after it has its new content.
 */
package app.textbinding;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;

/** A {@link TextWatcher} that tells its listener after each edit. */
final class TextWatcherAdapter implements TextWatcher {

  private final InverseBindingListener listener;

  TextWatcherAdapter(InverseBindingListener listener) {
    this.listener = listener;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    listener.onChange();
  }
}
