/*
 * Inflates the theme layout and builds its ThemeBinding by looking up each child view by ID.
 * Required lookups are nested, so the binding is returned only when every one of them is non-null.
 * Otherwise control falls out of the nesting to a NullPointerException that names the first
 * missing view. rlAds2 is optional and can reach the binding as null.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.xtream.millertv.store.R
import app.databinding.dns.AppBarBinding
import app.databinding.dns.ThemeBinding

/**
 * The object implements the function type, so it can be passed wherever a (LayoutInflater) ->
 * ThemeBinding factory is expected.
 */
object ThemeBindingInflater : (LayoutInflater) -> ThemeBinding {

    override fun invoke(inflater: LayoutInflater): ThemeBinding {
        // Inflating with a null parent and attachToRoot false returns the layout root unattached,
        // leaving the caller to set it as content.
        val rootView = inflater.inflate(R.layout.activity_theme, null, false)
        // Optional view, looked up but not part of the binding
        val adGroup = ViewBindings.findChildViewById(rootView, R.id.adGroup) as ConstraintLayout?
        var missingId = R.id.includeAppBar
        val appBarView = ViewBindings.findChildViewById<View>(rootView, missingId)

        // missingId is set to each ID before its lookup, so a failed check leaves it naming the
        // first missing view.
        if (appBarView != null) {
        // The included app bar is bound into its own AppBarBinding, so its title and back button
        // are reached through binding.appBar.
        val appBarBinding = AppBarBinding.bind(appBarView)
        missingId = R.id.radioGroup
        val radioGroup = ViewBindings.findChildViewById(rootView, missingId) as RadioGroup?
        if (radioGroup != null) {
        missingId = R.id.radioTheme1
        val radioTheme1 = ViewBindings.findChildViewById(rootView, missingId) as RadioButton?
        if (radioTheme1 != null) {
        missingId = R.id.radioTheme2
        val radioTheme2 = ViewBindings.findChildViewById(rootView, missingId) as RadioButton?
        if (radioTheme2 != null) {
        missingId = R.id.radioTheme3
        val radioTheme3 = ViewBindings.findChildViewById(rootView, missingId) as RadioButton?
        if (radioTheme3 != null) {
        missingId = R.id.radioTheme4
        val radioTheme4 = ViewBindings.findChildViewById(rootView, missingId) as RadioButton?
        if (radioTheme4 != null) {
        missingId = R.id.radioTheme5
        val radioTheme5 = ViewBindings.findChildViewById(rootView, missingId) as RadioButton?
        if (radioTheme5 != null) {
        missingId = R.id.rlAds
        val rlAds = ViewBindings.findChildViewById(rootView, missingId) as RelativeLayout?
        if (rlAds != null) {
        // rlAds2 is not checked, so callers must accept a null second ad container.
        val rlAds2 = ViewBindings.findChildViewById(rootView, R.id.rlAds2) as RelativeLayout?
        return ThemeBinding(rootView, appBarBinding, radioGroup, radioTheme1, radioTheme2, radioTheme3, radioTheme4, radioTheme5, rlAds, rlAds2)
        }
        }
        }
        }
        }
        }
        }
        }
        // Reached only when a required lookup returned null; missingId still holds that view's ID.
        val resourceName = rootView.resources.getResourceName(missingId)
        // For example, if radioTheme3 is absent, missingId is still R.id.radioTheme3 and the
        // message carries that view's full resource name.
        throw NullPointerException("Missing required view with ID: $resourceName")



    }
}
