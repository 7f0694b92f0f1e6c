package listeners

import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref
import ui.folder.FoldersFragment
import utils.DialogUtils

/**
 * Click actions by code: 16 keeps the speed dialog's enable box in its shared flag; 19 opens the
 * folder sort dialog ("foldersort") and loads the folders again in the new order.
 */
class ActionClickListener(private val code: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            16 -> (target as Ref.BooleanRef).element = (v as CheckBox).isChecked
            19 -> (target as FoldersFragment).let { fragment ->
                DialogUtils.showSortDialog(fragment.requireActivity(), "foldersort") { fragment.loadFolders() }
            }
        }
    }
}
