package ui

import android.view.View
import databinding.ActivitySeriesDetailBinding

/** Focus actions by code: 0, the series screen's back button, scrolls the page back to the top. */
class FocusListener(private val binding: ActivitySeriesDetailBinding, private val code: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (code == 0 && hasFocus) binding.scrollView?.smoothScrollTo(0, 0)
    }
}
