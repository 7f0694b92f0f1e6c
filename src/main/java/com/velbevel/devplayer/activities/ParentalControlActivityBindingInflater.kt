/*
 * Inflates the parental-control layout and builds a ParentalControlBinding from the app bar, the
 * two ad containers, the tab strip and the pager. Required lookups throw NullPointerException with
 * the resource name. rlAds2 may be null, and adGroup is looked up without being required or used.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.xtream.millertv.store.R
import app.databinding.dns.AppBarBinding
import app.databinding.dns.ParentalControlBinding

object ParentalControlActivityBindingInflater : (LayoutInflater) -> ParentalControlBinding {
    override fun invoke(inflater: LayoutInflater): ParentalControlBinding {
        // The root is passed to the binding uncast, so this inflater places no constraint on the
        // layout's root type.
        val rootView = inflater.inflate(R.layout.activity_parental_control, null, false)
        // Looked up but neither required nor kept in the binding
        val adGroup = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.adGroup)

        val includeAppBar = ViewBindings.findChildViewById<View>(rootView, R.id.includeAppBar)
            ?.let(AppBarBinding::bind)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.includeAppBar)}")

        val rlAds = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.rlAds)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.rlAds)}")

        // May be absent and is handed to loadAds as is.
        val rlAds2 = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.rlAds2)

        // The tab strip and pager are required because loadTabs sets the pager adapter and links
        // the tabs to it.
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tabLayout)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tabLayout)}")

        val viewPager = ViewBindings.findChildViewById<ViewPager>(rootView, R.id.viewPager)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.viewPager)}")

        return ParentalControlBinding(
            rootView,
            includeAppBar,
            rlAds,
            rlAds2,
            tabLayout,
            viewPager
        )
    }

}
