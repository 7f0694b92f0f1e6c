package player

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

/** Minus of the sleep timer dialog: five minutes less, not below five. */
class MinutesDownListener(
    private val code: Int,
    private val minute: Ref.IntRef,
    private val textView: TextView?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (minute.element > STEP) minute.element -= STEP
        textView?.text = "${minute.element} Min"
    }

    companion object {
        const val STEP = 5
    }
}
