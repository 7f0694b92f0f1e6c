package t3

import android.app.Activity
import android.widget.RadioGroup
import app.prefs.AppPreferences
import utils.LocaleUtils

/** Saves the checked language (button id = index in [arrayOfLanguages]) and applies it. */
class LanguageChangeListener(
    private val activity: Activity,
    private val arrayOfLanguages: Array<String>
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        AppPreferences.putString("language", arrayOfLanguages.getOrNull(checkedId) ?: return)
        LocaleUtils.applyLocale(activity)
        activity.recreate()
    }
}
