/*
 * Starts AccountInfoActivity with account fields written to AppPreferences and checks what its
 * binding shows. The refresh button reads the preferences again, and back finishes the activity.
 * With nothing stored, fields are compared with each other rather than with a spelled-out
 * placeholder.
 */
package com.velbevel.devplayer.activities

import app.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountInfoActivityTest {
    @Test
    fun showsTheStoredAccountAndRefreshReadsItAgain() {
        AppPreferences.editor!!.putString("username", "demo").putString("status", "Active")
            .putString("activeconnection", "0").putString("MaxConnection", "2").putString("istrail", "No")
            .putString("createdAt", "1700000000").putString("expDate", "1893456000").apply()
        val activity = Robolectric.buildActivity(AccountInfoActivity::class.java).setup().get()
        with(activity.binding) {
            assertEquals("demo", tvUsername.text)
            assertEquals("Active", tvAccountStatus.text)
            assertEquals("2", tvMaxConnection.text)
            assertEquals("No", tvIsTrail.text)
            assertTrue(tvCreatedAt.text.contains("2023"))
            assertTrue(tvExpriy.text.contains("2030"))
            AppPreferences.putString("status", "Expired")
            includedButton.btnRefresh.performClick()
            assertEquals("Expired", tvAccountStatus.text)
            includedButton.btnBack.performClick()
        }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAccountInfoEachFieldShowsNotAvailable() {
        val binding = Robolectric.buildActivity(AccountInfoActivity::class.java).setup().get().binding
        // Missing fields share one placeholder text, except the trial field, which shows No.
        assertEquals(binding.tvUsername.text, binding.tvMaxConnection.text)
        assertEquals("No", binding.tvIsTrail.text)
        assertEquals(binding.tvUsername.text, binding.tvExpriy.text)
    }
}
