/*
 * Inflates the welcome layout and builds its WelcomeBinding through nested lookups by view ID.
 * Every required view must be found before the binding is returned; otherwise a
 * NullPointerException names the first one missing. ivBack and text are fetched without a check
 * and may be null.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.xtream.millertv.store.R
import app.databinding.dns.WelcomeBinding

/**
 * Serves as a (LayoutInflater) -> WelcomeBinding factory.
 */
object WelcomeBindingInflater : (LayoutInflater) -> WelcomeBinding {
    override fun invoke(inflater: LayoutInflater): WelcomeBinding {
        val rootView = inflater.inflate(R.layout.activity_welcome, null, false)
        // missingId is set before each required lookup, so at the throw it names the lookup that
        // failed.
        var missingId = R.id.buttonVpn
        val button = ViewBindings.findChildViewById(rootView, missingId) as Button?
        if (button != null) {
        missingId = R.id.ivAppLogo
        val appLogo = ViewBindings.findChildViewById(rootView, missingId) as ImageView?
        if (appLogo != null) {
        // Optional views: ivBack and text may be missing
        val back = ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
        missingId = R.id.ivImage
        // ivAppLogo and ivImage must exist for the method to succeed, yet neither is passed to
        // WelcomeBinding.
        val image = ViewBindings.findChildViewById(rootView, missingId) as ImageView?
        if (image != null) {
        missingId = R.id.rlAds
        val ads = ViewBindings.findChildViewById(rootView, missingId) as RelativeLayout?
        if (ads != null) {
        val text = ViewBindings.findChildViewById(rootView, R.id.text) as TextView?
        missingId = R.id.tvLoadYourPlaylistUrl
        // The tvLoadYourPlaylistUrl ID is bound as a Button.
        val tvLoadYourPlaylistText = ViewBindings.findChildViewById(rootView, missingId) as Button?
        if (tvLoadYourPlaylistText != null) {
        missingId = R.id.tvLocalMedia
        val tvLocalMedia = ViewBindings.findChildViewById(rootView, missingId) as Button?
        if (tvLocalMedia != null) {
        missingId = R.id.tvLoginWithXtreamCodeApi
        val tvLoginWithXtreamCodeApi = ViewBindings.findChildViewById(rootView, missingId) as Button?
        if (tvLoginWithXtreamCodeApi != null) {
        // back may be null here, while every other argument has passed its null check.
        return WelcomeBinding(rootView, button, back, ads, tvLoadYourPlaylistText, tvLocalMedia, tvLoginWithXtreamCodeApi)
        }
        }
        }
        }
        }
        }
        }

        // missingId holds the ID of the first required view found missing.
        val resourceName = rootView.resources.getResourceName(missingId)
        // For example, if only tvLocalMedia is absent, the lookups before it succeed and the
        // message names tvLocalMedia.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
