/*
 * Adds two helpers to the binding activity base for screens about external players: one opens the
 * app picker screen and one shows a help dialog.
 */
package t3

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.xtream.millertv.store.R

abstract class BaseAdsActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BaseBindingActivity<VB>(inflate) {

    /**
     * Opens the list of installed apps to pick an external player from.
     */
    fun openExternalAppsDialog() {
        // The screen is named by class name within this package, so this file needs no direct
        // reference to it.
        startActivity(Intent().setClassName(this, "com.velbevel.devplayer.activities.ShowExternalPlayerListActivity"))
    }

    fun openHelpDialog() {
        AlertDialog.Builder(this).setMessage(R.string.external_player_help).setPositiveButton(android.R.string.ok, null).show()
    }
}
