package app.listener

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

/** The live channel picker's answer: the picked channel with its category and list. */
interface StreamSelectionListener {
    fun onCancel()

    fun onStreamSelected(
        streamModel: StreamDataModel?,
        categoryModel: CategoryModel?,
        lists: ArrayList<StreamDataModel>,
        isReload: Boolean
    )
}
