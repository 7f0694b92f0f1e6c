package t3

import android.view.View
import com.velbevel.devplayer.activities.DashboardActivity
import s4.DashboardState
import utils.DialogUtils

/** Dashboard clicks: 0 the sort icon sorts the section's streams and reloads it, 1 the live tab. */
class SectionClick(private val activity: DashboardActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            0 -> {
                val type = if (DashboardState.selectedSection == 2) "SERIES" else if (DashboardState.selectedSection == 3) "LIVE" else "MOVIE"
                DialogUtils.showSortDialog(activity, "type_$type") { activity.showSelectedSection() }
            }
            1 -> activity.showLive()
        }
    }
}
