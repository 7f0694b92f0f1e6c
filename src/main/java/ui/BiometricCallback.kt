package ui

import androidx.biometric.BiometricPrompt
import com.velbevel.devplayer.activities.ParentalControlActivity

/** A recognised fingerprint unlocks parental control as the right PIN does. */
class BiometricCallback(private val activity: ParentalControlActivity) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        activity.lockDialog?.dismiss()
        activity.loadTabs()
    }
}
