package app.home

import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.velbevel.ndplayer.activities.MainActivity

/**
 * The answer to a permission request. 2: MainActivity's storage permission; granted shows the
 * content, denied shows the panel whose OK opens the app's settings.
 */
class PermissionResultListener(private val code: Int, private val target: Any) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        when (code) {
            2 -> (target as MainActivity).run {
                if (result.isNotEmpty() && result.values.all { it }) {
                    initContent()
                } else {
                    binding.llPermissionRequired.visibility = View.GONE
                    binding.llSettingPermission.visibility = View.VISIBLE
                }
            }
        }
    }
}
