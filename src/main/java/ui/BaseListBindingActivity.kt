package ui

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import base.BindingActivity

/**
 * Runs setupListeners, setupObservers and initData, in that order, once in onCreate.
 */
abstract class BaseListBindingActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) :
    BindingActivity<VB>(inflate) {

    abstract fun setupListeners()

    abstract fun setupObservers()

    abstract fun initData()

    override fun runHooks() {
        setupListeners()
        setupObservers()
        initData()
    }
}
