package listeners

import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref

/** Click actions by code: 16 keeps the speed dialog's enable box in its shared flag. */
class ActionClickListener(private val code: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            16 -> (target as Ref.BooleanRef).element = (v as CheckBox).isChecked
        }
    }
}
