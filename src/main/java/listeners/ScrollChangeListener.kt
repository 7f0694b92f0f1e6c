package listeners

import androidx.core.widget.NestedScrollView
import app.home.HomeFragment

/** Scroll of a screen's list; code 1 (home) needs nothing on scroll. */
class ScrollChangeListener(private val code: Int, private val fragment: HomeFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}
}
