package listeners

import android.view.View
import android.widget.TextView
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

/** Minus of the playback speed dialog: a quarter slower, not below a quarter. */
class SpeedDownListener(
    private val code: Int,
    private val speed: Ref.FloatRef,
    private val textView: TextView?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (speed.element > SpeedUpListener.STEP) speed.element -= SpeedUpListener.STEP
        textView?.text = "${DecimalFormat("#.##").format(speed.element)} X"
    }
}
