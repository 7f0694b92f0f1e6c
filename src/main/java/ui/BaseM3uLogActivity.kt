package ui

import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.prefs.AppPreferences

abstract class BaseM3uLogActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) :
    t3.BaseBindingActivity<VB>(inflate) {

    /**
     * Opens the dashboard and closes this screen when a profile is signed in; a new user stays.
     */
    fun moveToDashboard() {
        if (!AppPreferences.getBoolean("userLogin", false)) return
        startActivity(Intent().setClassName(this, "com.velbevel.devplayer.activities.DashboardActivity"))
        finish()
    }
}
