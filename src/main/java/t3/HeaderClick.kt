package t3

import android.view.View
import androidx.core.view.GravityCompat
import com.velbevel.devplayer.activities.DashboardActivity

/** Dashboard clicks: 0 the menu icon opens the drawer, 1 the series tab. */
class HeaderClick(private val activity: DashboardActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            0 -> activity.binding.drawer?.openDrawer(GravityCompat.START)
            1 -> activity.showSeries()
        }
    }
}
