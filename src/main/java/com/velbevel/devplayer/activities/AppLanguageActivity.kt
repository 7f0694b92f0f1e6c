/*
 * Builds the language picker at runtime, with one styled radio button per code in a fixed list,
 * all added to radioGroupLanguage. The stored language is checked, and a LanguageChangeListener
 * given the same code array handles the user's choice. Back navigation opens DashboardActivity and
 * finishes this screen when fromDashboard is true.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.xtream.millertv.store.R
import app.databinding.dns.ActivityAppLanguageBinding
import listeners.FocusScaleListener
import utils.LocaleUtils
import t3.BaseBindingActivity
import t3.LanguageChangeListener
import app.prefs.AppPreferences

class AppLanguageActivity :
    BaseBindingActivity<ActivityAppLanguageBinding>(ActivityAppLanguageBinding::inflate) {

    private var fromDashboard: Boolean = false

    override fun setupClickListeners() {}

    override fun onReady() {}

    override fun onBackPressed() {
        if (fromDashboard) {
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        loadAds(adView1 = binding.rlAds, adView2 = binding.rlAds2)
    }

    override fun setupContent() {

        val supportedLanguages = arrayOf(
            "en",
            "ar",
            "fr",
            "fi",
            "de",
            "el",
            "it",
            "pl",
            "pt",
            "ro",
            "es",
            "sv",
            "tr"
        )

        // Falls back to "en" both when there is no preferences object and when no language is
        // stored. A stored code that is not in the list leaves every button unchecked.
        val currentLanguage = AppPreferences.sharedPreferences?.getString("language", "en") ?: "en"

        var id = 0
        for (languageCode in supportedLanguages) {
            val displayName = LocaleUtils.displayName(languageCode)

            val radioButton = RadioButton(this)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            radioButton.text = displayName
            // Ids run from 0 to 12 in array order, so checked id n corresponds to
            // supportedLanguages[n]; for example, id 1 is "ar".
            radioButton.id = (id++)

            // These margin and padding values are raw pixels, so they do not scale with screen
            // density.
            layoutParams.setMargins(20, 0, 0, 0)
            radioButton.layoutParams = layoutParams
            radioButton.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            radioButton.setButtonDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.radio_selector
                )
            )
            radioButton.setPadding(50, 10, 20, 20)
            radioButton.textSize = 20f
            if (languageCode == currentLanguage) {
                radioButton.isChecked = true
            }
            radioButton.onFocusChangeListener = FocusScaleListener(radioButton, 1.09f,this)
            binding.radioGroupLanguage.addView(radioButton)
        }

        // Attached only after every button exists and the current one is checked, so building the
        // list does not trigger a language change.
        binding.radioGroupLanguage.setOnCheckedChangeListener(
            LanguageChangeListener(
                activity = this,
                arrayOfLanguages = supportedLanguages
            )
        )

        binding.includeAppBar.apply {
            btnBack.setOnClickListener { onBackPressed() }
            textTitle.text = getString(R.string.app_language)
        }
    }
}
