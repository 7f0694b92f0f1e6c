/*
 * A coroutine body that hands the edited profile to the view model's save.
 */
package tasks

import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** EditProfileActivity's save: writes [model] through [viewModel]. */
class SaveProfileAction(
    private val viewModel: EditProfileViewModel,
    private val model: MultiUserDBModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The result is whatever saveProfile returns, and since nothing is caught here, its exceptions
     * reach the launching scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveProfile(model)
}
