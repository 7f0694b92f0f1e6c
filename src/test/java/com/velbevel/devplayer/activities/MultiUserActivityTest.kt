/*
 * Drives the profile list screen under Robolectric against a MultiUserDatabase of saved profiles.
 * It checks that tapping a row signs that profile in and opens the matching import screen, and
 * that the edit, delete, add and back controls behave as expected. It also checks that a signed-in
 * user can add an M3U playlist by going through the welcome, form, import and dashboard screens,
 * and that wide screens list profiles in a grid. Each test seeds profiles with save, starts the
 * screen with open and reaches rows through row. Tests that need a panel run a PanelServer inside
 * use, so the server closes when the test ends.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.home.M3uLogFragment
import app.prefs.AppPreferences
import com.velbevel.devplayer.models.MultiUserDBModel
import com.xtream.millertv.store.R
import data.MultiUserDatabase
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
import org.robolectric.shadows.ShadowDialog
import testutil.PanelServer

@RunWith(RobolectricTestRunner::class)
class MultiUserActivityTest {
    /**
     * Built on the Robolectric application, so the activity lists the same rows; tests write it to
     * seed profiles and read it back to check deletes and additions.
     */
    private val users = MultiUserDatabase(RuntimeEnvironment.getApplication())

    /**
     * Every profile gets the credentials demo/demo123 and the given server as p3; the type string
     * decides which import screen a tap opens. The saved model is returned so tests can read the
     * id the database assigned.
     */
    private fun save(name: String, server: String, type: String) = MultiUserDBModel().apply {
        this.name = name; p1 = "demo"; p2 = "demo123"; p3 = server; this.type = type
    }.also { users.save(it) }

    /**
     * setup runs create, start and resume, so the binding and its adapter exist when the test
     * reads them.
     */
    private fun open() = Robolectric.buildActivity(MultiUserActivity::class.java).setup().get()

    /**
     * A RecyclerView has no size until it is measured, so no holders are bound. Laying it out at
     * 1000 by 1000 pixels binds the first rows, and the !! fails the test if the position was not
     * laid out.
     */
    private fun row(activity: MultiUserActivity, position: Int): View = activity.binding.recyclerView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1000)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun tappingAnotherProfileSignsInAndImportsItsContent() = PanelServer().use { server ->
        val xtream = save("Home", server.url, "xtream code api")
        // The second profile has the m3u type, so a tap on it is expected to open
        // ImportM3uActivity rather than ImportActivity.
        save("List", "http://127.0.0.1:8080", "xtream code m3u")
        // A userId of "0" matches neither saved profile, so the tap is a switch to another
        // account.
        AppPreferences.putString("userId", "0")
        // All six category and data import flags are set to true; the test then expects the switch
        // to still lead to ImportActivity and to store series streams under the new id.
        listOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "seriesDataApiStatus",
            "liveCategoryApiStatus", "liveDataApiStatus").forEach { AppPreferences.putBoolean(it, true) }
        var activity = open()
        assertEquals(2, activity.binding.recyclerView.adapter!!.itemCount)
        // Row 0 is "Home", the API profile, so the test relies on rows following save order.
        row(activity, 0).performClick()
        // Sign-in finishes after the click returns, so the test waits until a start is queued
        // before consuming it.
        await { shadowOf(activity).peekNextStartedActivity() }
        val import = shadowOf(activity).nextStartedActivity
        assertEquals(ImportActivity::class.java.name, import.component?.className)
        assertTrue(AppPreferences.getBoolean("userLogin", false))
        assertEquals(xtream.id, AppPreferences.getString("userId", ""))
        // The import screen runs from the captured intent. Once it queues its own next start, the
        // series streams for the new profile id must be in StreamDataBase.
        val importing = Robolectric.buildActivity(ImportActivity::class.java, import).setup().get()
        await { shadowOf(importing).peekNextStartedActivity() }
        assertTrue(StreamDataBase(RuntimeEnvironment.getApplication()).getStreams(xtream.id!!, "series").isNotEmpty())
        // A fresh screen reflects the new sign-in. Row 1 is the M3U profile, and its server
        // address must end up in the "url" preference.
        activity = open()
        row(activity, 1).performClick()
        await { shadowOf(activity).peekNextStartedActivity() }
        assertEquals(ImportM3uActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("http://127.0.0.1:8080", AppPreferences.getString("url", ""))
    }

    @Test
    fun editReloadsDeleteAsksAddOpensWelcomeBackAsksToExit() {
        val profile = save("Home", "http://127.0.0.1:1", "xtream code api")
        val activity = open()
        row(activity, 0).findViewById<View>(R.id.btnEdit).performClick()
        // Edit opens for a result and passes the profile as the "model" parcel.
        val edit = shadowOf(activity).nextStartedActivityForResult
        assertEquals("Home", edit.intent.getParcelableExtra<MultiUserDBModel>("model")!!.name)
        // The rename stands in for the editor's save; RESULT_OK must make the screen reload, so
        // row 0 then shows "Den".
        users.save(profile.apply { name = "Den" })
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, Intent())
        assertEquals("Den", row(activity, 0).findViewById<TextView>(R.id.tvName).text)
        row(activity, 0).findViewById<View>(R.id.btnDelete).performClick()
        // Delete asks first. Confirming removes the only profile, which must leave the empty view
        // visible.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        assertTrue(users.getUsers().isEmpty())
        assertEquals(View.VISIBLE, activity.binding.emptyView.visibility)
        activity.binding.addUserView.performClick()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Back must raise a dialog and leave the activity running.
        activity.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun signedInUserAddsAnM3uPlaylistFromProfilesOnAPhone() = PanelServer().use { server ->
        val address = server.url.removePrefix("http://")
        // panelNDS holds the test server's host and port, Base64 encoded with NO_WRAP. The form's
        // address field later gets the same value without the scheme.
        AppPreferences.putString("panelNDS", Base64.encodeToString(address.toByteArray(), Base64.NO_WRAP))
        signIn(server.url)
        AppPreferences.putBoolean("userLogin", true)
        val profiles = open()
        profiles.binding.addUserView.performClick()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, shadowOf(profiles).nextStartedActivity).setup().get()
        welcome.binding.tvLoadYourPlaylistUrl.performClick()
        val form = Robolectric.buildActivity(M3uLogActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        assertFalse(form.isFinishing)
        val fields = (form.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as M3uLogFragment).binding
        fields.etName.setText("List")
        fields.etP3.setText(address)
        fields.includeButtons.buttonAdd.performClick()
        // await unwraps the intent the form queues and then the one the import queues. Reaching
        // DashboardActivity means the playlist import completed.
        val importing = Robolectric.buildActivity(ImportM3uActivity::class.java, await { shadowOf(form).nextStartedActivity }).setup().get()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, await { shadowOf(importing).nextStartedActivity }).setup().get()
        assertFalse(dashboard.isFinishing)
        // single fails unless exactly one profile is named "List"; that profile must be the
        // signed-in userId and have movie, series and live streams.
        val id = users.getUsers().single { it.name == "List" }.id!!
        assertEquals(id, AppPreferences.getString("userId", null))
        listOf("movie", "series", "live").forEach { assertTrue(StreamDataBase(RuntimeEnvironment.getApplication()).getStreams(id, it).isNotEmpty()) }
    }

    @Test
    fun phonesListOneColumnTabletsTwo() {
        // Default qualifiers give a plain list layout. setQualifiers only affects activities
        // created afterwards, so the second open() sees sw600dp and a two-span grid.
        assertFalse(open().binding.recyclerView.layoutManager is GridLayoutManager)
        RuntimeEnvironment.setQualifiers("sw600dp")
        assertEquals(2, (open().binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
    }
}
