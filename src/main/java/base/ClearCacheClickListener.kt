package base

import android.view.View
import com.velbevel.devplayer.activities.ClearActivity
import utils.DeviceUtils

/** Clear cache: empties the internal and external cache, then shows the new size. */
class ClearCacheClickListener(private val activity: ClearActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        DeviceUtils.clearCache(activity, true)
        activity.updateCacheSize()
    }
}
