package utils

import android.content.Context
import android.view.View

/**
 * Ads stand-in: no banner is loaded; the container stays hidden (see [AdsUtils]).
 */
object BannerUtils {
    fun loadBanner(context: Context?, adContainer: View?) {
        adContainer?.visibility = View.GONE
    }
}
