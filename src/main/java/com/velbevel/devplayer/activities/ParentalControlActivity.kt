/*
 * Gates the parental-control screen behind a PIN dialog and, on non-TV devices with the flags
 * enabled, a fingerprint prompt. setupAddUserView sets up the app bar and opens the PIN dialog
 * using the PIN from the per-user ParentalControlDataBase. When biometrics are available, it also
 * launches the prompt alongside that dialog. Confirming the PIN builds the tabs through loadTabs,
 * and cancelling routes through onBackPressed. Back reports RESULT_OK to the caller only while
 * ParentalControlCategory.isUnlocked is set.
 */
package com.velbevel.devplayer.activities

import adapters.ParentalControlPagerAdapter
import android.app.Dialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.xtream.millertv.store.R
import app.databinding.dns.ParentalControlBinding
import app.home.ParentalControlCategory
import app.home.UpdateTabFragment
import callbacks.PinCallback
import app.prefs.AppPreferences
import database.ParentalControlDataBase
import ui.BaseTabActivity
import ui.BiometricCallback
import ui.ToolbarClickListener
import utils.DeviceUtils
import utils.DialogUtils

class ParentalControlActivity : BaseTabActivity<ParentalControlBinding>(ParentalControlActivityBindingInflater) {

    /**
     * Keeps the dialog returned by showPinDialog and is assigned in setupAddUserView.
     */
    var lockDialog: Dialog? = null
    var canUseBiometric = false
    /**
     * Created on first use and keyed by the stored userId, or by "-1" when none is saved.
     */
    val parentalControlDataBase by lazy { ParentalControlDataBase(this, AppPreferences.getString("userId", "-1")) }

    override fun setupViews() {
    }

    override fun observeViewModel() {
        /*no-op*/
    }

    override fun onBackPressed() {
        // Only an unlocked session sets RESULT_OK. Otherwise the default back handling runs with
        // no result set.
        if (ParentalControlCategory.isUnlocked) {
            setResult(RESULT_OK)

            finish()
        } else
            super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        binding.apply { loadAds(rlAds, rlAds2) }
    }

    override fun setupAddUserView() {
        binding.apply {
            includeAppBar.apply {
                tvTitle.text = getString(R.string.parental_control)
                ivBack.setOnClickListener(ToolbarClickListener(6, this@ParentalControlActivity))
            }
        }

        // ---- Lock / PIN dialog ----
        val savedPin = parentalControlDataBase.getPin()
        // Confirming the PIN builds the tabs, and cancelling behaves like back.
        lockDialog = DialogUtils.showPinDialog(
            this,
            parentalControlDataBase,
            savedPin,
            object : PinCallback {
                override fun onConfirm() = loadTabs()
                override fun onCancel() = onBackPressed()
            }
        )

        // Both flags default to true when unset or when preferences is null, so a device with no
        // saved choice tries the fingerprint prompt unless it is a TV.
        val fingerprintLock = AppPreferences.preferences?.getBoolean("parentalFingerprintLock", true) ?: true
        val lockLol = AppPreferences.preferences?.getBoolean("lockLol", true) ?: true

        if (fingerprintLock && lockLol && !DeviceUtils.isTvDevice(this)) {
            // ---- Biometric prompt ----
            canUseBiometric = BiometricManager.from(this)
                .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

            // The main executor runs the prompt callbacks on the main thread, and
            // BiometricCallback receives them.
            val executor = ContextCompat.getMainExecutor(this)
            val biometricPrompt = BiometricPrompt(this, executor, BiometricCallback(this))

            // Build prompt info
            val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
                // The Builder needs negative button text when device credentials are not allowed,
                // and here that button points the user to the PIN.
                setTitle(getString(R.string.scan_your_fingerprint))
                setSubtitle(getString(R.string.fingerprint_unlock))
                setNegativeButtonText(getString(R.string.use_pin))
            }.build()

            // Launch prompt if supported
            if (canUseBiometric)
                // The PIN dialog is already open, so a device without usable biometrics still
                // unlocks through the PIN.
                biometricPrompt.authenticate(promptInfo)
        }
    }

    /** Loads the content tabs (Movies, Series, Live unless hidden, Update). */
    fun loadTabs() {
        // Tabs are added in order: movies, series, optional live, then update. Hiding live moves
        // the update tab from fourth to third.
        val adapter = ParentalControlPagerAdapter(supportFragmentManager)

        adapter.addFragment(ParentalControlCategory.newInstance("movie"), getString(R.string.movies))
        adapter.addFragment(ParentalControlCategory.newInstance("series"), getString(R.string.series))

        val hideLive = AppPreferences.preferences?.getBoolean("hideLiveTv", false) ?: false
        if (!hideLive) {
            adapter.addFragment(ParentalControlCategory.newInstance("live"), getString(R.string.live))
        }

        // Last tab: update screen
        adapter.addFragment(UpdateTabFragment(), getString(R.string.update))

        binding.apply {
            viewPager.adapter = adapter
            // Links the tab strip to the pager so the tabs follow the adapter's pages.
            tabLayout.setupWithViewPager(viewPager)
        }
    }

}
