/*
 * Inflates the multi-user layout by hand and wires its views into a MultiUserBinding. Each lookup
 * uses ViewBindings.findChildViewById and throws NullPointerException naming the missing resource,
 * so a broken layout fails at inflation rather than on a later view access. One required view,
 * ivAddBig, is checked but not kept.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.xtream.millertv.store.R
import app.databinding.dns.AppBarBinding
import app.databinding.dns.MultiUserBinding

object MultiUserActivityBindingInflater : (LayoutInflater) -> MultiUserBinding {
    override fun invoke(inflater: LayoutInflater): MultiUserBinding {
        // Inflated with no parent and attachToRoot false, so no parent layout params are applied
        // here.
        val view = inflater.inflate(R.layout.activity_multi_user, null, false)
        val addUserView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.addUserView)
            ?: throw NullPointerException("Missing required view with ID: "
            .plus(view.resources.getResourceName(R.id.addUserView)))
        val emptyView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.emptyView)
            ?: throw NullPointerException("Missing required view with ID: "
                .plus(view.resources.getResourceName(R.id.emptyView)))
        // The included app bar is found as a plain View and wrapped with AppBarBinding.bind, which
        // makes its children (ivBack, ivAdd, tvTitle and others) reachable through the binding.
        val appbar = ViewBindings.findChildViewById<View>(view, R.id.includeAppBar)?.let(AppBarBinding::bind)
            ?: throw NullPointerException("Missing required view with ID: "
                .plus(view.resources.getResourceName(R.id.includeAppBar)))
        // Required in the layout, but not kept in the binding
        val addBig = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAddBig)
            ?: throw NullPointerException("Missing required view with ID: "
                .plus(view.resources.getResourceName(R.id.ivAddBig)))
        val recyclerview = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: "
                .plus(view.resources.getResourceName(R.id.recyclerView)))
        val restorebackup = ViewBindings.findChildViewById<LinearLayout>(view, R.id.restoreBackupView)
            ?: throw NullPointerException("Missing required view with ID: "
                .plus(view.resources.getResourceName(R.id.restoreBackupView)))

        // The root is cast to RelativeLayout, so a layout whose root is any other type throws
        // ClassCastException here.
        return MultiUserBinding(
            view as RelativeLayout,
            addUserView,
            emptyView,
            appbar,
            recyclerview,
            restorebackup
        )
    }
}
