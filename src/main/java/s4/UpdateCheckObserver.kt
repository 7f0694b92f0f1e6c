/*
 * Turns a version string from an update check into one call on the listener, and turns a failed
 * check into a call with "" and false.
 */
package s4

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import z3.UpdateListener

/** Tells [listener] the latest version and whether it is newer than the installed one; "" when the check failed. */
class UpdateCheckObserver(private val listener: UpdateListener) : Observer<String> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(latestVersion: String) =
        listener.onUpdateChecked(latestVersion, isNewer(latestVersion, AppInfoUtils.versionName()))

    override fun onError(e: Throwable) = listener.onUpdateChecked("", false)

    override fun onComplete() {}

    /**
     * Compares the dot-separated parts as numbers from the left, and a missing or non-numeric part
     * counts as 0: for "1.10" against "1.9", the parts 1 and 1 tie, then 10 beats 9, so the result
     * is true; "1.2" against "1.2.0" is equal and gives false.
     */
    private fun isNewer(latest: String, installed: String): Boolean {
        val a = latest.split('.').map { it.toIntOrNull() ?: 0 }
        val b = installed.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }
}
