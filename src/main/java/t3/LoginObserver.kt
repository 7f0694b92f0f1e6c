package t3

import android.app.Activity
import androidx.lifecycle.Observer

/** DashboardActivity's observer of LogViewModel.longLiveData, which nothing in the app posts. */
class LoginObserver(private val activity: Activity) : Observer<Long> {
    override fun onChanged(value: Long) {}
}
