package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPreferences
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.devplayer.viewmodels.LogViewModel
import data.UserRepositoryImpl
import toast.ToastHelper

/**
 * The activity bases' default view model factory: makes the view models whose constructors take
 * arguments, and hands every other one to the default factory.
 */
class ViewModelFactory(private val defaultFactory: ViewModelProvider.Factory) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val context = AppActivity.appContext()
        return when (modelClass) {
            LogViewModel::class.java ->
                LogViewModel(UserRepositoryImpl(context, AppPreferences.preferences!!), ToastHelper(context)) as T
            else -> defaultFactory.create(modelClass)
        }
    }
}
