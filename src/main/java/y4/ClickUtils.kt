package y4

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that drop a second click on the same view within a second of its last one (double
 * taps and repeated remote presses).
 */
object ClickUtils {

    fun setSafeClick(view: View?, block: (View) -> Unit) {
        view?.setSafeClickListener { block(it) }
    }

    fun setClickListener(view: View?, block: (View) -> Unit) = setSafeClick(view, block)

    fun setClickAction(view: View?, block: (View) -> Unit) = setSafeClick(view, block)

    fun bindClick(view: View?, listener: View.OnClickListener) {
        view?.setSafeClickListener(listener)
    }
}

fun View.setSafeClickListener(listener: View.OnClickListener) {
    var lastClickTime = -1000L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= 1000) {
            lastClickTime = now
            listener.onClick(it)
        }
    }
}
