/*
 * Starts PortActivity and checks that its window has the full-screen flag and that the content
 * frame holds exactly one child view.
 */
package com.velbevel.devplayer.activities

import android.view.ViewGroup
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PortActivityTest {
    @Test
    fun showsItsLayoutFullScreen() {
        val port = Robolectric.buildActivity(PortActivity::class.java).setup().get()
        // The bitwise and tests only FLAG_FULLSCREEN, so other window flags do not affect the
        // check.
        assertTrue(port.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertEquals(1, port.findViewById<ViewGroup>(android.R.id.content).childCount)
    }
}
