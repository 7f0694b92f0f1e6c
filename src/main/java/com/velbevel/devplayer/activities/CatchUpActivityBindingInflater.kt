/*
 * Builds ActivityCatchUpBinding for the catch-up screen in the same way, failing with a named
 * NullPointerException when a required view is missing. The app bar, no-data and progress bar
 * layouts are included, so each is wrapped through its own binding's bind.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.xtream.millertv.store.R
import databinding.ActivityCatchUpBinding
import app.databinding.dns.AppBarBinding
import app.databinding.dns.IncludeNoDataBinding
import app.databinding.dns.ProgressBarBinding

object CatchUpActivityBindingInflater :
    (LayoutInflater) -> ActivityCatchUpBinding {

    override fun invoke(layoutInflater: LayoutInflater): ActivityCatchUpBinding {
        val view = layoutInflater.inflate(R.layout.activity_catch_up, null, false)

        val includeAppBar = view.findViewById<View>(R.id.includeAppBar)
            ?: throw missingView(view, R.id.includeAppBar)
        val appBarBinding = AppBarBinding.bind(includeAppBar)

        val includeNoDataView = view.findViewById<View>(R.id.includeNoDataView)
            ?: throw missingView(view, R.id.includeNoDataView)
        val includeNoDataBinding = IncludeNoDataBinding.bind(includeNoDataView)

        val includeProgressBar = view.findViewById<View>(R.id.includeProgressBar)
            ?: throw missingView(view, R.id.includeProgressBar)
        val progressBarBinding = ProgressBarBinding.bind(includeProgressBar)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            ?: throw missingView(view, R.id.recyclerView)
        val rlAds = view.findViewById<RelativeLayout>(R.id.rlAds)
            ?: throw missingView(view, R.id.rlAds)

        // The cast requires activity_catch_up's root to be a RelativeLayout; any other root type
        // throws ClassCastException here.
        return ActivityCatchUpBinding(
            view as RelativeLayout,
            appBarBinding,
            includeNoDataBinding,
            progressBarBinding,
            recyclerView,
            rlAds,
        )
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
