package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the data-binding classes (SettingsBinding and its layouts): collects the bound views
 * and writes the bound values into them. Member names are the ones the binding classes call.
 */
public abstract class ViewDataBinding implements ViewBinding {

  private final View root;

  protected ViewDataBinding(View root) {
    this.root = root;
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  /** Writes the pending values into the views. */
  protected abstract void executeBindings();

  /** Whether values are waiting to be written. */
  public abstract boolean hasPendingBindings();

  /** Tells property listeners that a variable changed; nothing in the app registers one. */
  protected void notifyChange() {
  }

  /** Writes the pending values now. */
  protected void executePendingBindings() {
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  /**
   * Puts each view of the tree into its slot: a "binding_N" tag (or the root's "layout/..._N" tag)
   * gives slot N, otherwise its id's slot in viewsWithIds. A filled slot keeps its first view.
   */
  public static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
    Object tag = view.getTag();
    int index = -1;
    if (tag instanceof String
        && (((String) tag).startsWith("binding_") || (isRoot && ((String) tag).startsWith("layout")))) {
      String text = (String) tag;
      index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
    } else if (viewsWithIds != null) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
      }
    }
  }
}
