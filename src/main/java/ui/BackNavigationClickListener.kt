/*
 * Finishes the target, cast to Activity, when built with code 6; any other code ignores the click.
 */
package ui

import android.app.Activity
import android.view.View

/** 6: closes the screen. */
class BackNavigationClickListener(private val code: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            6 -> (target as Activity).finish()
        }
    }
}
