/*
 * Hosts MainFragment in fragmentContainer. onCreate runs setupViews and the window setup before
 * the layout is set, then places a new MainFragment. On non-tablets, configuration changes
 * delivered to this activity recreate it, and the navigation and status bar colors are reapplied
 * on each resume.
 */
package com.velbevel.devplayer.activities

import android.content.res.Configuration
import android.os.Bundle
import base.BaseActivity4
import com.xtream.millertv.store.R
import app.home.MainFragment
import utils.DeviceUtils
import utils.WindowUtils

class EnterActivity : BaseActivity4() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!DeviceUtils.isTablet(this)) {
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        WindowUtils.setupWindow(this)

        // Set the content view
        setContentView(R.layout.activity_enter)

        val mainFragment = MainFragment()
        // savedInstanceState is not checked, so each creation, including one after recreate,
        // places a fresh MainFragment.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, mainFragment).commit()
    }


    override fun onResume() {
        super.onResume()
        if (!DeviceUtils.isTablet(this)){
            // An exception from setting the bar colors is printed and swallowed, so onResume
            // continues.
            try {
                window?.navigationBarColor = DeviceUtils.getBarColor(this)
                window?.statusBarColor=DeviceUtils.getBarColor(this)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
