package ui

import android.app.Activity
import android.view.View
import com.velbevel.devplayer.activities.OtherAppActivity

/** Clicks that act on their screen; [code] names the screen. */
class ActivityClickListener(private val code: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            5 -> openStorePage(activity, (activity as OtherAppActivity).packagePersonalDiary)
            8 -> activity.finish()
        }
    }
}
