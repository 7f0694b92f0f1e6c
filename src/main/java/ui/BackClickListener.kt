package ui

import android.view.View
import com.velbevel.devplayer.activities.RecordingActivity

/** App bar back buttons and other screen buttons; [code] names the screen. */
class BackClickListener(private val code: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            // 5: MultiUserActivity's restore button, joined by the backup screen's issue.
            // 8: the recordings' grid button, which turns the grid back into a list.
            8 -> ViewModeClickListener.showGrid(target as RecordingActivity, false)
        }
    }
}
