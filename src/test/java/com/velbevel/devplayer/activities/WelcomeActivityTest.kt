/*
 * Checks that DeviceUtils.redirectToLogin starts WelcomeActivity with FLAG_ACTIVITY_CLEAR_TASK and
 * finishes the caller, here a plain Activity. It then checks that the welcome screen's three
 * buttons open EnterActivity, M3uLogActivity and MainActivity.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.velbevel.ndplayer.activities.MainActivity
import utils.DeviceUtils

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    @Test
    fun redirectToLoginOpensTheWelcomeScreenInANewTask() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceUtils.redirectToLogin(from)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, intent.component?.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(from.isFinishing)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
        // Each click's intent is consumed, so every pass checks only the screen its own button
        // opened.
        for ((button, screen) in listOf(welcome.binding.tvLoginWithXtreamCodeApi to EnterActivity::class.java,
                welcome.binding.tvLoadYourPlaylistUrl to M3uLogActivity::class.java, welcome.binding.tvLocalMedia to MainActivity::class.java)) {
            button.performClick()
            assertEquals(screen.name, shadowOf(welcome).nextStartedActivity.component?.className)
        }
    }
}
