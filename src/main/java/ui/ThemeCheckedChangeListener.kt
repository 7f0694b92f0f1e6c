package ui

import android.widget.RadioGroup
import app.prefs.AppPreferences
import com.velbevel.devplayer.activities.ThemeActivity
import com.xtream.millertv.store.R

/** Saves the checked theme as "themes" (1 to 5), which ThemeUtils and the detail screens read. */
class ThemeCheckedChangeListener(private val activity: ThemeActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val theme = when (checkedId) {
            R.id.radioTheme2 -> 2
            R.id.radioTheme3 -> 3
            R.id.radioTheme4 -> 4
            R.id.radioTheme5 -> 5
            else -> 1
        }
        AppPreferences.editor?.putInt("themes", theme)?.apply()
    }
}
