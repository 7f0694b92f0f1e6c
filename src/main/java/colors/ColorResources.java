/*
 * Reads the app's primary and accent colours, resolved against the given theme so that theme
 * attributes inside the colour definitions apply.
 */
package colors;

import android.content.res.Resources;

import com.xtream.millertv.store.R;

/** Theme colour lookup: the app's primary and accent colours. */
public final class ColorResources {
    /**
     * The two-argument getColor needs API level 23 or later.
     */
    public static int getPrimaryColor(Resources resources, Resources.Theme theme) {
        return resources.getColor(R.color.colorPrimary, theme);
    }

    public static int getAccentColor(Resources resources, Resources.Theme theme) {
        return resources.getColor(R.color.colorAccent, theme);
    }
}
