/*
 * A binding activity base whose subclasses supply three setup steps; setupWindow only runs when a
 * subclass calls it.
 */
package t3

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import base.BindingActivity
import utils.WindowUtils

/**
 * Runs setupContent, setupClickListeners and initData, in that order, once in onCreate.
 */
abstract class BaseFragmentActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BindingActivity<VB>(inflate) {

    abstract fun setupContent()

    abstract fun setupClickListeners()

    abstract fun initData()

    /**
     * BindingActivity calls this hook, so data loads only once the views and listeners are in
     * place.
     */
    override fun runHooks() {
        setupContent()
        setupClickListeners()
        initData()
    }

    fun setupWindow() = WindowUtils.setupWindow(this)
}
