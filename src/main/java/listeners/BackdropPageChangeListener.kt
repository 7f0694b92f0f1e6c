package listeners

import androidx.viewpager.widget.ViewPager

/** The movie backdrop pager's page listener; the pager needs no action on a page change. */
class BackdropPageChangeListener : ViewPager.SimpleOnPageChangeListener()
