package t3

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import callbacks.PinCallback
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel

/** Answer to "add this player?": adds the picked app to the external players. */
class AddPlayerConfirmation(
    private val activity: ComponentActivity,
    private val packageName: String?,
    private val appName: String?
) : PinCallback {
    override fun onConfirm() {
        ViewModelProvider(activity)[ExternalPlayerViewModel::class.java]
            .addExternalPlayer(packageName.orEmpty(), appName.orEmpty())
    }
}
