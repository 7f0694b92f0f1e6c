package ui.dialog

import android.app.Dialog
import android.view.View
import callbacks.PinCallback

/** No of the confirmation dialog: closes it and cancels. */
class ConfirmNoListener(private val callback: PinCallback, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        callback.onCancel()
    }
}
