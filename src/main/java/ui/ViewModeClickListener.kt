package ui

import android.view.View
import app.prefs.AppPreferences
import com.velbevel.devplayer.activities.RecordingActivity
import dialogs.SortDialog
import listeners.SortListener

/** 0: the list button, which turns the files into a grid; 1: the sort dialog ("videodetailsort"). */
class ViewModeClickListener(private val activity: RecordingActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            0 -> showGrid(activity, true)
            1 -> SortDialog.show(activity, AppPreferences.prefs?.getInt("videodetailsort", 0) ?: 0, object : SortListener {
                override fun onSortSelected(selectedIndex: Int) {
                    AppPreferences.editor?.putInt("videodetailsort", selectedIndex)?.apply()
                    activity.loadRecordings()
                }
            })
        }
    }

    companion object {
        /** Keeps the grid or list choice ("videodetailviewtype"), swaps the buttons and lays the files out again. */
        fun showGrid(activity: RecordingActivity, grid: Boolean) {
            AppPreferences.editor?.putBoolean("videodetailviewtype", grid)?.apply()
            activity.binding.includeAppBar.listViewButton.visibility = if (grid) View.GONE else View.VISIBLE
            activity.binding.includeAppBar.gridViewButton.visibility = if (grid) View.VISIBLE else View.GONE
            activity.setupList()
        }
    }
}
