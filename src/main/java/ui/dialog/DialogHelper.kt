/*
 * Builds the app's modal dialogs: a yes/no confirmation, a jump-time entry, a minute count and a
 * playback speed picker. createBottomDialog does the shared setup: no title bar, the content
 * layout, a translucent status bar, a transparent background and the bottom-to-top animation. The
 * jump, minutes and speed dialogs build on it, then find their buttons, set the OK and Cancel
 * texts, attach listeners and the focus highlight, stretch the window to full size and show it.
 * The minutes and speed dialogs keep their values in Ref holders and pass the same holder to the
 * step buttons and the OK listener, so all of them work on one value.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.xtream.millertv.store.R
import kotlin.jvm.internal.Ref
import java.text.DecimalFormat
import utils.FocusChangeListener
import listeners.ActionClickListener
import listeners.CancelListener
import listeners.MinutesUpListener
import listeners.SpeedUpListener
import listeners.SpeedDownListener
import player.JumpOkListener
import player.MinutesDownListener
import player.MinutesOkListener
import y4.ViewUtils
import callbacks.JumpTimeCallback
import callbacks.PinCallback
import callbacks.PlaybackSpeedCallback
import callbacks.MinutesCallback

object DialogHelper {
    
    /**
     * Create a bottom dialog with standard configuration
     */
    fun createBottomDialog(
        context: Context,
        layoutResId: Int
    ): Dialog {
        // requestWindowFeature must run before setContentView, because Android throws if a window
        // feature is requested after content is set.
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutResId)
        
        // If the window is null, this styling is skipped and the dialog still gets its layout. The
        // transparent drawable replaces the default dialog frame, so only the layout's own
        // background shows.
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // attributes can be null, and then no animation is set.
            attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
        }
        
        return dialog
    }
    
    /**
     * Set the focus change listener of a button
     */
    fun applyFocusHighlight(button: Button?, context: Context) {
        // A null button makes this a no-op. The third argument is passed as false, the same as in
        // showConfirmation.
        button?.onFocusChangeListener = FocusChangeListener(button, context, false)
    }
    
    /**
     * Show a confirmation dialog
     */
    fun showConfirmation(
        context: Context,
        message: String?,
        callback: PinCallback
    ) {
        // Any exception while building or showing the dialog is printed and swallowed, so the
        // caller gets neither a dialog nor a callback.
        try {
            val dialog = Dialog(context)
            // Unlike createBottomDialog, the animation is set on the window before the title
            // feature and the content are applied.
            dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.confirmation_dialog)
            // This blocks only cancelling by an outside touch; the back key is left at the
            // dialog's default.
            dialog.setCanceledOnTouchOutside(false)
            
            // The views are wired and the dialog shown only when a window exists; without one,
            // nothing is displayed.
            dialog.window?.let {
                val tvMessage = dialog.findViewById<TextView?>(R.id.tvDescription)
                // A null or empty message keeps the description text from the layout.
                if (!message.isNullOrEmpty()) tvMessage?.text = message
                
                // The lookup result is used without a null check, so a layout without btn_yes or
                // btn_no throws here and ends in the catch above.
                val btnOkay = dialog.findViewById<Button>(R.id.btn_yes)
                btnOkay.setOnClickListener(ConfirmYesListener(callback, dialog, 0))
                
                val btnCancel = dialog.findViewById<Button>(R.id.btn_no)
                btnCancel.setOnClickListener(ConfirmNoListener(callback, dialog))
                
                btnOkay.onFocusChangeListener = FocusChangeListener(btnOkay, context, false)
                btnCancel.onFocusChangeListener = FocusChangeListener(btnCancel, context, false)
                
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * Show jump time dialog
     */
    fun showJumpTimeDialog(
        context: Context,
        callback: JumpTimeCallback
    ) {
        // The jump and minutes dialogs take no initial value, while the speed dialog is seeded
        // from its caller.
        val dialog = createBottomDialog(context, R.layout.jump_time_dialog)
        
        val editText = dialog.findViewById<EditText>(R.id.jumpEditText)
        val btnOk = dialog.findViewById<Button?>(R.id.buttonPositive)
        val btnCancel = dialog.findViewById<Button?>(R.id.buttonNegative)
        
        btnOk?.text = context.getString(R.string.ok)
        btnCancel?.text = context.getString(R.string.cancel)
        
        // Cancel and OK both get the dialog; OK also gets the EditText, so the typed text is read
        // by JumpOkListener, not here.
        btnCancel?.setOnClickListener(DismissListener(dialog, 1))
        btnOk?.setOnClickListener(JumpOkListener(editText, callback, dialog, 1))
        
        applyFocusHighlight(btnOk, context)
        applyFocusHighlight(btnCancel, context)
        
        // MATCH_PARENT for both sides lets the layout place its panel within the whole screen.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
    
    /**
     * Show the minutes dialog
     */
    fun showMinutesDialog(
        context: Context,
        callback: MinutesCallback
    ) {
        // Minutes start at 15 for every call. The holder is shared by the text, both step buttons
        // and the OK listener, so OK receives whatever the steps left in it.
        val minute = Ref.IntRef()
        minute.element = 15
        
        val dialog = createBottomDialog(context, R.layout.speed_dialog)
        
        val minusBtn = dialog.findViewById<AppCompatImageButton?>(R.id.minusBtn)
        val plusBtn = dialog.findViewById<AppCompatImageButton?>(R.id.plusBtn)
        val textView = dialog.findViewById<TextView?>(R.id.speedText)
        val checkBox = dialog.findViewById<CheckBox?>(R.id.speedCheckBox)
        // This dialog reuses speed_dialog; its speed checkbox is passed to setGone here, while the
        // speed dialog keeps and binds it.
        ViewUtils.setGone(checkBox, true)
        
        val btnOk = dialog.findViewById<Button?>(R.id.buttonPositive)
        val btnCancel = dialog.findViewById<Button?>(R.id.buttonNegative)
        
        btnOk?.text = context.getString(R.string.ok)
        btnCancel?.text = context.getString(R.string.cancel)
        
        btnCancel?.setOnClickListener(CancelListener(dialog, 1))
        
        // The first label is "15 Min"; later updates go through the step listeners, which hold the
        // same TextView.
        textView?.text = "${minute.element} Min"
        
        btnOk?.setOnClickListener(MinutesOkListener(callback, minute, dialog, 2))
        
        applyFocusHighlight(btnOk, context)
        applyFocusHighlight(btnCancel, context)
        
        // Both step listeners get the same code 6, the same holder and the same label.
        minusBtn?.setOnClickListener(MinutesDownListener(6, minute, textView))
        plusBtn?.setOnClickListener(MinutesUpListener(6, minute, textView))
        
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
    
    /**
     * Show playback speed dialog
     */
    fun showPlaybackSpeedDialog(
        context: Context,
        initialSpeedEnabled: Boolean,
        initialSpeed: Float,
        callback: PlaybackSpeedCallback
    ) {
        // The holders are seeded from the caller and passed as objects, so the step, checkbox and
        // OK listeners all read and write the same speed and flag.
        val speed = Ref.FloatRef()
        speed.element = initialSpeed
        val speedEnabled = Ref.BooleanRef()
        speedEnabled.element = initialSpeedEnabled
        
        val dialog = createBottomDialog(context, R.layout.speed_dialog)
        
        val minusBtn = dialog.findViewById<AppCompatImageButton?>(R.id.minusBtn)
        val plusBtn = dialog.findViewById<AppCompatImageButton?>(R.id.plusBtn)
        val textView = dialog.findViewById<TextView?>(R.id.speedText)
        val checkBox = dialog.findViewById<CheckBox?>(R.id.speedCheckBox)
        
        val btnOk = dialog.findViewById<Button?>(R.id.buttonPositive)
        val btnCancel = dialog.findViewById<Button?>(R.id.buttonNegative)
        
        btnOk?.text = context.getString(R.string.ok)
        btnCancel?.text = context.getString(R.string.cancel)
        
        // This Cancel uses DismissListener with 0, where the jump dialog passes 1.
        btnCancel?.setOnClickListener(DismissListener(dialog, 0))
        
        btnOk?.setOnClickListener(PlaybackSpeedListener(callback, speedEnabled, speed, dialog))
        
        applyFocusHighlight(btnOk, context)
        applyFocusHighlight(btnCancel, context)
        
        // "#.##" keeps at most two decimals and drops trailing zeros: 1.0f shows "1 X", 1.5f shows
        // "1.5 X", 1.25f shows "1.25 X".
        textView?.text = "${DecimalFormat("#.##").format(speed.element)} X"
        
        // The down and up buttons get different codes, 5 and 4, but share the speed holder and the
        // label.
        minusBtn?.setOnClickListener(SpeedDownListener(5, speed, textView))
        plusBtn?.setOnClickListener(SpeedUpListener(4, speed, textView))
        
        // The box starts from the caller's flag, and its click listener gets the same flag holder
        // as the OK listener.
        checkBox?.isChecked = speedEnabled.element
        checkBox?.setOnClickListener(ActionClickListener(16, speedEnabled))
        
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}
