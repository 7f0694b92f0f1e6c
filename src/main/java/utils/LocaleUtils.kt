package utils

import android.content.Context
import app.prefs.AppPreferences
import java.util.Locale

/** Applies the language chosen on the language screen ("language", default "en"). */
object LocaleUtils {
    @Suppress("DEPRECATION")
    fun applyLocale(context: Context) {
        val locale = Locale(AppPreferences.getString("language", "en") ?: "en")
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun setLocale(context: Context) = applyLocale(context)

    /** The language's name in that language, e.g. "fr" gives "Français". */
    fun displayName(languageCode: String): String = Locale(languageCode).let { locale ->
        locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }
}
