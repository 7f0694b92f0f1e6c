package ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velbevel.devplayer.activities.WelcomeActivity

/** Action buttons of the screens; [code] names the screen. */
class ActionClickListener(private val code: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            // MultiUserActivity's app bar add button.
            5 -> activity.startActivity(Intent(activity, WelcomeActivity::class.java))
        }
    }
}
