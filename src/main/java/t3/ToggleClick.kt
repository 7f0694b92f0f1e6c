package t3

import android.view.View
import com.velbevel.devplayer.activities.DashboardActivity
import s4.DashboardState

/** Dashboard clicks: 0 the home tab, 1 the playlist tab (shown instead of live with "hideLiveTv"). */
class ToggleClick(private val activity: DashboardActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            0 -> activity.showHome()
            1 -> {
                DashboardState.selectedSection = 5
                activity.updateHeader()
                activity.updateTabSelection(playlist = true)
                activity.openContentFragment(1, "playlist")
            }
        }
    }
}
