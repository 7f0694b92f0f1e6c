package base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Runs initData, setListeners and observeData, in that order, once in onCreate.
 */
abstract class BaseDataActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BindingActivity<VB>(inflate) {

    abstract fun initData()

    abstract fun setListeners()

    abstract fun observeData()

    override fun runHooks() {
        initData()
        setListeners()
        observeData()
    }
}
