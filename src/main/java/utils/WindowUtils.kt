package utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.WindowManager

/** Window set-up shared by the screens. */
object WindowUtils {
    /** Gives the status and navigation bars the theme's colour. */
    fun setupWindow(activity: Activity) {
        val color = DeviceUtils.getBarColor(activity)
        activity.window.statusBarColor = color
        activity.window.navigationBarColor = color
    }

    fun applyWindowTheme(activity: Activity) = setupWindow(activity)

    fun applyFlags(activity: Activity) = activity.window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    )

    /** The shade laid over a backdrop: black at the bottom fading out upwards. */
    fun shadowBackground(context: Context): Drawable =
        GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(Color.BLACK, Color.TRANSPARENT))

    fun getBackgroundDrawable(context: Context) = shadowBackground(context)
}
