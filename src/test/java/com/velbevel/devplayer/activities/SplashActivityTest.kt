/*
 * Checks the splash screen's routing. After two seconds it opens ImportActivity and finishes, or
 * opens DashboardActivity once all six import flags are set. A stored "date" before today resets
 * the import flags. With fingerprint lock and a capable biometric manager, a prompt fragment
 * appears instead. Launching clears the cache directory unless auto clear is off.
 * nextAfterTwoSeconds proves nothing started early, advances the main looper two seconds and
 * returns the started class name, or null.
 */
package com.velbevel.devplayer.activities

import android.hardware.biometrics.BiometricManager
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun nextAfterTwoSeconds(splash: SplashActivity): String? {
        // Consuming any intent here also makes sure the later read sees only what the delay
        // produced.
        assertNull(shadowOf(splash).nextStartedActivity)
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun showsTheCompanyAndGoesToImportThenToDashboardOnceImported() {
        val splash = launch()
        assertEquals("Velbevel", splash.binding.companyName.text.toString())
        assertTrue(splash.binding.companyName.isShown)
        assertEquals(ImportActivity::class.java.name, nextAfterTwoSeconds(splash))
        assertTrue(splash.isFinishing)

        listOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "seriesDataApiStatus",
            "liveCategoryApiStatus", "liveDataApiStatus").forEach { AppPreferences.putBoolean(it, true) }
        // A second launch with every flag set must skip the import and go to the dashboard.
        assertEquals(DashboardActivity::class.java.name, nextAfterTwoSeconds(launch()))
    }

    @Test
    fun aDayOldImportIsClearedButATodayImportIsKept() {
        AppPreferences.putBoolean("movieCategoryApiStatus", true)
        // A date of today keeps the movie flag through a launch, while yesterday's date must clear
        // it.
        AppPreferences.putString("date", LocalDate.now().toString())
        nextAfterTwoSeconds(launch())
        assertTrue(AppPreferences.getBoolean("movieCategoryApiStatus", false))

        AppPreferences.putString("date", LocalDate.now().minusDays(1).toString())
        nextAfterTwoSeconds(launch())
        assertFalse(AppPreferences.getBoolean("movieCategoryApiStatus", false))
    }

    @Test
    fun withTheFingerprintLockABiometricPromptComesFirst() {
        val app = RuntimeEnvironment.getApplication()
        // The shadow is set to report that authentication is possible. With the lock preferences
        // on, no activity may start and a fragment, the prompt, must be present.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        listOf("lockLol", "appFingerprintLock", "userLogin").forEach { AppPreferences.putBoolean(it, true) }
        val splash = launch()
        assertNull(nextAfterTwoSeconds(splash))
        assertTrue((splash as FragmentActivity).supportFragmentManager.fragments.isNotEmpty())
        // A device that cannot authenticate goes on without the prompt.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        assertEquals(ImportActivity::class.java.name, nextAfterTwoSeconds(launch()))
    }

    @Test
    fun resumeClearsTheCacheUnlessTurnedOff() {
        val app = RuntimeEnvironment.getApplication()
        // A file in cacheDir must be gone after launch. After autoClearCache(false), the same file
        // must survive the next launch.
        val cached = File(app.cacheDir, "poster.png").apply { writeText("x") }
        launch()
        assertFalse(cached.exists())
        AppPreferences.autoClearCache(false)
        cached.writeText("x")
        launch()
        assertTrue(cached.exists())
    }
}
