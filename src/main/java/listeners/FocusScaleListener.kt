package listeners

import android.content.Context
import android.view.View

/** Scales [view] to [scale] while it has focus and back to full size when it loses it. */
class FocusScaleListener(
    private val view: View?,
    private val scale: Float,
    private val context: Context?
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val size = if (hasFocus) scale else 1f
        val target = view ?: v ?: return
        target.animate().scaleX(size).scaleY(size).setDuration(150).start()
    }
}
