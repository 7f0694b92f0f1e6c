/*
 * Shows the About screen: loadData fills in the version label, and setupListeners wires the back
 * button and the contact icons to the goToSkype, goToTelegram, goToWhatsApp and goToYoutube calls
 * while setting which icons stay visible.
 */
package com.velbevel.devplayer.activities

import android.view.View
import base.BaseBindingActivity
import app.databinding.dns.ActivityAboutBinding
import com.xtream.millertv.store.R

class AboutActivity : BaseBindingActivity<ActivityAboutBinding>(
    ActivityAboutBinding::inflate
) {

    override fun loadData() {

        var versionText = getString(R.string.version)
        // The suffix is a fixed literal added to the localized label, so changing the shown
        // version means editing this string.
        versionText += "-1.5"

        binding.tvAppVersion.text = versionText
    }

    override fun observeData() {}

    override fun setupListeners() {
        binding.includeAppBar.btnBack.setOnClickListener {
            finish()
        }

        binding.ivGram.visibility = View.GONE
        binding.ivSkype.setOnClickListener {
            goToSkype()
        }

        binding.ivTele.setOnClickListener {
            goToTelegram()
        }

        binding.ivWhatsApp.setOnClickListener {
            goToWhatsApp()
        }

        // Visibility is set after the listeners are attached, so ivTele keeps its click handler
        // while hidden and WhatsApp is shown regardless of the layout's setting.
        binding.ivWhatsApp.visibility = View.VISIBLE
        binding.ivTele.visibility = View.GONE
        binding.ivYoutube.setOnClickListener {
            goToYoutube()
        }
    }
}
