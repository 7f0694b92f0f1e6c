package listeners

import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref
import ui.folder.FoldersFragment

/**
 * Click actions by code: 16 keeps the speed dialog's enable box in its shared flag; 19, the folder
 * list's search icon, opens the search in place of the title, or closes it and clears the text.
 */
class ActionClickListener(private val code: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            16 -> (target as Ref.BooleanRef).element = (v as CheckBox).isChecked
            19 -> (target as FoldersFragment).binding.includeAppBar.run {
                val open = searchLayout.visibility != View.VISIBLE
                searchLayout.visibility = if (open) View.VISIBLE else View.GONE
                clTitle.visibility = if (open) View.GONE else View.VISIBLE
                clearSearchButton.visibility = View.GONE
                if (!open) searchEditText.setText("")
            }
        }
    }
}
