/*
 * A click listener that shows an explanatory alert on the player selection screen when built with
 * code 6; other codes ignore the click.
 */
package ui

import android.app.AlertDialog
import android.view.View
import com.velbevel.devplayer.activities.PlayerSelectionActivity
import com.xtream.millertv.store.R

/** Help button of the player selection screen: explains the choices. */
class HelpDialogClickListener(private val code: Int, private val activity: PlayerSelectionActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (code == 6) {
            // Passing null as the OK listener means that button only dismisses the alert.
            AlertDialog.Builder(activity).setTitle(R.string.player_selection)
                .setMessage(R.string.player_selection_help).setPositiveButton(R.string.ok, null).show()
        }
    }
}
