package dialogs

import android.app.Dialog
import android.view.View

/** Click actions of a dialog's own buttons; code 1 is the close (X) button. */
class DialogActionListener(private val dialog: Dialog, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (code == 1) dialog.dismiss()
    }
}
