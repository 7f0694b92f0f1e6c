package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one settings store. The other names the code uses for it (Prefs, PrefsHelper and
 * FolderPrefs) are imports of this object. [editor] is one shared editor: callers put values on it,
 * then call apply.
 */
object AppPreferences {
    var preferences: SharedPreferences? = null
        private set
    var editor: SharedPreferences.Editor? = null
        private set

    val sharedPreferences get() = preferences
    val prefs get() = preferences

    /** Opens the store; the application class calls this at start. */
    fun open(context: Context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
        editor = preferences?.edit()
    }

    fun getBoolean(key: String, defValue: Boolean) = preferences?.getBoolean(key, defValue) ?: defValue

    fun getString(key: String, defValue: String?): String? = preferences?.getString(key, defValue) ?: defValue

    fun putBoolean(key: String, value: Boolean) {
        editor?.putBoolean(key, value)?.apply()
    }

    fun putString(key: String, value: String?) {
        editor?.putString(key, value)?.apply()
    }

    fun isLiveTvHidden() = getBoolean("hideLiveTv", false)

    fun autoClearCache(enabled: Boolean) = putBoolean("isAutoClearCache", enabled)
}
