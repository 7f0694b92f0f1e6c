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

/** Lets the safe-click guard accept the next click and runs what is queued on the main thread. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun Dialog.clickYes() = findViewById<Button>(R.id.btn_yes).performClick()
