package androidx.databinding;

/** Listener told when a bound view's value changed, so the binding can write it back. */
public interface InverseBindingListener {
  void onChange();
}
