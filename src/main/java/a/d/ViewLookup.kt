package a.d

import android.view.View
import androidx.viewbinding.ViewBindings

/** The typed form of bindingutil.ViewLookup that the code calls as a.d.x. */
fun <T : View> x(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
