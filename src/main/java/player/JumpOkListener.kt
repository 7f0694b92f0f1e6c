package player

import android.app.Dialog
import android.view.View
import android.widget.EditText
import callbacks.JumpTimeCallback

/** OK of the jump dialog: hands on the typed minutes and closes; an empty entry keeps it open. */
class JumpOkListener(
    private val editText: EditText?,
    private val callback: JumpTimeCallback,
    private val dialog: Dialog,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val minutes = editText?.text?.toString()?.trim()?.toIntOrNull() ?: return
        callback.onJumpTime(minutes)
        dialog.dismiss()
    }
}
