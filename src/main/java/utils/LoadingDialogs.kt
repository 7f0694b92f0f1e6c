/*
 * Keeps at most one blocking spinner on screen: show first closes any earlier one, then builds a
 * transparent, non-cancelable dialog, and hide dismisses it and clears the shared field.
 */
package utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/** The one "please wait" spinner shown over a screen while it works. */
object LoadingDialogs {
    private var dialog: Dialog? = null

    fun show(context: Context) {
        // Closing the old spinner first means a repeated show never leaves one on screen with no
        // reference to close it.
        hide()
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun hide() {
        // Any exception from dismiss is caught, so the field below is still cleared and the next
        // show starts fresh.
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog = null
    }

    fun dismiss() = hide()
}
