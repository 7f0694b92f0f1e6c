package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.BaseBindingFragment

/**
 * Runs setupUI, setupButtons and observeViewModel, in that order, once the view exists.
 */
abstract class BaseFormFragment<VB : ViewBinding>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseBindingFragment<VB>(inflate) {

    abstract fun setupUI()

    abstract fun setupButtons()

    abstract fun observeViewModel()

    override fun runHooks() {
        setupUI()
        setupButtons()
        observeViewModel()
    }
}
