/*
 * Robolectric tests for choosing, launching and managing external video players. They cover the
 * saved player choice, the hand-off of a stream URL to another app, the install prompt when that
 * app is missing, and adding or removing players in the list screens. Four helpers support them:
 * `install` makes a package look installed, `external` starts ExternalPlayerActivity with a URL
 * and a player type, `row` forces a RecyclerView to create its rows, and `confirm` answers the
 * latest yes/no dialog. Each test starts from a fresh application, so packages installed or
 * resolve entries added in one test do not carry into the next.
 */
package com.velbevel.devplayer.activities

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.xtream.millertv.store.R
import data.ExternalPlayerDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import utils.PlaybackUtils

@RunWith(RobolectricTestRunner::class)
class ExternalPlayersTest {
    /**
     * One application instance per test, shared by every helper and assertion in that test.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs the tasks queued on the paused main looper; clicks and selections whose effects are
     * posted need this before their results can be checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Registers a PackageInfo carrying only a package name, which is enough for the activity's
     * lookups to treat that app as installed.
     */
    private fun install(packageName: String) =
        shadowOf(app.packageManager).installPackage(PackageInfo().also { it.packageName = packageName })

    /**
     * `setup()` drives create, start and resume, so any launch, dialog or finish from start-up has
     * already happened when this returns. Passing null as `url` sends a null extra rather than the
     * default.
     */
    private fun external(type: String?, url: String? = "http://127.0.0.1:9/live/a/b/1.m3u8") =
        Robolectric.buildActivity(ExternalPlayerActivity::class.java,
            Intent(app, ExternalPlayerActivity::class.java).putExtra("url", url).putExtra("player_type", type)).setup().get()

