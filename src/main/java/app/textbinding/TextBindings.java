/*
 * Keeps EditText contents and inverse-binding listeners in step without redundant updates:
 * setTextIfChanged writes only when the text really differs, and bindTextWatcher keeps a single
 * listener adapter per view in a tag.
 */
package app.textbinding;

import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.InverseBindingListener;

import com.xtream.millertv.store.R;

/** Utility class for binding the text of EditText views. */
public final class TextBindings {

  /**
   * Skips the write when the reference is the same, when null meets an empty field, or when the
   * characters match one by one. For example, "abc" over "abc" is skipped, but "abc" over "abd" is
   * set, and null over non-empty text clears the field. Avoiding setText keeps text watchers from
   * firing.
   */
  public static void setTextIfChanged(EditText view, String text) {
    CharSequence oldText = view.getText();

    if (text == oldText || (text == null && oldText.length() == 0)) {
      return;
    }

    if ((Object) text instanceof Spanned) {
      if (text.equals(oldText)) {
        return; // No change in the spans, so don't set anything.
      }
    } else {
      boolean same = (text == null) == (oldText == null);

      if (same && text != null) {
        int length = text.length();

        if (length == oldText.length()) {
          for (int i = 0; i < length; i++) {
            if (text.charAt(i) != oldText.charAt(i)) {
              same = false;
              break;
            }
          }
        } else {
          same = false;
        }
      }

      if (same) {
        return;
      }
    }

    view.setText(text);
  }

  public static String getText(EditText view) {
    return view.getText().toString();
  }

  public static void bindTextWatcher(EditText view, final InverseBindingListener textAttrChanged) {
    TextWatcherAdapter newValue =
      textAttrChanged == null ? null : new TextWatcherAdapter(textAttrChanged);
    // The previous adapter is found through the tag and removed, so repeated calls never stack
    // watchers; a null listener just removes the old one.
    Object oldValue = view.getTag(R.id.textWatcher);
    view.setTag(R.id.textWatcher, newValue);
    if (oldValue != null) {
      view.removeTextChangedListener((TextWatcher) oldValue);
    }
    if (newValue != null) {
      view.addTextChangedListener(newValue);
    }
  }

  public interface TextChangeListener {
    void onChanged();
  }

  public interface TextEditListener {
    void onEdited();
  }

  public interface TextInputListener {
    void onInput();
  }
}
