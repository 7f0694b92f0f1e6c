/*
 * Builds the theme picker screen. It sets the app bar title and back action, checks the radio
 * button that matches the saved theme index, and then registers a change listener on the group. It
 * also adds focus-scale listeners to the buttons and loads ads into two containers.
 */
package com.velbevel.devplayer.activities

import com.xtream.millertv.store.R
import app.databinding.dns.ThemeBinding
import listeners.FocusScaleListener
import app.prefs.AppPreferences
import ui.BackClickListener2
import ui.BaseBindingActivity
import ui.ThemeCheckedChangeListener
import y4.ViewUtils

/**
 * The base class builds the binding by passing the layout inflater to ThemeBindingInflater.
 */
class ThemeActivity : BaseBindingActivity<ThemeBinding>(
    ThemeBindingInflater
) {

    override fun onStartView() {}

    override fun onStopView() {}

    override fun setupViews() {
        binding.appBar.tvTitle.text = getString(R.string.app_themes)
        binding.appBar.btnBack.setOnClickListener(BackClickListener2(7, this))
        // Saved theme index, 4 when nothing is stored or preferences are missing
        when (AppPreferences.preferences?.getInt("themes", 4) ?: 4) {
            // Values 2 to 5 check the button with the same number; 1 and any other value, such as
            // 0 or 6, fall through to radioTheme1.
            2 -> binding.radioTheme2.isChecked = true
            3 -> binding.radioTheme3.isChecked = true
            4 -> binding.radioTheme4.isChecked = true
            5 -> binding.radioTheme5.isChecked = true
            else -> binding.radioTheme1.isChecked = true
        }

        // The listener is registered after the initial check, so restoring the saved selection
        // above does not fire it.
        binding.radioGroup.setOnCheckedChangeListener(ThemeCheckedChangeListener(this))

        // Focus scale factor 1.09 for the first four theme buttons
        binding.radioTheme1.onFocusChangeListener = FocusScaleListener(binding.radioTheme1, 1.09f, null)
        binding.radioTheme2.onFocusChangeListener = FocusScaleListener(binding.radioTheme2, 1.09f, null)
        binding.radioTheme3.onFocusChangeListener = FocusScaleListener(binding.radioTheme3, 1.09f, null)
        binding.radioTheme4.onFocusChangeListener = FocusScaleListener(binding.radioTheme4, 1.09f, null)

        loadAds(adContainer1 = binding.rlAds, adContainer2 = binding.rlAds2)

        // radioTheme5 gets no scale listener and is only made focusable.
        ViewUtils.setFocusable(view = binding.radioTheme5, enable = true)
    }

}
