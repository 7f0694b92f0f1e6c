package t3

import android.view.View
import com.velbevel.devplayer.activities.DashboardActivity

/** Dashboard clicks: 0 the VPN icon (hidden: no VPN service here), 1 the more tab. */
class TabClick(private val activity: DashboardActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (code == 1) activity.showMore()
    }
}
