/*
 * Shows a screen offering other apps to install and refreshes its ad containers on every resume.
 * setupViews attaches click handlers to the three install labels, and setupAddUserView sets the
 * app bar title and back handler. There is nothing to observe from a view model.
 */
package com.velbevel.devplayer.activities

import com.xtream.millertv.store.R
import app.databinding.dns.OtherAppBinding
import ui.ActionClickListener
import ui.ActivityClickListener
import ui.BackClickListener
import ui.BaseTabActivity
import ui.InstallClickListener

class OtherAppActivity : BaseTabActivity<OtherAppBinding>(OtherAppActivityBindingInflater) {

    val packageZeusTv = "com.example.zeustvmax"
    val packageMediaPlayer = "com.example.mediaplayer"
    val packagePersonalDiary = "com.example.personaldiary"

    override fun observeViewModel() {
        /* no-op */
    }

    override fun onResume() {
        super.onResume()
        // Ads reload on each resume, not only on creation. rlAds2 is passed as is and may be null.
        binding.apply { loadAds(rlAds, rlAds2) }
    }

    override fun setupAddUserView() {
        binding.apply {
            // The back arrow gets a BackClickListener, and the title is set from resources.
            includeAppBar.ivBack.setOnClickListener(BackClickListener(6, this@OtherAppActivity))
            includeAppBar.tvTitle.text = getString(R.string.other_application)
        }
    }

    override fun setupViews() {
        binding.apply {
            tvInstallMediaPlayer.setOnClickListener(InstallClickListener(5, this@OtherAppActivity))

            tvInstallDiary.setOnClickListener(ActivityClickListener(5, this@OtherAppActivity))

            tvInstallXtreamPlayer.setOnClickListener(ActionClickListener(6, this@OtherAppActivity))
        }
    }
}
