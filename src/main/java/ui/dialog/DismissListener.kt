package ui.dialog

import android.app.Dialog
import android.view.View

/** Cancel of the jump and speed dialogs: closes it. */
class DismissListener(private val dialog: Dialog, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
