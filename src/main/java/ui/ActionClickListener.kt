package ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velbevel.devplayer.activities.RecordingActivity
import com.velbevel.devplayer.activities.WelcomeActivity

/** Action buttons of the screens; [code] names the screen. */
class ActionClickListener(private val code: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            // MultiUserActivity's app bar add button.
            5 -> (target as Activity).startActivity(Intent(target, WelcomeActivity::class.java))
            // 8: opens the recordings' search field.
            8 -> (target as RecordingActivity).binding.includeAppBar.run {
                searchIcon.visibility = View.GONE
                searchLayout.visibility = View.VISIBLE
            }
        }
    }
}
