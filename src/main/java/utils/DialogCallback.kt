package utils

import android.app.Dialog

/** Closes the season dialog once a season is picked. */
class DialogCallback(private val dialog: Dialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
