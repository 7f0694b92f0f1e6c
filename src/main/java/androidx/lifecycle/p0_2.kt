@file:JvmName("p0_2")

package androidx.lifecycle

import android.view.View
import com.xtream.millertv.store.R

/** Stores [owner] as the lifecycle owner tag of this view's tree. */
public fun View.a(owner: LifecycleOwner?) {
  // A null owner overwrites any previously stored owner with null.
  setTag(R.id.view_tree_lifecycle_owner, owner)
}
