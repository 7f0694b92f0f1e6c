package ui.folder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.BaseBindingFragment

/**
 * Runs setupViews, setupListeners and observeFolders, in that order, once the view exists.
 */
abstract class BindingFragment<VB : ViewBinding>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseBindingFragment<VB>(inflate) {

    abstract fun setupViews()

    abstract fun setupListeners()

    abstract fun observeFolders()

    override fun runHooks() {
        setupViews()
        setupListeners()
        observeFolders()
    }
}
