package ui

import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.prefs.AppPreferences

abstract class BaseM3uLogActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) :
    t3.BaseBindingActivity<VB>(inflate) {

    /** Who was signed in when the form opened: a signed-in user opens it to add a profile. */
    private val openedAs = signedInAs()

    private fun signedInAs() = AppPreferences.getBoolean("userLogin", false) to AppPreferences.getString("userId", null)

    /**
     * Opens the dashboard and closes this screen once a profile has been signed in since the form
     * opened; a new user, or one adding a profile, stays.
     */
    fun moveToDashboard() {
        val signedIn = signedInAs()
        if (!signedIn.first || signedIn == openedAs) return
        startActivity(Intent().setClassName(this, "com.velbevel.devplayer.activities.DashboardActivity"))
        finish()
    }
}
