package t3

import com.google.android.gms.cast.framework.CastStateListener
import com.velbevel.devplayer.activities.DashboardActivity
import y4.ViewUtils

/** Code 0: the dashboard's cast button shows while cast devices are found (state above 1). */
class CastStateObserver(private val code: Int, private val activity: DashboardActivity) : CastStateListener {
    override fun onCastStateChanged(state: Int) {
        if (code == 0) activity.mediaRouteButton?.let { ViewUtils.show(it, state > 1) }
    }
}
