/*
 * Robolectric tests of the local-media screens: the device check, the storage permission flow, the
 * folder list per tab, the folder detail screen and the rate-us prompt. Media are real one-byte
 * files under the shadow external storage, and the lists fill asynchronously, so tests poll with
 * waitUntil instead of a fixed idle. The top-level helpers are public to the package.
 * LocalMediaTab.lastShown survives between tests and is reset before each one.
 */
package com.velbevel.ndplayer

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velbevel.ndplayer.activities.LocalMediaTab
import android.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.prefs.AppPreferences
import com.velbevel.devplayer.activities.Check123Activity
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.velbevel.ndplayer.activities.DetailActivity
import com.velbevel.ndplayer.activities.MainActivity
import com.velbevel.ndplayer.models.FolderModel
import com.xtream.millertv.store.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.folder.FoldersFragment
import utils.PermissionUtils
import java.io.File

/**
 * Idles the main looper and checks up to 1000 times, sleeping 10 ms between tries so work on other
 * threads can post its results; after about 10 s without success the test fails.
 */
fun waitUntil(check: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

/**
 * Grants the application every permission PermissionUtils.permissions() lists, so the app's later
 * checks pass.
 */
fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.permissions())

/**
 * Robolectric lays nothing out on its own, so the list is measured and placed at 1080x1920 to
 * create view holders; a position outside that area has no holder and !! throws.
 */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Picks an option of the sort dialog that is showing. */
fun pickSort(index: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, index, 0) }

