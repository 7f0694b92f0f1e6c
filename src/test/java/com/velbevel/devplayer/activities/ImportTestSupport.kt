package com.velbevel.devplayer.activities

import app.prefs.AppPreferences
import org.robolectric.shadows.ShadowLooper

/** Signs the panel user in as the Xtream login leaves it. */
fun signIn(url: String, password: String = "demo123") {
    AppPreferences.editor!!.putString("url", url).putString("username", "demo").putString("password", password)
        .putString("userId", "1").apply()
}

/** Runs the main looper until [value] gives something (background work lands there). */
fun <T> await(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        ShadowLooper.idleMainLooper()
        value()?.let { return it }
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(20)
    }
}
