package listeners

import android.view.View
import android.widget.TextView
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

/** Plus of the playback speed dialog: a quarter faster, up to [MAX]. */
class SpeedUpListener(
    private val code: Int,
    private val speed: Ref.FloatRef,
    private val textView: TextView?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (speed.element < MAX) speed.element += STEP
        textView?.text = "${DecimalFormat("#.##").format(speed.element)} X"
    }

    companion object {
        const val STEP = 0.25f
        const val MAX = 2f
    }
}
