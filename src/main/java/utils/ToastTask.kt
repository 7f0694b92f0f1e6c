package utils

import android.content.Context
import com.xtream.millertv.store.R

/** Shows the "Refreshed" toast once the M3U import is done; posted to the UI thread. */
class ToastTask(private val duration: Int, private val context: Context) : Runnable {
    override fun run() {
        AppToast.make(duration, 1, context, context.getString(R.string.Refreshed)).show()
    }
}
