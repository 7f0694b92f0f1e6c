package ui

import android.app.Activity
import android.view.View

/** App bar back buttons and other screen buttons; [code] names the screen. */
class BackClickListener(private val code: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            // 5: MultiUserActivity's restore button, joined by the backup screen's issue.
        }
    }
}
