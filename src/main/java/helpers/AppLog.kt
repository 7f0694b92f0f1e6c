/*
 * Writes debug or error logcat entries tagged with the simple class name of the object passed in,
 * falling back to "AppLog" when it is null.
 */
package helpers

import android.util.Log

/** Logs under the caller's class name. */
object AppLog {
    private fun tag(source: Any?) = source?.javaClass?.simpleName ?: "AppLog"

    fun log(source: Any?, message: String) {
        Log.d(tag(source), message)
    }

    fun logError(source: Any?, message: String) {
        Log.e(tag(source), message)
    }
}
