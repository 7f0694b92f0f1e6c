/*
 * Shows the splash screen, may ask for a biometric unlock, then opens either the dashboard or the
 * import screen. onCreate binds the layout by hand, reads the lock preferences and schedules the
 * decision two seconds later on a main-thread Handler; onDestroy drops that pending callback.
 * navigateNext may first clear a set of API status flags when the stored date lies at least a day
 * from today. It then starts the next activity and finishes the splash. onResume applies the saved
 * locale and may clear the cache on every resume.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.xtream.millertv.store.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.databinding.dns.SplashBinding
import utils.DeviceUtils
import utils.LocaleUtils
import utils.WindowUtils
import t3.BaseSplashActivity
import app.prefs.AppPreferences
import y4.gone
import y4.visible

class SplashActivity : BaseSplashActivity() {

    lateinit var binding: SplashBinding
    /**
     * True only when the app lock, fingerprint lock and login preferences are all on and the
     * device reports usable biometrics; the delayed callback reads it.
     */
    var fingerprintVerified = false
    private val handler = Handler(Looper.getMainLooper())
    private companion object {
        // Used both as the threshold the day count must exceed and as the fallback day count when
        // the stored date cannot be read.
        const val INITIAL_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fullscreen, laid out without window limits
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // The window flags and this setup run before super.onCreate and before any content view is
        // attached.
        WindowUtils.setupWindow(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // Each ID is recorded before its lookup, so the throw at the end names the first absent
        // view; ivAppLogo must exist but is not kept in the binding.
        var missingId = R.id.companyName
        val companyNameView = ViewBindings.findChildViewById<TextView>(view, R.id.companyName)
        if (companyNameView != null) {
            missingId = R.id.ivAppLogo
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivAppLogo) != null) {
                missingId = R.id.textDevBy
                val textDevByView = ViewBindings.findChildViewById<TextView>(view, R.id.textDevBy)
                if (textDevByView != null) {
                    missingId = R.id.tvPre
                    val tvPreView = ViewBindings.findChildViewById<TextView>(view, R.id.tvPre)
                    if (tvPreView != null) {
                        val root = view as ConstraintLayout
                        binding = SplashBinding(root, companyNameView, textDevByView, tvPreView)
                        setContentView(root)
                        isCanApiCall = false

                        binding.apply {
                            companyName.visible(true)
                            textDevBy.visible(true)
                            companyName.text = getString(R.string.velbevel)
                            tvPre.gone(true)
                        }

                        // The defaults differ: the app lock counts as on when the key is missing
                        // or preferences are not ready, while fingerprint lock and login count as
                        // off.
                        val appLockApp: Boolean = AppPreferences.preferences?.getBoolean("lockLol", true) ?: true
                        val isFingerPrintLock: Boolean = AppPreferences.preferences?.getBoolean("appFingerprintLock",false) ?: false
                        val isUserLogin: Boolean = AppPreferences.preferences?.getBoolean("userLogin",false) ?: false
                        // Biometric support is only checked when all three flags are on; otherwise
                        // fingerprintVerified keeps its initial false.
                        if (appLockApp && isFingerPrintLock && isUserLogin) {
                            val biometricManager = BiometricManager.from(this)
                            // Any status other than BIOMETRIC_SUCCESS, such as no hardware or
                            // nothing enrolled, leaves fingerprintVerified false.
                            when (biometricManager.canAuthenticate()) {
                                BiometricManager.BIOMETRIC_SUCCESS -> {
                                    fingerprintVerified = true
                                }
                                else -> {
                                    fingerprintVerified = false
                                }
                            }
                        }
                        // The next screen is chosen 2000 ms after onCreate, on the main thread,
                        // unless the splash is destroyed first.
                        handler.postDelayed({
                            if (appLockApp && isFingerPrintLock) {
                                if (fingerprintVerified && isUserLogin) {
                                    // The prompt needs a logged-in user and usable biometrics;
                                    // without them the app goes on as if unlocked.
                                    authenticateAndContinue()
                                } else navigateNext()

                            } else {
                                navigateNext()
                            }
                        }, 2000)
                        // Returning here skips the missing-view throw below, which runs only when
                        // one of the nested lookups failed.
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Drops the pending 2000 ms callback, so navigateNext cannot start an activity after the
        // splash is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, including the first one, which comes before the delayed
        // navigation fires.
        LocaleUtils.applyLocale(this@SplashActivity)

        // Cache clearing is on unless the preference is explicitly false.
        val isAutoClearCache: Boolean = AppPreferences.preferences?.getBoolean("isAutoClearCache", true) ?: true
        if (isAutoClearCache) {
            DeviceUtils.clearCache(this, false)
        }
    }

    /**
     * The main executor makes the callback run on the UI thread, where navigateNext starts the
     * next activity. Only onAuthenticationSucceeded is overridden, so only a successful match
     * leads on. The prompt's title is the app label and its negative button reads cancel.
     */
    private fun authenticateAndContinue() {
        val prompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    navigateNext()
                }
            }
        )
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(applicationInfo.loadLabel(packageManager))
            .setNegativeButtonText(getString(android.R.string.cancel))
            .build()
        prompt.authenticate(promptInfo)
    }

    private fun navigateNext() {
        // The refresh check runs only when automatic updates are on, which is also the default
        // when the key is missing.
        val autoUpdate = AppPreferences.preferences?.getBoolean("autoDataUpdateEnable", true) ?: true

        if (autoUpdate) {
            val storedDate = AppPreferences.preferences?.getString("date", "") ?: ""
            val daysPass = try {
                // Today is truncated to local midnight, and the stored date is also parsed as a
                // midnight, so the gap between them comes out in whole days.
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                val todayDate = calendar.time
                val pastDate =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(storedDate)
                // The absolute gap in milliseconds, divided by the 86400000 milliseconds in a day,
                // gives the day count. A stored date three days before today gives 259200000 /
                // 86400000 = 3. Because of abs, a date in the future counts the same way.
                val difference = Math.abs(todayDate!!.time - pastDate!!.time)
                difference / 86400000
            } catch (e: Exception) {
                e.printStackTrace()
                INITIAL_VALUE.toLong()
            }

            // A refresh needs at least one whole day since the stored date and also needs
            // DeviceUtils.isRefreshAllowed to agree.
            val shouldRefresh = (INITIAL_VALUE.toLong() < daysPass && DeviceUtils.isRefreshAllowed(true))
            if (shouldRefresh) {
                // Each status flag is set to false; this method neither sets them back nor updates
                // the stored date.
                AppPreferences.putBoolean("movieCategoryApiStatus", false)
                AppPreferences.putBoolean("movieDataApiStatus", false)
                AppPreferences.putBoolean("seriesCategoryApiStatus", false)
                AppPreferences.putBoolean("seriesDataApiStatus", false)
                AppPreferences.putBoolean("backdropApiStatus", false)
                AppPreferences.putBoolean("liveCategoryApiStatus", false)
                AppPreferences.putBoolean("liveDataApiStatus", false)
                AppPreferences.putBoolean("epg_api_status", false)
            }
        }

        // The choice of screen does not depend on the refresh outcome; finish removes the splash
        // so that back does not return to it.
        val targetActivity = if (DeviceUtils.hasImportedData()) DashboardActivity::class.java else ImportActivity::class.java

        startActivity(Intent(this, targetActivity))
        finish()
    }
}
