/*
 * Fixes one hook order for activities built on BindingActivity, which calls runHooks after setting
 * the content view, so binding is ready in every hook. showAds passes both ad views to loadAds.
 */
package base

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Runs setupListeners, observeViewModel and handleIntentAction, in that order, once in onCreate.
 */
abstract class BaseActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BindingActivity<VB>(inflate) {

    abstract fun setupListeners()

    abstract fun observeViewModel()

    abstract fun handleIntentAction()

    override fun runHooks() {
        setupListeners()
        observeViewModel()
        handleIntentAction()
    }

    fun showAds(adView1: View?, adView2: View?) = loadAds(adView1, adView2)
}
