package bindingutil

import android.view.View
import androidx.viewbinding.ViewBindings

/** The binding classes' view lookup; the other lookup names in the code are imports of this. */
object ViewLookup {
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
