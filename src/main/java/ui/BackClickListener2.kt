package ui

import android.app.Activity
import android.view.View

/** Back clicks of the screens; the code says which: 7 is the theme screen's back arrow. */
class BackClickListener2(private val code: Int, private val activity: Activity) : View.OnClickListener {
    @Suppress("DEPRECATION")
    override fun onClick(v: View?) {
        when (code) {
            7 -> activity.onBackPressed()
        }
    }
}
