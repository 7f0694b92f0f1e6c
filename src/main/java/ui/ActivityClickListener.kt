package ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velbevel.devplayer.activities.WelcomeActivity

/** Clicks that act on their screen; [code] names the screen. */
class ActivityClickListener(private val code: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            // MultiUserActivity's add view: a new profile starts at the welcome screen.
            4 -> activity.startActivity(Intent(activity, WelcomeActivity::class.java))
        }
    }
}
