package utils

import android.content.Context
import android.widget.Toast

/**
 * The app's message toast. [duration] is in milliseconds (over 2 s shows long); [type] is the
 * kind of message the callers pass (1 success, 3 error), shown alike.
 */
class AppToast(
    private val duration: Int,
    val type: Int,
    private val context: Context,
    private val message: String
) {
    fun show() {
        Toast.makeText(context, message, if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun make(duration: Int, type: Int, context: Context, message: String) = AppToast(duration, type, context, message)
    }
}
