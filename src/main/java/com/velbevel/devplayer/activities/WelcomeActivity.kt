package com.velbevel.devplayer.activities

import android.content.Intent
import app.databinding.dns.WelcomeBinding
import base.BindingActivity
import com.velbevel.ndplayer.activities.MainActivity

/**
 * Where a user with no signed-in profile lands: the Xtream login, the M3U playlist login or the
 * local media player.
 */
class WelcomeActivity : BindingActivity<WelcomeBinding>(WelcomeBindingInflater) {

    override fun runHooks() {
        with(binding) {
            loadAds(rlAds, null)
            ivBack?.setOnClickListener { finish() }
            tvLoginWithXtreamCodeApi.setOnClickListener { open(EnterActivity::class.java) }
            tvLoadYourPlaylistUrl.setOnClickListener { open(M3uLogActivity::class.java) }
            tvLocalMedia.setOnClickListener { open(MainActivity::class.java) }
        }
    }

    private fun open(target: Class<*>) = startActivity(Intent(this, target))
}
