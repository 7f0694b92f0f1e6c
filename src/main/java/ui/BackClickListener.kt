package ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velbevel.devplayer.activities.BackUpActivity
import com.velbevel.devplayer.activities.RecordingActivity

/**
 * 8: the recordings' grid button, which turns the grid back into a list. 6, 7: app bar back
 * buttons. 5: the profiles' restore button opens the backup screen to restore.
 */
class BackClickListener(private val code: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            8 -> ViewModeClickListener.showGrid(target as RecordingActivity, false)
            6, 7 -> (target as Activity).finish()
            5 -> (target as Activity).startActivity(
                Intent(target, BackUpActivity::class.java).setAction("restore")
            )
        }
    }
}
