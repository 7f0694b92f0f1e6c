package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The activity bases' default view model factory: makes the view models whose constructors take
 * arguments, and hands every other one to the default factory.
 */
class ViewModelFactory(private val defaultFactory: ViewModelProvider.Factory) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        // TODO(LogViewModel): LogViewModel(UserRepositoryImpl, ToastHelper) is made here once its
        // repository exists.
        defaultFactory.create(modelClass)
}
