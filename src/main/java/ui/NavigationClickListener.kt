package ui

import android.view.View
import com.velbevel.devplayer.activities.RecordingActivity

/** 0: closes the recordings screen; 1: closes its search and shows every file again. */
class NavigationClickListener(private val activity: RecordingActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            0 -> activity.finish()
            1 -> activity.resetSearch()
        }
    }
}
