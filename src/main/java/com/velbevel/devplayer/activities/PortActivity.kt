/*
 * Splash-type screen that applies window flags from WindowUtils before showing its layout.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import com.xtream.millertv.store.R
import ui.BaseSplashActivity
import utils.WindowUtils

class PortActivity : BaseSplashActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    WindowUtils.applyFlags(this)
    setContentView(R.layout.activity_port)
  }
}
