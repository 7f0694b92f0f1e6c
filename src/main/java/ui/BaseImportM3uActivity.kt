package ui

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Runs setupContent and setupClickListeners once in onCreate; onReady is called by the subclass
 * from setupContent, before its loading starts, so it is not run here a second time.
 */
abstract class BaseImportM3uActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) :
    t3.BaseBindingActivity<VB>(inflate) {

    override fun runHooks() {
        setupContent()
        setupClickListeners()
    }

    fun setupView(adView1: View?, adView2: View?) = loadAds(adView1, adView2)
}
