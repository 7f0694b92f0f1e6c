package ui

import android.app.Activity
import android.view.View

/** App bar clicks of the screens; the code says which: 6 is the parental control back arrow. */
class ToolbarClickListener(private val code: Int, private val activity: Activity) : View.OnClickListener {
    @Suppress("DEPRECATION")
    override fun onClick(v: View?) {
        when (code) {
            6 -> activity.onBackPressed()
        }
    }
}
