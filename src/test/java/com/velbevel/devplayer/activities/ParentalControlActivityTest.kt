/*
 * Checks the parental control screen for profile "1". A PIN dialog gates it; the right PIN builds
 * a pager with Movies, Series, Live TV and Update tabs, and a list click locks a category. The
 * update tab stores a new PIN only when both entries match. setUp signs the profile in and seeds
 * its ParentalControlDataBase with PIN 1234 and one movie category with id 7. Each test reads
 * results back through a fresh database instance.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.widget.EditText
import android.widget.ListView
import app.home.ParentalControlCategory
import app.prefs.AppPreferences
import com.velbevel.devplayer.models.CategoryModel
import com.xtream.millertv.store.R
import database.ParentalControlDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ParentalControlActivityTest {
    /**
     * A getter, so each use fetches the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        signIn()
        ParentalControlDataBase(app, "1").apply {
            setPin("1234")
            saveCategories("1", "movie", listOf(CategoryModel().apply { categoryId = "7"; name = "Action" }))
        }
    }

    /**
     * Types the PIN into the latest dialog, presses yes and runs queued main-thread work. The
     * dialog is returned so callers can check whether it stays open.
     */
    private fun enterPin(pin: String) = latestDialog().apply {
        findViewById<EditText>(R.id.etPin).setText(pin)
        clickYes()
        idle()
    }

    @Test
    fun rightPinShowsTabsThatLockCategoriesAndBackReportsOk() {
        val controller = Robolectric.buildActivity(ParentalControlActivity::class.java).setup()
        val activity = controller.get()
        assertFalse(enterPin("1234").isShowing)
        val pager = activity.binding.viewPager
        assertEquals(listOf("Movies", "Series", "Live TV", "Update"),
            (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })

        // The category fragment's root view is a ListView. Clicking row 0, Action with id 7, must
        // lock that id for "movie".
        val list = activity.supportFragmentManager.fragments.first { it is ParentalControlCategory }.view as ListView
        list.performItemClick(list.getChildAt(0), 0, 0)
        assertEquals(setOf("7"), ParentalControlDataBase(app, "1").getLockedCategoryIds("movie"))

        // Back must leave RESULT_OK as the result; destroy tears the controller down afterwards.
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        controller.destroy()
    }

    @Test
    fun wrongPinKeepsItLockedAndHiddenLiveTvDropsItsTab() {
        // With hideLiveTv set, the pager is expected to have 3 pages instead of 4.
        AppPreferences.putBoolean("hideLiveTv", true)
        val activity = Robolectric.buildActivity(ParentalControlActivity::class.java).setup().get()
        // A wrong PIN keeps the dialog showing and leaves the pager without an adapter. The right
        // PIN on the same dialog then builds it.
        assertTrue(enterPin("9999").isShowing)
        assertNull(activity.binding.viewPager.adapter)

        enterPin("1234")
        assertEquals(3, activity.binding.viewPager.adapter!!.count)
    }

    @Test
    fun updateTabChangesThePinOnlyWhenBothEntriesMatch() {
        val activity = Robolectric.buildActivity(ParentalControlActivity::class.java).setup().get()
        enterPin("1234")
        // Page 3 is Update. idle lets the pager create that page's view before the lookup.
        activity.binding.viewPager.currentItem = 3
        idle()
        // rootView widens the search to the whole window, so the later lookups find the update
        // fields.
        val view = activity.findViewById<EditText>(R.id.etNewPin).rootView
        view.findViewById<EditText>(R.id.etNewPin).setText("5555")
        // 5555 against 5556 must leave 1234 stored; matching entries then store 5555.
        view.findViewById<EditText>(R.id.etConfirmPin).setText("5556")
        view.findViewById<android.widget.Button>(R.id.btnUpdatePin).performClick()
        assertEquals("1234", ParentalControlDataBase(app, "1").getPin())

        view.findViewById<EditText>(R.id.etConfirmPin).setText("5555")
        view.findViewById<android.widget.Button>(R.id.btnUpdatePin).performClick()
        assertEquals("5555", ParentalControlDataBase(app, "1").getPin())
    }
}
