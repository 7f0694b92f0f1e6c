package ui

import androidx.activity.result.ActivityResultCallback
import com.velbevel.devplayer.activities.RecordingActivity

/** 1: the recordings' storage permission; granted loads the files, denied shows the no-data view. */
class PermissionResultCallback(private val code: Int, private val target: Any) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        when (code) {
            1 -> (target as RecordingActivity).run { if (granted) loadRecordings() else setContentVisible(false) }
        }
    }
}
