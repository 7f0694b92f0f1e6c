/*
 * Builds a FileListAdapter over a parent-directory entry and one file, then checks through getView
 * how each row is labelled and whether its tick follows the shared SelectedFiles map. The last
 * step binds the same row view again after the map is cleared, so a reused row is covered too.
 */
package app.filelist

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.github.angads25.filepicker.widget.MaterialCheckbox
import com.xtream.millertv.store.R
import files.FileItem
import files.SelectedFiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileListAdapterTest {
    @Test
    fun rowsShowTheirKindLabelAndRestoredTick() {
        val app = RuntimeEnvironment.getApplication()
        val file = FileItem("a.mp4", "/sd/a.mp4", false, 0)
        // The first entry, named "..." at "/", is the directory item whose row must show the
        // parent-directory label with its tick hidden.
        val adapter = FileListAdapter(arrayListOf(FileItem("...", "/", true, 0), file), app, null)
        val parent = FrameLayout(app)
        // SelectedFiles is global and keyed by location; filling it before getView makes the row
        // start ticked, and the clear below leaves it empty again.
        SelectedFiles.files[file.location] = file

        val top = adapter.getView(0, null, parent)
        assertEquals(app.getString(R.string.label_parent_directory), top.findViewById<TextView>(R.id.ftype).text)
        assertEquals(View.INVISIBLE, top.findViewById<View>(R.id.file_mark).visibility)

        val row = adapter.getView(1, null, parent)
        assertEquals("a.mp4", row.findViewById<TextView>(R.id.fname).text)
        assertTrue(row.findViewById<TextView>(R.id.ftype).text.startsWith(app.getString(R.string.last_edit)))
        val tick = row.findViewById<MaterialCheckbox>(R.id.file_mark)
        assertEquals(View.VISIBLE, tick.visibility)
        assertTrue(tick.isChecked)

        SelectedFiles.files.clear()
        // Passing the old row as convertView checks that rebinding a reused view resets the tick
        // rather than keeping its earlier state.
        adapter.getView(1, row, parent)
        assertFalse(tick.isChecked)
    }
}
