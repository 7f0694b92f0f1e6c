package listeners

import android.view.View
import ui.folder.ViewTypeClickListener
import ui.folder.FoldersFragment

/** 17: the folder list's list button, which turns it into a grid. */
class ActivityClickListener(private val code: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            17 -> ViewTypeClickListener(target as FoldersFragment, 1).onClick(v)
        }
    }
}
