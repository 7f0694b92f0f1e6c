package ui

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import base.BindingActivity

/**
 * Runs setupViews, observeViewModel and setupAddUserView, in that order, once in onCreate.
 */
abstract class BaseTabActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BindingActivity<VB>(inflate) {

    abstract fun setupViews()

    abstract fun observeViewModel()

    abstract fun setupAddUserView()

    override fun runHooks() {
        setupViews()
        observeViewModel()
        setupAddUserView()
    }
}
