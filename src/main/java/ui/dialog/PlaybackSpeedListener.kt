package ui.dialog

import android.app.Dialog
import android.view.View
import callbacks.PlaybackSpeedCallback
import kotlin.jvm.internal.Ref

/** OK of the playback speed dialog: hands on the enable flag and speed, and closes. */
class PlaybackSpeedListener(
    private val callback: PlaybackSpeedCallback,
    private val speedEnabled: Ref.BooleanRef,
    private val speed: Ref.FloatRef,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.onSpeedSelected(speedEnabled.element, speed.element)
        dialog.dismiss()
    }
}
