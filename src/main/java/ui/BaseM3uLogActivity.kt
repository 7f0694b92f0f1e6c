package ui

import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseM3uLogActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) :
    t3.BaseBindingActivity<VB>(inflate) {

    /**
     * Opens the dashboard and closes this screen.
     */
    fun moveToDashboard() {
        startActivity(Intent().setClassName(this, "com.velbevel.devplayer.activities.DashboardActivity"))
        finish()
    }
}
