/*
 * Hosts M3uLogFragment in fragmentContainer. On non-TV devices it recreates itself on every
 * configuration change and calls moveToDashboard on each resume, while on TV it only shows the
 * fragment.
 */
package com.velbevel.devplayer.activities

import android.content.res.Configuration
import com.xtream.millertv.store.R
import databinding.ActivityEnterBinding
import app.home.M3uLogFragment
import ui.BaseM3uLogActivity
import utils.DeviceUtils

class M3uLogActivity : BaseM3uLogActivity<ActivityEnterBinding>(ActivityEnterBinding::inflate) {

    override fun setupClickListeners() = Unit
    override fun onReady() = Unit

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!DeviceUtils.isTv(this)) {
            recreate()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!DeviceUtils.isTv(this)) {
            moveToDashboard()
        }
    }

    override fun setupContent() {
        val fragment = M3uLogFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContainer, fragment)
        // commit is asynchronous, so the fragment is attached after the current main-thread work
        // completes.
        transaction.commit()
    }
}
