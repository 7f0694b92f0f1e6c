/*
 * Inflates the auto-play dialog layout and builds its binding, checking that each required child
 * view exists before returning. The object is itself a function of inflater, parent and attach
 * flag, so it can be handed to code that expects a binding factory. The first absent view stops
 * the checks and is reported by resource name in a NullPointerException.
 */
package app.livetv.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.dns.AutoPlayDialogLayoutBinding
import com.velbevel.devplayer.utils.fabbutton.FabButton
import com.xtream.millertv.store.R

object AutoPlayDialogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AutoPlayDialogLayoutBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): AutoPlayDialogLayoutBinding {
    // Inflating with attach set to false makes the call return the inflated layout, not the
    // parent, so root is always this layout's own top view.
    val root  = inflater.inflate(R.layout.auto_play_dialog_layout , parent, false)
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or the non-null assertion throws
      // NullPointerException before any lookup.
      parent!!.addView(root)
    }
    // id always holds the ID being looked up, so the first missing view is the one named in
    // the error.
    var id : Int = R.id.cancelAutoPlay
    // Each lookup sits inside the previous one's null check, so the views are checked in a fixed
    // order and checking stops at the first null.
    val cancelAutoPlay  = ViewBindings.findChildViewById(root, id) as TextView?
    if (cancelAutoPlay != null) {
      id = R.id.fabButton
      val fabButton  = ViewBindings.findChildViewById(root, id) as FabButton?
      if (fabButton != null) {
        id = R.id.fabParentView
        val fabParentView  = ViewBindings.findChildViewById(root, id) as LinearLayout?
        if (fabParentView != null) {
          id = R.id.ivBackdrop
          val ivBackdrop  = ViewBindings.findChildViewById(root, id) as ImageView?
          if (ivBackdrop != null) {
            id = R.id.iv_next_episode
            val ivNextEpisode  = ViewBindings.findChildViewById(root, id) as ImageView?
            if (ivNextEpisode != null) {
              id = R.id.rl_next_episode
              val rlNextEpisode  = ViewBindings.findChildViewById(root, id) as LinearLayout?
              if (rlNextEpisode != null) {
                id = R.id.tvDescription
                val tvDescription  = ViewBindings.findChildViewById(root, id) as TextView?
                if (tvDescription != null) {
                  id = R.id.tvTitle
                  val tvTitle  = ViewBindings.findChildViewById(root, id) as TextView?
                  if (tvTitle != null) {
                    // The layout's top view must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return AutoPlayDialogLayoutBinding((root as ConstraintLayout), fabButton,
                        fabParentView, ivBackdrop, tvTitle)
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if ivBackdrop is absent, id still equals R.id.ivBackdrop here, and
    // getResourceName yields its full "package:id/ivBackdrop" name for the message.
    val missingId : String  = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(missingId))
  }
}
