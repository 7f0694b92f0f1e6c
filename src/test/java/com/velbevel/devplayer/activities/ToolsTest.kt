/*
 * Tests the speed test, the web view guide, the other-apps screen and the terms check run at
 * start. waitFor polls a condition every 20 ms for up to 20 seconds, idling the main looper
 * between polls so posted results land, and throws "timed out" otherwise. speedTest stores the
 * server URL in "url", starts SpeedTestActivity and presses its test button. The button becoming
 * enabled again marks the end of a run.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.work.impl.WorkManagerImpl
import app.prefs.AppPreferences
import com.xtream.millertv.store.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.PanelServer

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(done: () -> Boolean) {
        // check throws IllegalStateException with "timed out" once the deadline passes.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun speedTest(url: String): SpeedTestActivity {
        AppPreferences.putString("url", url)
        val activity = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        activity.getBinding().testButton.performClick()
        return activity
    }

    @Test
    fun speedTestMeasuresAgainstTheServerAndRunsAgain() = PanelServer().use { server ->
        val activity = speedTest(server.url)
        val binding = activity.getBinding()
        waitFor { binding.testButton.isEnabled }
        assertTrue(binding.pingText.text.endsWith(" ms"))
        assertTrue(binding.downText.text.endsWith(" Mbps"))
        assertTrue(binding.uplText.text.endsWith(" Mbps"))
        assertNotNull(activity.needleAnimation)
        assertTrue(activity.peakSpeed > 0)

        // The task is compared by identity, so the second wait passes only after a new task object
        // has run.
        val first = activity.speedTestTask
        binding.testButton.performClick()
        waitFor { binding.testButton.isEnabled && activity.speedTestTask !== first }
    }

    @Test
    fun speedTestReportsAServerThatDoesNotAnswer() {
        // Nothing answers on port 1, so the run must end with the speed_test_failed toast and
        // label_no_value as the download text.
        val activity = speedTest("http://127.0.0.1:1")
        waitFor { activity.getBinding().testButton.isEnabled }
        assertEquals(app.getString(R.string.speed_test_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.label_no_value), activity.getBinding().downText.text.toString())
    }

    @Test
    fun sportsGuideLoadsItsUrlWithProgressAndBack() {
        val url = "http://127.0.0.1:1/guide"
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("url", url)).setup().get()
        val webView = shadowOf(activity.binding.webView)
        assertEquals(url, webView.lastLoadedUrl)
        // Calling the chrome client with progress 40 must show the bar, and onPageFinished must
        // hide it again.
        webView.webChromeClient!!.onProgressChanged(activity.binding.webView, 40)
        assertEquals(View.VISIBLE, activity.binding.progressBar.root.visibility)
        webView.webViewClient.onPageFinished(activity.binding.webView, url)
        assertEquals(View.GONE, activity.binding.progressBar.root.visibility)
        activity.binding.appBar.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherAppsOpenTheirStorePages() {
        val activity = Robolectric.buildActivity(OtherAppActivity::class.java).setup().get()
        // Each click consumes one started intent. The expected market URIs come from the
        // activity's package fields in the same order.
        val stores = with(activity.binding) { listOf(tvInstallXtreamPlayer, tvInstallMediaPlayer, tvInstallDiary) }.map {
            it.performClick()
            shadowOf(activity).nextStartedActivity.dataString
        }
        assertEquals(listOf(activity.packageZeusTv, activity.packageMediaPlayer, activity.packagePersonalDiary)
            .map { "market://details?id=$it" }, stores)
        activity.binding.includeAppBar.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun termsCheckRunsOnceAfterStart() {
        // WorkManager keeps the instance of the JVM's first application; start afresh for this one.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            // Clearing both static fields by reflection lets app.onCreate build a new WorkManager
            // for this test's application.
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        app.onCreate()
        // p5Check marks that the check ran. isActive is read with a default of true, so it must
        // not have been set to false.
        waitFor { AppPreferences.getBoolean("p5Check", false) }
        assertTrue(AppPreferences.getBoolean("isActive", true))
    }
}
