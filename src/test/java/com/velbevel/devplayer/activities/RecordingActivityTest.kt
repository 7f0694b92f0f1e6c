/*
 * Covers the screen that lists saved videos; the intent action, "Downloads" or "Recording", picks
 * the list and its title. The downloads test writes three files into the app's Downloads folder
 * and expects only the two videos to be listed. It then toggles between grid and list, picks a
 * sort and filters with search. The other tests check the empty state and a refused storage
 * permission. names reads the adapter's shown list, and the tests poll it with waitUntil instead
 * of asserting at once.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.velbevel.ndplayer.grantStorage
import com.velbevel.ndplayer.pickSort
import com.velbevel.ndplayer.waitUntil
import com.xtream.millertv.store.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecordingActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The action string selects the list: "Downloads" shows the download title, and "Recording"
     * shows the recording title.
     */
    private fun start(action: String) = Robolectric.buildActivity(
        RecordingActivity::class.java, Intent(app, RecordingActivity::class.java).setAction(action)
    ).setup().get()

    /**
     * Returns null until the adapter exists, so waitUntil keeps polling rather than failing.
     */
    private fun RecordingActivity.names() = adapter?.shown?.map { it.name }

    @Test
    fun downloadsListsTheSavedVideosWithGridSortAndSearch() {
        grantStorage()
        // notes.txt is not a video, so two names are expected.
        listOf("b.mp4", "a.mkv", "notes.txt").forEach { File(app.getExternalFilesDir("Downloads"), it).writeText("x") }
        val downloads = start("Downloads")
        waitUntil { downloads.names()?.size == 2 }
        val bar = downloads.binding.includeAppBar
        assertEquals(app.getString(R.string.download), bar.titleText.text)
        assertEquals(View.VISIBLE, downloads.binding.recyclerView.visibility)
        assertEquals(View.GONE, downloads.binding.includeNoDataFoundView.root.visibility)
        assertEquals(View.GONE, downloads.binding.includeProgressBar.progressLayout.visibility)

        // As asserted, the list-view button switches to a grid and the grid-view button switches
        // back.
        bar.listViewButton.performClick()
        assertTrue(downloads.binding.recyclerView.layoutManager is GridLayoutManager)
        bar.gridViewButton.performClick()
        assertTrue(downloads.binding.recyclerView.layoutManager !is GridLayoutManager)

        bar.sortButton.performClick()
        // Sort option 2 must order these names as b.mp4 before a.mkv.
        pickSort(2)
        waitUntil { downloads.names() == listOf("b.mp4", "a.mkv") }

        bar.ivSearch.performClick()
        assertEquals(View.VISIBLE, bar.searchLayout.visibility)
        // "a.m" matches only a.mkv; clearing the search restores both files and hides the search
        // layout.
        bar.searchEditText.setText("a.m")
        waitUntil { downloads.names() == listOf("a.mkv") }
        bar.clearSearchButton.performClick()
        waitUntil { downloads.names()?.size == 2 }
        assertEquals(View.GONE, bar.searchLayout.visibility)
    }

    @Test
    fun emptyRecordingsShowNoData() {
        grantStorage()
        val recordings = start("Recording")
        waitUntil { recordings.binding.includeNoDataFoundView.root.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.recording), recordings.binding.includeAppBar.titleText.text)
        assertEquals(View.GONE, recordings.binding.recyclerView.visibility)
    }

    @Test
    fun withoutPermissionItAsksAndADenialShowsNoData() {
        val recordings = start("Recording")
        val request = shadowOf(recordings).lastRequestedPermission
        // Every requested permission gets -1, PackageManager.PERMISSION_DENIED. The screen must
        // then show no data and hide the progress layout.
        recordings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        assertEquals(View.VISIBLE, recordings.binding.includeNoDataFoundView.root.visibility)
        assertEquals(View.GONE, recordings.binding.includeProgressBar.progressLayout.visibility)
    }
}
