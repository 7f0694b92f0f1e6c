package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.BaseBindingFragment

/**
 * Runs setupViews, observeData and loadFavourites, in that order, once the view exists.
 */
abstract class BaseFragment<VB : ViewBinding>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseBindingFragment<VB>(inflate) {

    abstract fun setupViews()

    abstract fun observeData()

    abstract fun loadFavourites()

    override fun runHooks() {
        setupViews()
        observeData()
        loadFavourites()
    }
}
