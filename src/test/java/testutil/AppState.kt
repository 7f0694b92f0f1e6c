package testutil

import androidx.lifecycle.ViewModelProvider
import utils.DeviceUtils

/**
 * Robolectric makes a new application for each test, but two statics outlive it in one JVM: the
 * view model factory keeps the first test's application (and so its database folder), the click
 * throttle the last click's time. Tests clear both before they start.
 */
fun forgetEarlierTests() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    DeviceUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(DeviceUtils, 0L)
}
