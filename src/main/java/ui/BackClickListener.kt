package ui

import android.app.Activity
import android.view.View

/** App bar back buttons; [code] names the screen. */
class BackClickListener(private val code: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            6, 7 -> activity.finish()
        }
    }
}
