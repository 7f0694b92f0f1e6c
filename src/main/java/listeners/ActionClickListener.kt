package listeners

import android.view.View
import ui.folder.FoldersFragment
import utils.DialogUtils

/** 19: the folder sort dialog ("foldersort"); the folders load again in the new order. */
class ActionClickListener(private val code: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            19 -> (target as FoldersFragment).let { fragment ->
                DialogUtils.showSortDialog(fragment.requireActivity(), "foldersort") { fragment.loadFolders() }
            }
        }
    }
}
