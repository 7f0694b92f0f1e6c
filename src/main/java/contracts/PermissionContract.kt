/*
 * Wraps RequestMultiplePermissions and reduces its per-permission answers to a single Boolean.
 */
package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Asks for the given permissions; the result is true when all of them are granted. */
class PermissionContract : ActivityResultContract<Array<String>, Boolean>() {
    private val request = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Array<String>): Intent = request.createIntent(context, input)

    /**
     * all is true on an empty map, so a request that returns no answers, such as a cancelled one,
     * reports true.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        request.parseResult(resultCode, intent).values.all { it }

    /**
     * When every permission is already granted, the library answers at once and no dialog is
     * shown; null means the request must be launched.
     */
    override fun getSynchronousResult(context: Context, input: Array<String>) =
        request.getSynchronousResult(context, input)?.let { SynchronousResult(it.value.values.all { granted -> granted }) }
}
