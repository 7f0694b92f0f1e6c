package toast

import android.content.Context
import androidx.annotation.StringRes
import utils.AppToast

/** Toasts for view models, which hold no activity: shown with the given (application) context. */
class ToastHelper(val context: Context) {

    fun showToast(@StringRes resId: Int) = showText(context.getString(resId))

    fun showText(message: String) = AppToast.make(3000, 3, context, message).show()
}
