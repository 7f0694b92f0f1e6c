package listeners

import android.view.View
import android.widget.TextView
import player.MinutesDownListener
import kotlin.jvm.internal.Ref

/** Plus of the sleep timer dialog: five minutes more. */
class MinutesUpListener(
    private val code: Int,
    private val minute: Ref.IntRef,
    private val textView: TextView?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        minute.element += MinutesDownListener.STEP
        textView?.text = "${minute.element} Min"
    }
}
