package utils

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.prefs.AppPreferences
import android.content.Intent
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.devplayer.activities.WelcomeActivity
import com.xtream.millertv.store.R
import s4.ThemeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Device kind, screen and app-state checks shared by the screens. */
object DeviceUtils {
    private var lastClickTime = 0L

    fun isTv(context: Context): Boolean =
        (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
            Configuration.UI_MODE_TYPE_TELEVISION

    fun isTv() = isTv(AppActivity.appContext())

    fun isTvDevice(context: Context) = isTv(context)

    /** A leanback device without a touchscreen, driven by a remote. */
    fun isTvBox(context: Context): Boolean = context.packageManager.run {
        hasSystemFeature(PackageManager.FEATURE_LEANBACK) && !hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
    }

    fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

    fun isLargeScreen(context: Context) =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    /** A touch device (phone or tablet), as opposed to a TV. */
    fun isMobile(context: Context) = !isTv(context)

    fun isPhone() = AppActivity.appContext().let { !isTablet(it) && !isTv(it) }

    fun isAtLeastTiramisu() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /** TV handles configuration changes in place; other devices rebuild the screen. */
    fun ignoresConfigurationChange(context: Context) = isTv(context)

    /** Phones stay in portrait; tablets and TV follow the device. */
    fun applyOrientation(orientation: Int, activity: Activity) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && !isTablet(activity) && !isTv(activity))
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun hideKeyboard(activity: Activity?, view: View) {
        val imm = (activity ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun getAppBarColor(context: Context) = ThemeUtils.getPrimaryColor(context)

    fun getBarColor(context: Context) = ThemeUtils.getPrimaryColor(context)

    fun getNavigationBarColor(context: Context) = getBarColor(context)

    /** The app is active unless the terms check (P5Json) cleared "isActive". */
    fun isDeviceSupported() = AppPreferences.getBoolean("isActive", true)

    fun isRefreshAllowed(defValue: Boolean) = AppPreferences.getBoolean("isActive", defValue)

    fun isTrailerSupported(defValue: Boolean) = isRefreshAllowed(defValue)

    fun canShowTrailer(defValue: Boolean) = isRefreshAllowed(defValue)

    /** Session data is collected only for a signed-in user. */
    fun isLoggingDisabled() = !AppPreferences.getBoolean("userLogin", false)

    /** False for a second click within a second of the last allowed one. */
    fun isClickAllowed(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 1000) return false
        lastClickTime = now
        return true
    }

    /** True once every import stage is done (live stages only when live TV is shown). */
    fun hasImportedData(): Boolean {
        val stages = mutableListOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "seriesDataApiStatus")
        if (!AppPreferences.isLiveTvHidden()) stages += listOf("liveCategoryApiStatus", "liveDataApiStatus")
        return stages.all { AppPreferences.getBoolean(it, false) }
    }

    /** Empties the app's cache folder, and the external one too when [external] is set. */
    fun clearCache(context: Context, external: Boolean) {
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        if (external) context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** The account's "expDate" (seconds) as a date, or n_a when there is none. */
    fun getExpiryDate(context: Context): String {
        val seconds = AppPreferences.getString("expDate", "")?.toLongOrNull()
            ?: return context.getString(R.string.n_a)
        return SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(Date(seconds * 1000L))
    }

    fun parseRating(rating: String) = rating.toFloatOrNull() ?: 0f

    /** Rounds to one decimal, so 3.74 gives 3.7. */
    fun roundRating(rating: Double) = (Math.round(rating * 10) / 10.0).toFloat()

    fun setFavouriteIcon(imageView: ImageView?, isFavourite: Boolean) {
        imageView?.setImageResource(
            if (isFavourite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
        )
    }

    /** Sends a user with no signed-in profile to the welcome screen, in a new task. */
    fun redirectToLogin(activity: Activity) {
        activity.startActivity(Intent(activity, WelcomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }
}
