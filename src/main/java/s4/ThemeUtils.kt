package s4

import android.content.Context
import androidx.core.content.ContextCompat
import app.prefs.AppPreferences
import com.xtream.millertv.store.R

/** Colours of the theme chosen on the theme screen ("themes", 1 to 5, default 4). */
object ThemeUtils {
    fun getPrimaryColor(context: Context) = ContextCompat.getColor(
        context,
        when (AppPreferences.preferences?.getInt("themes", 4) ?: 4) {
            2 -> R.color.theme_two_primary
            3 -> R.color.theme_three_primary
            4 -> R.color.theme_four_primary
            5 -> R.color.theme_five_primary
            else -> R.color.theme_one_primary
        }
    )
}
