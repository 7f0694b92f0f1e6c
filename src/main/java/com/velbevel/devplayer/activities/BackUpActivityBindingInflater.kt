/*
 * Builds ActivityBackUpBinding by hand. It inflates activity_back_up with no parent and looks up
 * each view by ID, throwing a NullPointerException that names the resource when a required view is
 * absent. The app bar and button bar layouts are included, so they are wrapped with
 * AppBarBinding.bind and ButtonBarBinding.bind. The object is a function from LayoutInflater to
 * the binding, which lets BackUpActivity hand it straight to BaseActivity's constructor.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.xtream.millertv.store.R
import databinding.ActivityBackUpBinding
import app.databinding.dns.AppBarBinding
import app.databinding.dns.ButtonBarBinding

object BackUpActivityBindingInflater :
    (LayoutInflater) -> ActivityBackUpBinding {

    override fun invoke(layoutInflater: LayoutInflater): ActivityBackUpBinding {
        // With a null root and attachToRoot false, the inflated root comes back detached, and this
        // function is the only place the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_back_up, null, false)

        val adGroup = view.findViewById<ConstraintLayout>(R.id.adGroup)
        val btnBrowse = view.findViewById<Button>(R.id.btnBrowse)
            ?: throw missingView(view, R.id.btnBrowse)
        val checkboxExternalPlayer =
            view.findViewById<CheckBox>(R.id.checkboxExternalPlayer)
                ?: throw missingView(view, R.id.checkboxExternalPlayer)
        val checkboxFavorite =
            view.findViewById<CheckBox>(R.id.checkboxFavorite)
                ?: throw missingView(view, R.id.checkboxFavorite)
        val checkboxParentalControl =
            view.findViewById<CheckBox>(R.id.checkboxParentalControl)
                ?: throw missingView(view, R.id.checkboxParentalControl)
        val checkboxPlaylist =
            view.findViewById<CheckBox>(R.id.checkboxPlaylist)
                ?: throw missingView(view, R.id.checkboxPlaylist)
        val checkboxRecentWatch =
            view.findViewById<CheckBox>(R.id.checkboxRecentWatch)
                ?: throw missingView(view, R.id.checkboxRecentWatch)
        val checkboxSettings = view.findViewById<CheckBox>(R.id.checkboxSettings)
            ?: throw missingView(view, R.id.checkboxSettings)
        // Required in the layout, but not kept in the binding
        view.findViewById<CheckBox>(R.id.checkboxUserProfile)
            ?: throw missingView(view, R.id.checkboxUserProfile)
        val includeAppBar = view.findViewById<View>(R.id.includeAppBar)
            ?: throw missingView(view, R.id.includeAppBar)
        // bind is given the included layout's root view, found under the ID of its include tag.
        val appBarBinding = AppBarBinding.bind(includeAppBar)
        val includedButton = view.findViewById<View>(R.id.includedButton)
            ?: throw missingView(view, R.id.includedButton)
        val buttonBarBinding = ButtonBarBinding.bind(includedButton)

        val rlAds = view.findViewById<RelativeLayout>(R.id.rlAds)
            ?: throw missingView(view, R.id.rlAds)
        // Among the views passed to the binding, only this one is not null-checked, so the binding
        // may receive null for rlAds2.
        val rlAds2 = view.findViewById<RelativeLayout>(R.id.rlAds2)
        val textTitle = view.findViewById<TextView>(R.id.textTitle)
            ?: throw missingView(view, R.id.textTitle)
        val tvPath = view.findViewById<TextView>(R.id.tvPath)
            ?: throw missingView(view, R.id.tvPath)

        // The arguments are positional and must follow ActivityBackUpBinding's constructor order,
        // with the root passed as a plain View.
        return ActivityBackUpBinding(
            view,
            btnBrowse,
            checkboxExternalPlayer,
            checkboxFavorite,
            checkboxParentalControl,
            checkboxPlaylist,
            checkboxRecentWatch,
            checkboxSettings,
            appBarBinding,
            buttonBarBinding,
            rlAds,
            rlAds2,
            textTitle,
            tvPath,
        )
    }

    /**
     * getResourceName turns the ID into its "package:type/name" form for the message. It throws
     * Resources.NotFoundException if the ID is unknown.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
