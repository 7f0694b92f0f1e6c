package ui.dialog

import android.app.Dialog
import android.view.View
import callbacks.PinCallback

/** Yes of the confirmation dialog: closes it and confirms. */
class ConfirmYesListener(private val callback: PinCallback, private val dialog: Dialog, private val code: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        callback.onConfirm()
    }
}
