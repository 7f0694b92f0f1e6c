/*
 * Runs BackUpActivity in its two modes, picked by the intent action "BackUp" or "restore", against
 * one file in the app's files directory. open() picks that file by clicking browse and feeding a
 * RESULT_OK reply with the file's uri back to the activity. One test backs up a favourite and a
 * theme value, changes both, restores and checks the stored values return. The others cover a
 * missing or unreadable file and a refused storage permission.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import app.prefs.AppPreferences
import com.velbevel.devplayer.models.StreamDataModel
import database.StreamDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackUpActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Both modes use the same path, so the restore reads what the backup wrote.
     */
    private val file get() = File(app.filesDir, "backup.dev")

    private fun open(action: String, pick: File?): BackUpActivity {
        val activity = Robolectric.buildActivity(BackUpActivity::class.java, Intent(action)).setup().get()
        if (pick != null) {
            activity.binding.btnBrowse.performClick()
            // The captured picker request supplies the intent that receiveResult needs to route
            // the reply to it.
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pick)))
        }
        return activity
    }

    @Test
    fun backUpWritesTickedPartsAndRestoreReadsThemBack() {
        signIn()
        val db = StreamDataBase(app)
        db.addFavourite("1", StreamDataModel().apply { type = "live"; streamId = "3" })
        AppPreferences.editor!!.putInt("themes", 3).apply()
        open("BackUp", file).binding.includedButton.btnAction.performClick()

        // Clearing the favourite and resetting the theme before the restore means the checks below
        // can only pass with values read from the file.
        db.clearFavourites("1", "live")
        AppPreferences.editor!!.putInt("themes", 1).apply()
        val activity = open("restore", file)
        activity.binding.includedButton.btnAction.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        assertEquals("3", db.getFavourites("1", "live").single().streamId)
        assertEquals(3, AppPreferences.preferences!!.getInt("themes", 0))
    }

    @Test
    fun restoreNeedsAReadableFile() {
        // With no file picked, the action shows only a toast and the activity stays open; a
        // plain-text file also fails to restore.
        var activity = open("restore", null)
        activity.binding.includedButton.btnAction.performClick()
        assertEquals("Please select a file", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        file.writeText("not a backup")
        activity = open("restore", file)
        activity.binding.includedButton.btnAction.performClick()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun refusedStoragePermissionLeadsToTheAppSettings() {
        val activity = open("BackUp", null)
        // A denial delivered directly, without a real request, makes the activity offer a dialog
        // whose yes button opens this app's details settings.
        activity.onRequestPermissionsResult(200, arrayOf("android.permission.READ_MEDIA_VIDEO"),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        latestDialog().clickYes()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
