package t3

import android.app.Activity
import android.widget.TextView
import com.xtream.millertv.store.R

/** Shows on the update screen whether [latestVersion] is an available update; an empty version is a failed check. */
class UpdateCheckRunnable(
    private val activity: Activity,
    private val isUpdateAvailable: Boolean,
    private val latestVersion: String
) : Runnable {
    override fun run() {
        activity.findViewById<TextView>(R.id.tvUpdateStatus)?.text = when {
            isUpdateAvailable -> activity.getString(R.string.update_available, latestVersion)
            latestVersion.isEmpty() -> activity.getString(R.string.update_check_failed)
            else -> activity.getString(R.string.app_up_to_date)
        }
    }
}
