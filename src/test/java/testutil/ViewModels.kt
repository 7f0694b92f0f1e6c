package testutil

import androidx.lifecycle.ViewModelProvider

/**
 * lifecycle 2.3.1 keeps the first Application it sees in a static AndroidViewModelFactory, and
 * Robolectric makes a new Application per test: a test that gets an AndroidViewModel through a
 * default factory calls this first, or the view model opens the stores of an earlier test's app.
 */
fun resetViewModelFactory() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
}
