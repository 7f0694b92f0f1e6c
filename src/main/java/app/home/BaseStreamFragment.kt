package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavDirections
import androidx.viewbinding.ViewBinding
import base.BaseBindingFragment

/**
 * Runs setupBinding and setupViews, in that order, once the view exists; observeViewModel is
 * called by the subclass from setupViews, before its first load.
 */
abstract class BaseStreamFragment<VB : ViewBinding>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseBindingFragment<VB>(inflate) {

    abstract fun setupBinding()

    abstract fun setupViews()

    abstract fun observeViewModel()

    override fun runHooks() {
        setupBinding()
        setupViews()
    }

    /** Shows the direction's fragment in this one's place; back returns here. */
    fun navigate(direction: NavDirections) = parentFragmentManager.beginTransaction()
        .replace(id, (direction as StreamFragmentDirections.ToFragment).create()).addToBackStack(null).commit()
}
