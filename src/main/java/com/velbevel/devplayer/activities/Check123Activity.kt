package com.velbevel.devplayer.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.xtream.millertv.store.R

/** The "check failed" screen that MainActivity opens on an unsupported device: the message and the app's store link. */
class Check123Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = Check123ActivityBindingInflater(layoutInflater)
        setContentView(binding.root)
        binding.tvAppLink.text = getString(R.string.app_store_link, packageName)
    }
}
