package ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity
import com.velbevel.devplayer.activities.OtherAppActivity
import com.velbevel.devplayer.activities.RecordingActivity
import com.velbevel.devplayer.activities.WelcomeActivity

/**
 * 8: opens the recordings' search field in the title's place. 6: other apps' install button of the
 * first app. 7: the player selection's add button opens the added external players. 5: the
 * profiles' add button.
 */
class ActionClickListener(private val code: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            8 -> (target as RecordingActivity).binding.includeAppBar.run {
                searchIcon.visibility = View.GONE
                clTitle.visibility = View.GONE
                searchLayout.visibility = View.VISIBLE
            }
            6 -> openStorePage(target as OtherAppActivity, target.packageZeusTv)
            7 -> (target as Activity).startActivity(Intent(target, AddedExternalPlayerActivity::class.java))
            5 -> (target as Activity).startActivity(Intent(target, WelcomeActivity::class.java))
        }
    }
}
