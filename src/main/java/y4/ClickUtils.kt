package y4

import android.view.View
import utils.DeviceUtils

/**
 * Click listeners that drop a second click within a second of the last one (double taps and
 * repeated remote presses). The other ClickUtils names in the code are imports of this object.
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
    setOnClickListener { if (DeviceUtils.isClickAllowed()) listener.onClick(it) }
}
