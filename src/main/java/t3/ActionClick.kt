package t3

import android.view.View
import com.velbevel.devplayer.activities.DashboardActivity

/** Dashboard clicks: 0 refresh reloads the section shown, 1 the movies tab. */
class ActionClick(private val activity: DashboardActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            0 -> activity.showSelectedSection()
            1 -> activity.showMovies()
        }
    }
}
