package app.utils

import android.content.Context
import android.view.View

/**
 * Ads stand-in: no banner is loaded; the container stays hidden (see utils.AdsUtils).
 */
object AdsHelper {
    fun loadBanner(context: Context?, adView: View?) {
        adView?.visibility = View.GONE
    }
}
