/*
 * Dialog button listeners for the external player screen. The install buttons open a store page
 * and then finish the activity, and the cancel buttons dismiss the dialog and finish it.
 */
package ui

import android.app.Activity
import android.content.DialogInterface

/** Buttons of the "install MX Player / VLC" dialogs of ExternalPlayerActivity: both close the screen. */
class InstallMxListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        openStorePage(activity, "com.mxtech.videoplayer.ad")
        // finish runs right after the store is launched, so the store opens while this screen
        // closes.
        activity.finish()
    }
}

class CancelMxListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.finish()
    }
}

class InstallVlcListener(private val activity: Activity, private val code: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Only code 0 opens VLC's store page; any other code just finishes the screen.
        if (code == 0) openStorePage(activity, "org.videolan.vlc")
        activity.finish()
    }
}

/**
 * Every click is delegated to a CancelMxListener, so it dismisses the dialog and finishes the
 * activity the same way.
 */
class CancelVlcListener(code: Int, activity: Activity) : DialogInterface.OnClickListener by CancelMxListener(activity)
