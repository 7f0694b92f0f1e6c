/*
 * Lets an animator fade all children of a ViewGroup together as one float value. set records the
 * alpha in a view tag and applies it to each child present at that moment. get reads that tag
 * back, or 1 if set has never run, so the next animation starts from the last value set.
 */
package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.xtream.millertv.store.R;

/** A {@link android.util.Property} for updating the alpha for all children of a ViewGroup. */
public final class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

  public static final ChildrenAlphaProperty CHILDREN_ALPHA =
    new ChildrenAlphaProperty();

  public ChildrenAlphaProperty() {
    super(Float.class, "childrenAlpha");
  }

  @Override
  @NonNull
  public Float get(@NonNull ViewGroup object) {
    Float tag = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
    return tag != null ? tag : 1f;
  }

  @Override
  public void set(@NonNull ViewGroup object, @NonNull Float value) {
    float alpha = value;
    object.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);
    int childCount = object.getChildCount();
    for (int i = 0; i < childCount; i++) {
      object.getChildAt(i).setAlpha(alpha);
    }
  }
}
