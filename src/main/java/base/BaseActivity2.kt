/*
 * Works like the other BindingActivity bases, with setupViews first so listeners attach after the
 * views are set up and before data loads. setupToolbar and showAds are helpers that a subclass
 * calls when it needs them.
 */
package base

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import utils.WindowUtils

/**
 * Runs setupViews, setupListeners and loadData, in that order, once in onCreate.
 */
abstract class BaseActivity2<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BindingActivity<VB>(inflate) {

    abstract fun setupViews()

    abstract fun setupListeners()

    abstract fun loadData()

    override fun runHooks() {
        setupViews()
        setupListeners()
        loadData()
    }

    fun showAds(adView1: View?, adView2: View?) = loadAds(adView1, adView2)

    fun setupToolbar() = WindowUtils.setupWindow(this)
}
