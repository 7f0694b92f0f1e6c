package ui

import android.view.View
import com.velbevel.devplayer.activities.OtherAppActivity

/** Install button of the media player on the other apps screen. */
class InstallClickListener(private val code: Int, private val activity: OtherAppActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (code == 5) openStorePage(activity, activity.packageMediaPlayer)
    }
}
