/*
 * Opens AppLanguageActivity with French stored and checks that its radio group holds 13 choices
 * with id 2 checked. It then checks that clicking the fifth child stores German and makes it the
 * default Locale.
 */
package com.velbevel.devplayer.activities

import android.widget.RadioButton
import app.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppLanguageActivityTest {
    @Test
    fun listsLanguagesWithTheStoredOneCheckedAndSavesAndAppliesTheChosenOne() {
        AppPreferences.putString("language", "fr")
        val group = Robolectric.buildActivity(AppLanguageActivity::class.java).setup().get().binding.radioGroupLanguage
        assertEquals(13, group.childCount)
        assertEquals(2, group.checkedRadioButtonId)
        (group.getChildAt(4) as RadioButton).performClick()
        assertEquals("de", AppPreferences.getString("language", ""))
        assertEquals("de", Locale.getDefault().language)
    }
}
