/*
 * Robolectric tests of the M3U login form, which M3uLogActivity hosts in a fragment. `form()`
 * stores the allowed panel address Base64-encoded under "panelNDS", starts the activity, and
 * returns the fragment's binding; it also keeps the activity and its controller in fields so later
 * steps can drive the lifecycle. The tests cover saving an accepted playlist, the message and
 * shake for each refused input, and which sign-in states make the screen leave for the dashboard.
 */
package com.velbevel.devplayer.activities

import android.util.Base64
import app.home.M3uLogFragment
import app.prefs.AppPreferences
import com.velbevel.databinding.FragmentM3uLogBinding
import com.xtream.millertv.store.R
import data.MultiUserDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class M3uLogActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: M3uLogActivity
    /**
     * Kept so a test can pause and resume the activity created by the latest `form()` call.
     */
    private lateinit var controller: ActivityController<M3uLogActivity>

    private fun form(): FragmentM3uLogBinding {
        AppPreferences.putString("panelNDS", Base64.encodeToString("127.0.0.1:8080".toByteArray(), Base64.NO_WRAP))
        controller = Robolectric.buildActivity(M3uLogActivity::class.java).setup()
        activity = controller.get()
        // The binding is read from the fragment placed in fragmentContainer, because the form
        // fields live there and not in the activity layout.
        return (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as M3uLogFragment).binding
    }

    @Test
    fun allowedPanelIsSavedAndOpensTheM3uImport() {
        val binding = form()
        binding.etName.setText("Playlist")
        binding.etP3.setText("127.0.0.1:8080")
        binding.includeButtons.buttonAdd.performClick()
        // `peek` waits for the launch without consuming it, so the next line can still read the
        // intent.
        await { shadowOf(activity).peekNextStartedActivity() }
        assertEquals(ImportM3uActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val saved = MultiUserDatabase(app).getUsers().single()
        assertEquals(listOf("Playlist", "http://127.0.0.1:8080", "xtream code m3u"), listOf(saved.name, saved.p3, saved.type))
        assertEquals(saved.p3, AppPreferences.getString("url", ""))
    }

    @Test
    fun eachRefusalShowsItsMessageAndShakesTheField() {
        val binding = form()
        // An empty submit must set the required error on the address field and start a shake
        // animation on it.
        binding.includeButtons.buttonAdd.performClick()
        assertEquals(app.getString(R.string.required), binding.etP3.error)
        assertNotNull(binding.etP3.animation)
        // Fills address and EPG, submits, and returns the latest toast text.
        fun refusal(address: String, epg: String = ""): String {
            binding.etP3.setText(address)
            binding.etEPG.setText(epg)
            binding.includeButtons.buttonAdd.performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals(app.getString(R.string.remove_white_space), refusal("127.0.0.1 :8080"))
        assertEquals(app.getString(R.string.url_not_valid), refusal("10.0.0.9:80"))
        assertEquals(app.getString(R.string.url_not_valid), refusal("127.0.0.1:8080", "not a url"))
        assertNotNull(binding.etEPG.animation)
        assertTrue(MultiUserDatabase(app).getUsers().isEmpty())
    }

    @Test
    fun loginOpensProfilesAndOnlyASignInLeavesForTheDashboard() {
        val binding = form()
        assertFalse(activity.isFinishing)
        // Login opens the profiles screen and leaves the form open.
        binding.includeButtons.buttonLogin.performClick()
        assertEquals(MultiUserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Rebinds the fields to a new activity that exists before the sign-in flag is set.
        form()
        AppPreferences.editor!!.putBoolean("userLogin", true).putString("userId", "1").apply()
        // An activity created after the flag is already set is expected to stay after pause and
        // resume, while the one that was open when the flag changed finishes on resume and opens
        // the dashboard.
        assertFalse(Robolectric.buildActivity(M3uLogActivity::class.java).setup().pause().resume().get().isFinishing)
        controller.pause().resume()
        assertTrue(activity.isFinishing)
        assertEquals("com.velbevel.devplayer.activities.DashboardActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }
}
