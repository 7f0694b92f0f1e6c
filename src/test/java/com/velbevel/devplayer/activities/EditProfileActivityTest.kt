/*
 * Opens EditProfileActivity on a profile already saved in MultiUserDatabase and tests the positive
 * button. Valid fields are saved and the activity finishes with RESULT_OK. Blank fields get a
 * Required error and leave the stored profile unchanged, and with no active network nothing
 * happens. The negative button finishes the activity.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.velbevel.devplayer.models.MultiUserDBModel
import data.MultiUserDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    private val users = MultiUserDatabase(RuntimeEnvironment.getApplication())
    /**
     * Property initialisers run in order, so the profile is stored before open() passes it as the
     * intent's model; the single() checks expect it to be the only stored row.
     */
    private val profile = MultiUserDBModel().apply {
        name = "Home"; p1 = "demo"; p2 = "demo123"; p3 = "http://127.0.0.1:1"; type = "xtream code api"
    }.also { users.save(it) }

    private fun open() = Robolectric.buildActivity(
        EditProfileActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EditProfileActivity::class.java).putExtra("model", profile)
    ).setup().get()

    @Test
    fun saveWritesTheProfileAndReturnsOk() {
        val activity = open()
        assertEquals("Home", activity.binding.etName.text.toString())
        activity.binding.etName.setText("Living room")
        activity.binding.includedButton.buttonPositive.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // single() also shows that the edit updated the existing row instead of adding a second
        // one.
        assertEquals("Living room", users.getUsers().single().name)
    }

    @Test
    fun emptyFieldsGetTheirErrorAndNothingIsSaved() {
        val activity = open()
        // A single space counts as empty, so the text is trimmed before validation.
        activity.binding.etName.setText(" ")
        activity.binding.includedButton.buttonPositive.performClick()
        assertEquals("Required", activity.binding.etName.error)
        activity.binding.etName.setText("Den")
        activity.binding.etP2.setText("")
        activity.binding.includedButton.buttonPositive.performClick()
        // Errors are set per field: p1 stays clear while only the blank p2 is flagged.
        assertNull(activity.binding.etP1.error)
        assertEquals("Required", activity.binding.etP2.error)
        assertFalse(activity.isFinishing)
        assertEquals("Home", users.getUsers().single().name)
    }

    @Test
    fun withoutNetworkSaveDoesNothingAndCancelGoesBack() {
        val context = RuntimeEnvironment.getApplication()
        // A null active network makes the app see no connection, so the save click does nothing.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val activity = open()
        activity.binding.includedButton.buttonPositive.performClick()
        assertFalse(activity.isFinishing)
        activity.binding.includedButton.buttonNegative.performClick()
        assertTrue(activity.isFinishing)
    }
}
