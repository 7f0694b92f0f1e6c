package listeners

import android.app.Dialog
import android.view.View

/** Cancel of a player dialog: closes it. */
class CancelListener(private val dialog: Dialog, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
