package com.velbevel.devplayer.activities

import android.app.Dialog
import android.os.Looper
import android.widget.Button
import app.prefs.AppPreferences
import com.xtream.millertv.store.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Signs profile "1" in, so the screens read and write its stores. */
fun signIn() = AppPreferences.editor!!.putString("userId", "1").apply()

/** Runs what is queued on the main thread. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

/** Moves the clock past any click of an earlier test, so that the safe-click guard takes the next click. */
fun allowClick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun Dialog.clickYes() = findViewById<Button>(R.id.btn_yes).performClick()
