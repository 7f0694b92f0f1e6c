package androidx.appcompat.widget;

import android.content.res.Resources;

import com.xtream.millertv.store.R;

/** Theme colour lookup: the app's primary colour. */
public final class q_2 {
    public static int b(Resources resources, Resources.Theme theme) {
        return resources.getColor(R.color.colorPrimary, theme);
    }
}
