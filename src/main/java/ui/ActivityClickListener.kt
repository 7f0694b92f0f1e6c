package ui

import android.view.View
import com.velbevel.devplayer.activities.OtherAppActivity

/** Click actions of the screens, by code: 5 other apps' diary install button, 8 the sports guide's back. */
class ActivityClickListener(private val code: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            5 -> openStorePage(target as OtherAppActivity, target.packagePersonalDiary)
            8 -> (target as android.app.Activity).finish()
        }
    }
}
