package listeners

import android.view.View
import androidx.fragment.app.findFragment
import app.databinding.dns.AppBarBinding
import ui.folder.FoldersFragment
import utils.DialogUtils

/**
 * 1: the folder list's sort icon opens the folder sort dialog ("foldersort") and loads the folders
 * again in the new order.
 */
class SortClickListener(private val appBar: AppBarBinding, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            1 -> appBar.root.findFragment<FoldersFragment>().let { fragment ->
                DialogUtils.showSortDialog(fragment.requireActivity(), "foldersort") { fragment.loadFolders() }
            }
        }
    }
}
