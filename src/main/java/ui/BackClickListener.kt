package ui

import android.view.View
import com.velbevel.devplayer.activities.RecordingActivity

/** 8: the recordings' grid button, which turns the grid back into a list. */
class BackClickListener(private val code: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            8 -> ViewModeClickListener.showGrid(target as RecordingActivity, false)
        }
    }
}
