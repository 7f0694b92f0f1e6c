package base

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.velbevel.devplayer.activities.EditProfileActivity

/** Clicks that act on their screen; [code] names the screen. */
class PasswordToggleListener(private val code: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            // The eye shows or hides the password.
            4 -> (activity as EditProfileActivity).binding.etP2.apply {
                transformationMethod =
                    if (transformationMethod is PasswordTransformationMethod) null else PasswordTransformationMethod.getInstance()
            }
        }
    }
}
