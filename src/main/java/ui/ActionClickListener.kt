package ui

import android.view.View
import com.velbevel.devplayer.activities.RecordingActivity

/** 8: opens the recordings' search field. */
class ActionClickListener(private val code: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            8 -> (target as RecordingActivity).binding.includeAppBar.run {
                searchIcon.visibility = View.GONE
                searchLayout.visibility = View.VISIBLE
            }
        }
    }
}
