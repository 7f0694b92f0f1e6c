package com.velbevel.devplayer.activities

import android.app.Application
import android.content.Context
import app.prefs.AppPreferences

/**
 * The application class: holds the app context for code without one and opens the settings store.
 */
class AppActivity : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppPreferences.open(this)
    }

    companion object {
        private lateinit var instance: AppActivity

        fun appContext(): Context = instance.applicationContext
    }
}
