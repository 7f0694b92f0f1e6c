package player

import android.app.Dialog
import android.view.View
import callbacks.MinutesCallback
import kotlin.jvm.internal.Ref

/** OK of the sleep timer dialog: hands on the chosen minutes and closes. */
class MinutesOkListener(
    private val callback: MinutesCallback,
    private val minute: Ref.IntRef,
    private val dialog: Dialog,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.onMinutesSelected(minute.element)
        dialog.dismiss()
    }
}
