/*
 * Adds to the shared hook order helpers that each open a fixed web address with an ACTION_VIEW
 * intent, letting the system choose the app that handles it.
 */
package base

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Runs setupListeners, observeData and loadData, in that order, once in onCreate.
 */
abstract class BaseBindingActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BindingActivity<VB>(inflate) {

    abstract fun setupListeners()

    abstract fun observeData()

    abstract fun loadData()

    override fun runHooks() {
        setupListeners()
        observeData()
        loadData()
    }

    fun goToSkype() = openLink("https://www.skype.com/")

    fun goToTelegram() = openLink("https://telegram.org/")

    fun goToWhatsApp() = openLink("https://www.whatsapp.com/")

    fun goToYoutube() = openLink("https://www.youtube.com/")

    /**
     * startActivity throws ActivityNotFoundException when no app on the device handles the link;
     * nothing here catches it.
     */
    private fun openLink(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
