package callbacks

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.ImportViewModel

/** Hands the playlist's entries, once read, to the import's view model to store. */
class M3uLoadCallback(private val viewModel: ImportViewModel) : (List<StreamDataModel>) -> Unit {
    override fun invoke(entries: List<StreamDataModel>) = viewModel.saveM3u(entries)
}
