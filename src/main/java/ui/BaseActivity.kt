package ui

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import base.BindingActivity

/**
 * Runs initView and setupListeners, in that order, once in onCreate; observeViewModel is called
 * by the subclass from initView, before its loads start.
 */
abstract class BaseActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BindingActivity<VB>(inflate) {

    abstract fun initView()

    abstract fun setupListeners()

    abstract fun observeViewModel()

    override fun runHooks() {
        initView()
        setupListeners()
    }
}
