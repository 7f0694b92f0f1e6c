/*
 * Once the media information dialog is shown, fetches its negative button through the helper's
 * mediaInfoDialog and restyles it with an accent text colour, a drawable background, margins, a
 * fixed size, a focus listener and initial focus.
 */
package app.player.ui

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import com.xtream.millertv.store.R
import utils.FocusChangeListener

/**
 * Styles and focuses the media information dialog's button once the dialog is shown.
 */
class ShowButtonStyler(
    private val playerHelper: IJKPlayerHelper
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        // Does nothing if mediaInfoDialog is null or has no negative button.
        playerHelper.mediaInfoDialog
            ?.getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.let { button ->
                styleButton(button)
            }
    }

    private fun styleButton(button: Button) {
        button.tag = "1"

        button.setTextColor(ContextCompat.getColor(playerHelper.mActivity, R.color.colorAccent))
        button.textSize = 15f

        val params = button.layoutParams as ViewGroup.MarginLayoutParams
        // Margins, width and height are pixel values set on the button's existing layout params
        // object.
        params.setMargins(10, 0, 50, 1)

        button.isFocusable = true
        button.background = ContextCompat.getDrawable(playerHelper.mActivity, R.drawable.button2_drawable)

        button.setOnFocusChangeListener(
            FocusChangeListener(button, playerHelper.mActivity, false)
        )
        // Focus is requested so the close button is focused when the dialog opens.
        button.requestFocus()
        params.width = 240
        params.height = 65
    }
}
