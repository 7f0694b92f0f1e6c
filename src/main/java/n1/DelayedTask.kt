package n1

import android.app.Activity
import com.velbevel.devplayer.models.StreamDataModel
import utils.LoadingDialogs
import utils.PlaybackUtils

/** Work posted for later: code 2 closes the loading dialog and plays [data], the dashboard's last live channel. */
class DelayedTask(private val code: Int, private val activity: Activity, private val data: Any?) : Runnable {
    override fun run() {
        if (code == 2) {
            LoadingDialogs.hide()
            val stream = data as StreamDataModel
            if (!activity.isFinishing) PlaybackUtils.play(activity, stream, stream.streamId, "live")
        }
    }
}
