package utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import callbacks.PinCallback
import com.velbevel.devplayer.activities.AppActivity
import com.xtream.millertv.store.R
import app.prefs.AppPreferences

/**
 * The app's dialogs: plain ones from a layout, yes/no confirmations, the exit question, the
 * parental PIN and the sort choice.
 */
object DialogUtils {

    /** A title-less dialog on [layoutId] with a see-through window; the caller fills and shows it. */
    fun create(context: Context, layoutId: Int): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutId)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    fun createDialog(context: Context, layoutId: Int) = create(context, layoutId)

    /**
     * Yes/no question on confirmation_dialog: an empty [title] or [message] keeps the layout's
     * text, null button texts keep OK and Cancel. Yes calls [callback]'s onConfirm, No its onCancel.
     */
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        callback: PinCallback,
        positiveText: String? = null,
        negativeText: String? = null
    ): Dialog {
        val dialog = create(context, R.layout.confirmation_dialog)
        dialog.setCanceledOnTouchOutside(false)
        if (!title.isNullOrEmpty()) dialog.findViewById<TextView>(R.id.tvTitle).text = title
        if (!message.isNullOrEmpty()) dialog.findViewById<TextView>(R.id.tvDescription).text = message
        val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
        val btnNo = dialog.findViewById<Button>(R.id.btn_no)
        if (positiveText != null) btnYes.text = positiveText
        if (negativeText != null) btnNo.text = negativeText
        btnYes.setOnClickListener {
            dialog.dismiss()
            callback.onConfirm()
        }
        btnNo.setOnClickListener {
            dialog.dismiss()
            callback.onCancel()
        }
        btnYes.onFocusChangeListener = FocusChangeListener(btnYes, context, false)
        btnNo.onFocusChangeListener = FocusChangeListener(btnNo, context, false)
        dialog.show()
        return dialog
    }

    fun showConfirmationDialog(context: Context, title: String?, message: String?, callback: PinCallback) =
        showConfirmDialog(context, title, message, callback)

    fun showAlertDialog(context: Context, title: String?, message: String?, callback: PinCallback) =
        showConfirmDialog(context, title, message, callback)

    /** Asks whether to leave the app; yes closes every screen of the task. */
    fun showExitDialog(activity: Activity) {
        showConfirmDialog(activity, "", activity.getString(R.string.exit_app), object : PinCallback {
            override fun onConfirm() = activity.finishAffinity()
        })
    }

    /**
     * Asks for the parental PIN. The right [pin] closes the dialog and calls onConfirm; a wrong
     * one keeps it open with an error; Cancel calls onCancel. [parentalControlDataBase] is the
     * store the callers read [pin] from. Null without a context.
     */
    fun showPinDialog(
        context: Context?,
        parentalControlDataBase: Any?,
        pin: String?,
        callback: PinCallback
    ): Dialog? {
        if (context == null) return null
        val dialog = create(context, R.layout.pin_dialog)
        dialog.setCancelable(false)
        val etPin = dialog.findViewById<EditText>(R.id.etPin)
        val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
        val btnNo = dialog.findViewById<Button>(R.id.btn_no)
        btnYes.setOnClickListener {
            if (etPin.text.toString() == pin) {
                dialog.dismiss()
                callback.onConfirm()
            } else {
                etPin.error = context.getString(R.string.wrong_pin)
            }
        }
        btnNo.setOnClickListener {
            dialog.dismiss()
            callback.onCancel()
        }
        btnYes.onFocusChangeListener = FocusChangeListener(btnYes, context, false)
        btnNo.onFocusChangeListener = FocusChangeListener(btnNo, context, false)
        dialog.show()
        return dialog
    }

    /**
     * Lets the user pick a sort order for [type]; the choice is stored under [type] (0 = default)
     * and handed to [callback].
     */
    fun showSortDialog(context: Context, type: String, callback: (Int) -> Unit) {
        val checked = AppPreferences.preferences?.getInt(type, 0) ?: 0
        AlertDialog.Builder(context)
            .setSingleChoiceItems(R.array.sort_options, checked) { dialog, which ->
                AppPreferences.editor?.putInt(type, which)?.apply()
                dialog.dismiss()
                callback(which)
            }
            .show()
    }

    /** True when the device has a connected network. */
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = AppActivity.appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun isNetworkAvailable() = isConnected()
}
