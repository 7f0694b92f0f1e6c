package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Root of the view-binding fragment bases: inflates the binding as the fragment's view and runs the
 * hooks of the base that extends it ([runHooks]) once the view exists. Like a Hilt fragment, its
 * context is Hilt's FragmentContextWrapper around the host's.
 */
abstract class BaseBindingFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    lateinit var binding: VB
    private var componentContext: Context? = null

    override fun getContext(): Context? {
        if (super.getContext() == null) return null
        return componentContext
            ?: FragmentComponentManager.createContextWrapper(super.getContext(), this).also { componentContext = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runHooks()
    }

    protected abstract fun runHooks()
}
