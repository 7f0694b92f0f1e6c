/*
 * The application class. On creation it stores itself for appContext, opens AppPreferences and
 * enqueues the P5Json worker under the unique name p5Check. KEEP leaves an already queued or
 * running worker in place.
 */
package com.velbevel.devplayer.activities

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.prefs.AppPreferences
import com.velbevel.devplayer.utils.P5Json

/**
 * The application class: holds the app context for code without one and opens the settings store.
 */
class AppActivity : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppPreferences.open(this)
        WorkManager.getInstance(this).enqueueUniqueWork("p5Check", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(P5Json::class.java))
    }

    companion object {
        private lateinit var instance: AppActivity

        /**
         * Valid only after onCreate has run; before that, reading the lateinit instance throws.
         */
        fun appContext(): Context = instance.applicationContext
    }

    override fun getWorkManagerConfiguration() = Configuration.Builder().build()
}
