package ui.folder

import android.view.View
import app.prefs.AppPreferences

/** Shows the folders as a list (0) or a grid (1), and keeps the choice ("folderviewtype"). */
class ViewTypeClickListener(private val fragment: FoldersFragment, private val viewType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        AppPreferences.editor?.putInt("folderviewtype", viewType)?.apply()
        fragment.updateViewTypeIcons()
        fragment.setupRecyclerView()
    }
}
