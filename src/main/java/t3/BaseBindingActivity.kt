package t3

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import base.BindingActivity

/**
 * Runs setupContent, setupClickListeners and onReady, in that order, once in onCreate.
 */
abstract class BaseBindingActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BindingActivity<VB>(inflate) {

    abstract fun setupContent()

    abstract fun setupClickListeners()

    abstract fun onReady()

    override fun runHooks() {
        setupContent()
        setupClickListeners()
        onReady()
    }

    fun binding(): VB = binding

    /**
     * Redraws the screen after a step changed its texts.
     */
    fun refreshSearch(binding: VB) = binding.root.invalidate()
}
