/*
 * An Observer that hands each new file list to RecordingActivity and rebuilds its list; code 1 is
 * the only case handled.
 */
package ui

import androidx.lifecycle.Observer
import com.velbevel.devplayer.activities.RecordingActivity
import com.velbevel.ndplayer.models.FileModel

/** 1: shows the recordings' files as they arrive. */
class FileListObserver(private val activity: RecordingActivity, private val code: Int) : Observer<ArrayList<FileModel>?> {
    override fun onChanged(value: ArrayList<FileModel>?) {
        when (code) {
            1 -> {
                // The list is stored before setupList so the rebuild reads the new files, and a
                // null list is stored as it is.
                activity.fileList = value
                activity.setupList()
            }
        }
    }
}
