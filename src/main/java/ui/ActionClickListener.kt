package ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity
import com.velbevel.devplayer.activities.OtherAppActivity

/** App bar action and install buttons; [code] names the screen. */
class ActionClickListener(private val code: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            6 -> openStorePage(activity, (activity as OtherAppActivity).packageZeusTv)
            7 -> activity.startActivity(Intent(activity, AddedExternalPlayerActivity::class.java))
        }
    }
}
