package base

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Runs initViews, initListeners and initData, in that order, once in onCreate.
 */
abstract class BaseViewActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BindingActivity<VB>(inflate) {

    abstract fun initViews()

    abstract fun initListeners()

    abstract fun initData()

    override fun runHooks() {
        initViews()
        initListeners()
        initData()
    }

    /**
     * Opens this app's page in the store app.
     */
    fun openStorePage() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }
}
