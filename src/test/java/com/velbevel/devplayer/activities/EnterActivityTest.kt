/*
 * Drives the sign-in form of EnterActivity against the PanelServer from testutil, through the
 * MainFragment binding. form() resets shared state, stores the server list under "dns", starts a
 * fresh activity and fills name, user and password. Results arrive after the click, so each check
 * waits with await for a launch, toast or stored value. One test follows an accepted login to
 * ImportActivity and the saved profile; the other collects the toast for each kind of refusal.
 */
package com.velbevel.devplayer.activities

import app.databinding.dns.SettingsBinding
import app.home.MainFragment
import app.prefs.AppPreferences
import com.velbevel.devplayer.models.MultiUserDBModel
import com.xtream.millertv.store.R
import data.MultiUserDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.PanelServer

@RunWith(RobolectricTestRunner::class)
class EnterActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: EnterActivity

    private fun form(servers: String, user: String, password: String): SettingsBinding {
        testutil.forgetEarlierTests()
        // The server list is comma-separated; with the closed port 1 listed first, logins still
        // reach the panel, so later entries are tried.
        AppPreferences.putString("dns", servers)
        activity = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        val binding = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as MainFragment).binding
        binding.etName.setText("Home")
        binding.etP1.setText(user)
        binding.etP2.setText(password)
        return binding
    }

    @Test
    fun activeAccountIsSavedWithItsInfoAndOpensTheImport() = PanelServer().use { server ->
        val binding = form("127.0.0.1:1, ${server.url}", "demo", "demo123")
        // The eye icon reveals the password by clearing the transformation method.
        binding.ivEyes.performClick()
        assertNull(binding.etP2.transformationMethod)
        binding.includeButton!!.btnAction.performClick()
        await { shadowOf(activity).peekNextStartedActivity() }
        assertEquals(ImportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The view model posts the success (which opens the import) before it stores the profile.
        val saved = await { MultiUserDatabase(app).getUsers().singleOrNull() }
        assertEquals(listOf("Home", "demo", server.url), listOf(saved.name, saved.p1, saved.p3))
        assertEquals("Active", AppPreferences.getString("status", ""))
        // userId is written on its own, so it is awaited separately and must equal the saved
        // profile's id.
        assertEquals(saved.id, await { AppPreferences.getString("userId", "")?.ifEmpty { null } })
    }

    @Test
    fun eachRefusalShowsItsMessage() = PanelServer().use { server ->
        fun attempt(servers: String, user: String, password: String): String {
            // Resetting toasts first makes await wait for this attempt's own message instead of an
            // earlier one.
            ShadowToast.reset()
            form(servers, user, password).includeButton!!.btnAction.performClick()
            await { ShadowToast.getTextOfLatestToast() }
            // No dialog is left showing once the message appears.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            return ShadowToast.getTextOfLatestToast()
        }
        // A blank server list fails validation before any request.
        assertEquals(app.getString(R.string.validation_un_pw_error), attempt(" ", "demo", "demo123"))
        assertEquals(app.getString(R.string.account_expire_message), attempt(server.url, "olduser", "old123"))
        // A wrong password yields this literal text rather than a string resource.
        assertEquals("Device Not Enabled Contact Your Provider", attempt("127.0.0.1:1," + server.url, "demo", "x"))
        // Saving the same user, password and server first makes an accepted login report that the
        // profile already exists.
        MultiUserDatabase(app).save(MultiUserDBModel().apply {
            p1 = "demo"; p2 = "demo123"; p3 = server.url; type = "xtream code api"
        })
        assertEquals(app.getString(R.string.profile_exist), attempt(server.url, "demo", "demo123"))
        // None of the refused attempts opened another screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
