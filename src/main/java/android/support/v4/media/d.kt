package android.support.v4.media

import com.velbevel.devplayer.activities.AppActivity
import utils.AppToast

/** The short name the code calls for a toast without a context: d.g(duration, type, message). */
object d {
    @JvmStatic
    fun g(duration: Int, type: Int, message: String) =
        AppToast.make(duration, type, AppActivity.appContext(), message).show()
}
