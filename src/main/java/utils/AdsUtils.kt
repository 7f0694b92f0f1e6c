package utils

import android.content.Context
import android.view.View

/**
 * Ads stand-in: the app names no ad SDK, so no ad is loaded and every ad container stays hidden.
 */
object AdsUtils {
    fun loadAd(context: Context, adContainer: View?) {
        adContainer?.visibility = View.GONE
    }
}
