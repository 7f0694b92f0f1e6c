package pager

import androidx.viewpager.widget.ViewPager

/** The home favourites pager's page listener; the home screen needs nothing on a page change. */
class PageListener : ViewPager.SimpleOnPageChangeListener()