@RunWith(RobolectricTestRunner::class)
class LocalMediaTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * getExternalStorageDirectory is deprecated, hence the suppression; the file's folders are
     * created before its single byte is written.
     */
    @Suppress("DEPRECATION")
    private fun media(path: String) = File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs()
        writeText("x")
    }

    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * The fragment added last is the one a tab switch shows.
     */
    private fun MainActivity.folders() = supportFragmentManager.fragments.last() as FoldersFragment

    private fun FoldersFragment.names() = adapter!!.shown.map { it.folderName }

    @Before
    fun videoTab() {
        // The audio test sets lastShown to 1 and the value outlives a test, so each test restarts
        // from 0, the video tab.
        LocalMediaTab.lastShown = 0
    }

    @Test
    fun unsupportedDeviceOpensTheCheckScreen() {
        // With isActive false the main screen hands over to Check123Activity and finishes; that
        // screen shows the failed text and a link ending in the package name.
        AppPreferences.putBoolean("isActive", false)
        val main = startMain().get()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(Check123Activity::class.java.name, next.component!!.className)
        assertTrue(main.isFinishing)
        val check = Robolectric.buildActivity(Check123Activity::class.java, next).setup().get()
        assertEquals(app.getString(R.string.text_check_failed), check.findViewById<TextView>(R.id.tvCheckFailed).text)
        assertTrue(check.findViewById<TextView>(R.id.tvAppLink).text.endsWith(app.packageName))
    }

    @Test
    fun grantShowsFoldersAndDenialShowsSettings() {
        val main = startMain().get()
        assertEquals(View.VISIBLE, main.binding.llPermissionRequired.visibility)
        main.binding.buttonGrant.performClick()
        val request = shadowOf(main).lastRequestedPermission
        // -1 is PackageManager.PERMISSION_DENIED for every requested permission, which swaps the
        // request panel for the settings panel.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        assertEquals(View.GONE, main.binding.llPermissionRequired.visibility)
        assertEquals(View.VISIBLE, main.binding.llSettingPermission.visibility)
        main.binding.buttonOk.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)

        // After a real grant, Grant takes the granted path: navigation shows, and the folder list,
        // with no media present, ends on its empty view with the spinner gone.
        grantStorage()
        main.binding.buttonGrant.performClick()
        waitUntil { main.binding.navigation.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.binding.llSettingPermission.visibility)
        val empty = main.folders()
        waitUntil { empty.binding.includeNoDataFoundView.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, empty.binding.includeProgressBar.root.visibility)
    }

    @Test
    fun videoAndAudioTabsListTheirFoldersAndATapOpensOne() {
        // Only media files count per tab: Movies and Clips show for video and Music for audio,
        // while Docs, holding only a .txt, appears in neither.
        media("Movies/a.mp4"); media("Movies/b.mkv"); media("Clips/c.mp4"); media("Music/d.mp3"); media("Docs/e.txt")
        grantStorage()
        val main = startMain().get()
        val video = main.folders()
        waitUntil { video.adapter?.itemCount == 2 }
        assertEquals(setOf("Movies", "Clips"), video.names().toSet())

        main.binding.navigation.audioView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val audio = main.folders()
        waitUntil { audio.adapter?.itemCount == 1 }
        assertEquals(1, LocalMediaTab.lastShown)
        // Switching tabs replaces the video fragment rather than stacking a second one.
        assertEquals(listOf(audio), main.supportFragmentManager.fragments)
        audio.binding.recyclerView.row(0).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, next.component!!.className)
        assertEquals("Music", next.getParcelableExtra<FolderModel>("model")!!.folderName)
    }

    @Test
    fun aRecreatedAudioScreenKeepsItsType() {
        grantStorage()
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        val audio = FoldersFragment().apply { arguments = android.os.Bundle().apply { putString("type", "type_audio") } }
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, audio).commitNow()
        // Recreation rebuilds the fragment from its saved arguments, and folderType must still
        // read type_audio.
        host.recreate()
        assertEquals("type_audio", (host.get().supportFragmentManager.fragments.single() as FoldersFragment).folderType)
    }

    @Test
    fun foldersSwitchViewSearchSortAndRefresh() {
        media("Alpha/a.mp4"); media("Beta/b.mp4")
        grantStorage()
        val folders = startMain().get().folders()
        waitUntil { folders.adapter?.itemCount == 2 }
        val bar = folders.binding.includeAppBar

        // Each icon switches the layout and reveals the other icon to switch back: the list icon
        // gives a grid, and the grid icon gives a linear list.
        bar.listIcon.performClick()
        assertTrue(folders.binding.recyclerView.layoutManager is GridLayoutManager)
        assertEquals(View.VISIBLE, bar.gridIcon.visibility)
        bar.gridIcon.performClick()
        assertTrue(folders.binding.recyclerView.layoutManager !is GridLayoutManager)
        assertEquals(View.VISIBLE, bar.listIcon.visibility)

        bar.ivSearch.performClick()
        assertEquals(View.VISIBLE, bar.searchLayout.visibility)
        // The filter ignores case: "bet" keeps Beta.
        bar.searchEditText.setText("bet")
        waitUntil { folders.names() == listOf("Beta") }

        bar.ivSort.performClick()
        // Option 2 of the sort dialog orders Beta ahead of Alpha.
        pickSort(2)
        waitUntil { folders.names() == listOf("Beta", "Alpha") }

        val refresh = folders.binding.swipeRefreshLayout
        refresh.isRefreshing = true
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener is
        // read by reflection. isRefreshing is set first, as a swipe would set it, and the fragment
        // must clear it and show the toast when the reload ends.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        waitUntil { !refresh.isRefreshing }
        assertEquals(app.getString(R.string.refreshed_video_sucessfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun detailListsTheFolderFilesWithSortGridSearchPlayAndBack() {
        val dir = media("Movies/b.mp4").parentFile!!
        media("Movies/a.mkv"); media("Movies/notes.txt")
        val folder = FolderModel(dir.absolutePath, "Movies", "type_video", dir.absolutePath, 2)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, Intent(app, DetailActivity::class.java).putExtra("model", folder)).setup().get()
        val list = detail.binding.recyclerView
        fun names() = (list.adapter as adapters.FileAdapter?)?.shown?.map { it.name }
        // Only the two video files are listed; notes.txt is left out.
        waitUntil { names()?.size == 2 }
        assertEquals(View.GONE, detail.binding.includeProgressBar.progressBar.visibility)
        assertEquals("Movies", detail.binding.includeAppBar.tvTitle.text)
        val bar = detail.binding.includeAppBar

        bar.ivSort.performClick()
        pickSort(2)
        // Sort option 2 puts b.mp4 ahead of a.mkv.
        waitUntil { names() == listOf("b.mp4", "a.mkv") }
        bar.ivGridView.performClick()
        waitUntil { list.layoutManager is GridLayoutManager }
        assertEquals(View.VISIBLE, bar.ivListView.visibility)
        bar.ivSearch.performClick()
        // The search matches inside names: "a.m" keeps only a.mkv.
        bar.etSearch.setText("a.m")
        waitUntil { names() == listOf("a.mkv") }
        list.row(0).performClick()
        val play = shadowOf(detail).nextStartedActivity
        assertEquals(StreamLiveExoIJKPlayerActivity::class.java.name, play.component!!.className)
        // The file plays in the player screen with its path as the stream URL.
        assertEquals(File(dir, "a.mkv").path, play.getParcelableExtra<StreamDataModel>("streamModel")!!.url)
        bar.ivBack.performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun rateUsShowsFromThe81stStartAndOkOpensTheStore() {
        grantStorage()
        AppPreferences.editor!!.putInt("RateUsCount", 80).apply()
        // With 80 stored, the first start shows no dialog and the restart shows it; the two starts
        // leave the count at 82.
        val controller = startMain()
        assertNull(ShadowDialog.getLatestDialog())
        controller.pause().stop().start()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(82, AppPreferences.prefs!!.getInt("RateUsCount", 0))
        dialog.findViewById<Button>(R.id.buttonNegative).performClick()
        assertTrue(!dialog.isShowing)

        // Set back to 81, a single restart shows the prompt again. Its positive button opens the
        // store page for this package through a market: URI.
        AppPreferences.editor!!.putInt("RateUsCount", 81).apply()
        controller.stop().start()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.buttonPositive).performClick()
        val store = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }
}
