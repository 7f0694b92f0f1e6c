/*
 * Inflates the live category dialog layout and builds its binding, walking through every required
 * child view in a fixed order. The included progress bar view is wrapped in its own
 * IncludeProgressBarBinding before the remaining lookups continue. The object is a function of
 * inflater, parent and attach flag, which StreamCatDialogFragment passes to its base class to
 * create its binding. If any view is missing, the first one absent is named in a
 * NullPointerException.
 */
package app.livetv.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.dns.IncludeProgressBarBinding
import app.databinding.dns.LiveCatDialogeFragmentBinding
import com.xtream.millertv.store.R

object LiveCatDialogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) ->
    LiveCatDialogeFragmentBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): LiveCatDialogeFragmentBinding {
    // Attach is always false here so inflate returns the layout itself; attaching is done by hand
    // below.
    val root  = inflater.inflate(R.layout.live_cat_dialoge_fragment , parent, false)
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException from the assertion.
      parent!!.addView(root)
    }
    // id tracks the lookup in progress, so the error names the first view that is absent.
    var id : Int = R.id.endLayout
    // endLayout is typed as a plain View, so no cast can fail for it; only presence is checked.
    val endLayout  = ViewBindings.findChildViewById<View>(root, id)
    if (endLayout != null) {
      id = R.id.includeProgressBar
      val includeProgressBarView  = ViewBindings.findChildViewById<View>(root, id)
      if (includeProgressBarView != null) {
        // The included layout's top view must be a LinearLayout, or the cast throws
        // ClassCastException; the same view is passed as both constructor arguments.
        val includeProgressBar  = IncludeProgressBarBinding((includeProgressBarView as LinearLayout), includeProgressBarView)
        id = R.id.ivBack
        val ivBack  = ViewBindings.findChildViewById(root, id) as ImageView?
        if (ivBack != null) {
          id = R.id.ivNext
          val ivNext  = ViewBindings.findChildViewById(root, id) as ImageView?
          if (ivNext != null) {
            id = R.id.ivPrev
            val ivPrev  = ViewBindings.findChildViewById(root, id) as ImageView?
            if (ivPrev != null) {
              id = R.id.layoutChannelList
              val layoutChannelList  = ViewBindings.findChildViewById(root, id) as LinearLayout?
              if (layoutChannelList != null) {
                id = R.id.ll_cat
                val llCat  = ViewBindings.findChildViewById(root, id) as LinearLayout?
                if (llCat != null) {
                  id = R.id.recyclerView
                  val recyclerView  = ViewBindings.findChildViewById(root, id) as RecyclerView?
                  if (recyclerView != null) {
                    id = R.id.recyclerViewCat
                    val recyclerViewCat  = ViewBindings.findChildViewById(root, id) as RecyclerView?
                    if (recyclerViewCat != null) {
                      id = R.id.startLayout
                      // startLayout must be a ConstraintLayout; any other type makes this cast
                      // throw rather than reach the null check.
                      val startLayout  = ViewBindings.findChildViewById(root, id) as ConstraintLayout?
                      if (startLayout != null) {
                        id = R.id.tvTitle
                        val tvTitle  = ViewBindings.findChildViewById(root, id) as TextView?
                        if (tvTitle != null) {
                          id = R.id.viewLine
                          // viewLine is only required to be present; like endLayout it is looked
                          // up as a plain View.
                          val viewLine  = ViewBindings.findChildViewById<View>(root, id)
                          if (viewLine != null) {
                            // The top view of the layout must be a ConstraintLayout or this cast
                            // throws ClassCastException.
                            return LiveCatDialogeFragmentBinding((root as ConstraintLayout), endLayout,
                                includeProgressBar, ivBack, ivNext, ivPrev, recyclerView, recyclerViewCat)
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if ivNext is missing, id still holds R.id.ivNext, and its full resource name
    // goes into the error message.
    val missingId : String  = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(missingId))
  }
}
