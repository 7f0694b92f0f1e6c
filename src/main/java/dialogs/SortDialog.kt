package dialogs

import android.content.Context
import android.app.AlertDialog
import com.xtream.millertv.store.R
import listeners.SortListener

/** The sort options, with [selectedIndex] ticked; a pick closes it and goes to the listener. */
object SortDialog {
    fun show(context: Context, selectedIndex: Int, listener: SortListener) {
        AlertDialog.Builder(context)
            .setSingleChoiceItems(R.array.sort_options, selectedIndex) { dialog, which ->
                dialog.dismiss()
                listener.onSortSelected(which)
            }
            .show()
    }
}
