/*
 * Builds an OtherAppBinding from the other-app layout by looking up each view by ID. Most views
 * must be present, and a missing one throws NullPointerException naming its resource. Only the app
 * bar, the two ad containers and the three install labels reach the binding; the cards, icons and
 * texts are checked and then dropped. rlAds2 is the only lookup allowed to fail, so the binding
 * can carry null for it.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.xtream.millertv.store.R
import app.databinding.dns.AppBarBinding
import app.databinding.dns.OtherAppBinding

object OtherAppActivityBindingInflater : (LayoutInflater) -> OtherAppBinding {
    override fun invoke(inflater: LayoutInflater): OtherAppBinding {
        // Inflated detached from any parent. The root is cast to ConstraintLayout when the binding
        // is built.
        val rootView = inflater.inflate(R.layout.activity_other_app, null, false)
        // Views that are only required to exist, not kept in the binding
        val adGroup = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.adGroup)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.adGroup)}")

        // The card, icon and text lookups from here down to textXtreamPlayer only guard that these
        // views exist. Their values are not passed to the binding.
        val cardMediaPlayer = ViewBindings.findChildViewById<CardView>(rootView, R.id.cardMediaPlayer)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cardMediaPlayer)}")

        val cardOuter = ViewBindings.findChildViewById<CardView>(rootView, R.id.cardOuter)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cardOuter)}")

        val cardXtreamPlayer = ViewBindings.findChildViewById<CardView>(rootView, R.id.cardXtreamPlayer)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cardXtreamPlayer)}")

        val icon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.icon)}")

        val iconMediaPlayer = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iconMediaPlayer)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iconMediaPlayer)}")

        val iconXtreamPlayer = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iconXtreamPlayer)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iconXtreamPlayer)}")

        // The app bar include is wrapped with AppBarBinding.bind so OtherAppActivity can reach
        // ivBack and tvTitle through it.
        val includeAppBar = ViewBindings.findChildViewById<View>(rootView, R.id.includeAppBar)
            ?.let(AppBarBinding::bind)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.includeAppBar)}")

        // rlAds is required, unlike rlAds2 below. Both are later handed to loadAds.
        val rlAds = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.rlAds)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.rlAds)}")

        // Optional: may be absent from some layout variants
        val rlAds2 = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.rlAds2)

        val text = ViewBindings.findChildViewById<TextView>(rootView, R.id.text)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.text)}")

        val textMediaPlayer = ViewBindings.findChildViewById<TextView>(rootView, R.id.textMediaPlayer)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.textMediaPlayer)}")

        val textXtreamPlayer = ViewBindings.findChildViewById<TextView>(rootView, R.id.textXtreamPlayer)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.textXtreamPlayer)}")

        // The three install labels are the click targets OtherAppActivity wires in setupViews. A
        // missing label fails here instead of at click setup.
        val tvInstallDiary = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvInstallDiary)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvInstallDiary)}")

        val tvInstallMediaPlayer = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvInstallMediaPlayer)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvInstallMediaPlayer)}")

        val tvInstallXtreamPlayer = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvInstallXtreamPlayer)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvInstallXtreamPlayer)}")

        // Only six views plus the root are kept. The cast throws ClassCastException if the layout
        // root is not a ConstraintLayout.
        return OtherAppBinding(
            rootView as ConstraintLayout,
            includeAppBar,
            rlAds,
            rlAds2,
            tvInstallDiary,
            tvInstallMediaPlayer,
            tvInstallXtreamPlayer
        )
    }
}
