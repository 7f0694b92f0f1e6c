package listeners

import android.view.View
import androidx.fragment.app.Fragment

/** 20: leaves the screen that holds the fragment. */
class BackClickListener2(private val code: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            20 -> (target as Fragment).requireActivity().onBackPressed()
        }
    }
}
