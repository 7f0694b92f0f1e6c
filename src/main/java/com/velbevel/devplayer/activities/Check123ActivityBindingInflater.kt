/*
 * Builds Check123Binding from the check123 layout, failing with a named NullPointerException when
 * a required view is missing. Only the two text views are kept in the binding.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xtream.millertv.store.R
import databinding.Check123Binding

object Check123ActivityBindingInflater :
    (LayoutInflater) -> Check123Binding {

    override fun invoke(layoutInflater: LayoutInflater): Check123Binding {
        val view = layoutInflater.inflate(R.layout.check123, null, false)

        // Required in the layout, but not kept in the binding
        view.findViewById<LinearLayout>(R.id.ll_check123Failed)
            ?: throw missingView(view, R.id.ll_check123Failed)
        val tvAppLink = view.findViewById<TextView>(R.id.tvAppLink)
            ?: throw missingView(view, R.id.tvAppLink)
        val tvCheckFailed = view.findViewById<TextView>(R.id.tvCheckFailed)
            ?: throw missingView(view, R.id.tvCheckFailed)

        // The cast requires check123's root element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        return Check123Binding(
            view as LinearLayout,
            tvAppLink,
            tvCheckFailed,
        )
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
