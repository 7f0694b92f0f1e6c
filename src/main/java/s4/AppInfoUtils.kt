package s4

import com.velbevel.devplayer.activities.AppActivity

/** The installed app's version, from its package info. */
object AppInfoUtils {
    private fun packageInfo() = AppActivity.appContext().let { it.packageManager.getPackageInfo(it.packageName, 0) }

    fun versionName(): String = packageInfo().versionName ?: ""

    @Suppress("DEPRECATION")
    fun buildInfo() = packageInfo().versionCode.toString()
}
