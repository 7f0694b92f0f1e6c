package app.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.xtream.millertv.store.R

/** Where the stream browser leads: the category manager, shown in its place. */
class StreamFragmentDirections private constructor() {

    /** A direction to the fragment [create] makes. */
    class ToFragment(private val id: Int, val create: () -> Fragment) : NavDirections {
        override fun getActionId() = id
        override fun getArguments() = Bundle()
    }

    companion object {
        fun actionStreamFragmentToAddAndManageBoxFragment(): NavDirections =
            ToFragment(R.id.action_streamFragment_to_addAndManageBoxFragment, ::AddAndManageBoxFragment)
    }
}
