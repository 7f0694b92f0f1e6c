package utils

import android.content.Context
import android.view.View

/**
 * Marks the focused button on TV and remote control: it grows a little while it has focus.
 * With [keepSize] it keeps its size.
 */
class FocusChangeListener(
    private val view: View?,
    private val context: Context?,
    private val keepSize: Boolean
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val target = view ?: v ?: return
        val scale = if (hasFocus && !keepSize) 1.05f else 1f
        target.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
    }
}