    private fun RecyclerView.row(position: Int): View {
        // Without a measure and layout pass the RecyclerView binds no view holders, so
        // `findViewHolderForAdapterPosition` would return null and the `!!` would throw.
        measure(0, 0); layout(0, 0, 1000, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun confirm() {
        // The yes button sits in the layout of the latest dialog; the following idle lets the
        // posted save or delete finish.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        idle()
    }

    @Test
    fun playerSelectionPreselectsAndSavesTheChoice() {
        // The movie choice is stored as the VLC package, and the test expects the movie spinner to
        // select index 3, "VLC Player" in the four-item list. The live choice is unset, so the
        // live spinner stays on index 0.
        AppPreferences.putString("Movie_player_package_name", "org.videolan.vlc")
        val activity = Robolectric.buildActivity(PlayerSelectionActivity::class.java).setup().get()
        val binding = activity.binding
        assertEquals(listOf("Native Player", "Default Player", "MX Player", "VLC Player"),
            (0 until binding.spinnerLive.count).map { binding.spinnerLive.getItemAtPosition(it) })
        assertEquals(3, binding.spinnerMovie.selectedItemPosition)
        assertEquals(0, binding.spinnerLive.selectedItemPosition)
        assertEquals(View.GONE, binding.catchupSpinnerView.visibility)

        // Index 2 is "MX Player"; the test expects the selection listener, run on idle, to store
        // the MX package under the live key.
        binding.spinnerLive.setSelection(2)
        idle()
        assertEquals("com.mxtech.videoplayer.ad", AppPreferences.getString("live_player_package_name", null))

        // Stored panel credentials go into the stream URL, which for stream "7" must end in
        // "/live/u/p/7.ts".
        listOf("url" to "http://127.0.0.1:9", "username" to "u", "password" to "p").forEach { AppPreferences.putString(it.first, it.second) }
        PlaybackUtils.play(activity, StreamDataModel(), "7", "live")
        val external = shadowOf(activity).nextStartedActivity
        assertEquals(ExternalPlayerActivity::class.java.name, external.component!!.className)
        assertEquals("mx", external.getStringExtra("player_type"))
        assertTrue(external.getStringExtra("url")!!.endsWith("/live/u/p/7.ts"))
        // Only movie and live choices were stored, so series playback is expected to stay in the
        // built-in player.
        PlaybackUtils.play(activity, StreamDataModel(), "7", "series")
        assertEquals(StreamLiveExoIJKPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun externalPlayerHandsTheStreamToTheChosenApp() {
        // Only the pro MX package is installed. A null player type is expected to pick MX, put the
        // stream URL in the intent data, and finish the activity.
        install("com.mxtech.videoplayer.pro")
        val mx = external(null)
        val mxIntent = shadowOf(mx).nextStartedActivity
        assertEquals("com.mxtech.videoplayer.pro", mxIntent.component!!.packageName)
        assertEquals("http://127.0.0.1:9/live/a/b/1.m3u8", mxIntent.dataString)
        assertTrue(mx.isFinishing)

        install("org.videolan.vlc")
        val vlcIntent = shadowOf(external("vlc")).nextStartedActivity
        assertEquals("org.videolan.vlc", vlcIntent.`package`)
        assertEquals(Intent.ACTION_VIEW, vlcIntent.action)

        // A type that is neither "mx" nor "vlc" is expected to be used directly as the target
        // package.
        val other = external("com.example.player")
        assertEquals("com.example.player", shadowOf(other).nextStartedActivity.`package`)
        assertTrue(other.isFinishing)
    }

    @Test
    fun missingPlayerOffersInstallAndNoUrlPlaysNothing() {
        // VLC is not installed here, so the test expects an alert. Its positive button must open
        // the store page for VLC and finish the activity.
        val vlc = external("vlc")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.alert_vlc_player), shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("market://details?id=org.videolan.vlc", shadowOf(vlc).nextStartedActivity.dataString)
        assertTrue(vlc.isFinishing)

        // With activity checking on, starting an intent that nothing resolves throws; the MX
        // prompt is still expected to appear.
        shadowOf(app).checkActivities(true)
        external("mx")
        assertEquals(app.getString(R.string.alert_mx_player), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        // With no URL the activity must finish without starting anything.
        val empty = external("mx", null)
        assertTrue(empty.isFinishing)
        assertEquals(null, shadowOf(empty).nextStartedActivity)
    }

    @Test
    fun addedPlayersListAddsHelpsAndRemoves() {
        val activity = Robolectric.buildActivity(AddedExternalPlayerActivity::class.java).setup().get()
        val binding = activity.binding
        // A fresh database is expected to hold two players, MX and VLC.
        assertEquals(2, binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, binding.addPlayerView.visibility)

        binding.includeAppBar.btnAdd.performClick()
        assertEquals(ShowExternalPlayerListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        binding.includeAppBar.btnHelp.performClick()
        assertEquals(app.getString(R.string.external_player_help), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        // Row 0 holds MX; removing it needs the confirm dialog before the database and the adapter
        // both drop the entry.
        binding.recyclerView.row(0).findViewById<View>(R.id.ivRemove).performClick()
        confirm()
        assertFalse(ExternalPlayerDatabase(app).hasPlayer("com.mxtech.videoplayer.ad"))
        assertEquals(1, binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun noAddedPlayerShowsTheAddView() {
        // Removing both default players leaves the list empty, which must swap the list for the
        // add view.
        ExternalPlayerDatabase(app).run { removePlayer("com.mxtech.videoplayer.ad"); removePlayer("org.videolan.vlc") }
        val binding = Robolectric.buildActivity(AddedExternalPlayerActivity::class.java).setup().get().binding
        assertEquals(View.VISIBLE, binding.addPlayerView.visibility)
        assertEquals(View.GONE, binding.recyclerView.visibility)
    }

    @Test
    fun installedVideoAppIsAddedAfterConfirmation() {
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.player"; name = "Play" }
            nonLocalizedLabel = "Example Player"
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://"), "video/*"), info)
        val activity = Robolectric.buildActivity(ShowExternalPlayerListActivity::class.java).setup().get()
        val row = activity.getBinding().recyclerView.row(0)
        assertEquals("Example Player", row.findViewById<TextView>(R.id.tvPlayerName).text.toString())

        // Clicking a row and confirming must save the package and close the list screen.
        row.performClick()
        confirm()
        assertTrue(ExternalPlayerDatabase(app).hasPlayer("com.example.player"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noInstalledVideoAppShowsNoData() {
        // With no resolvable video apps, the no-data view replaces the list.
        val binding = Robolectric.buildActivity(ShowExternalPlayerListActivity::class.java).setup().get().getBinding()
        assertEquals(View.VISIBLE, binding.noData.root.visibility)
        assertEquals(View.GONE, binding.recyclerView.visibility)
    }
}
