package e5

import app.prefs.AppPreferences
import com.velbevel.devplayer.viewmodels.LogViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * DashboardActivity's check of the signed-in profile: signs in again with the stored server,
 * username and password, which refreshes its account info ([canSaveUserInDb] false saves no profile).
 */
class CollectBlock(
    private val viewModel: LogViewModel,
    completion: Continuation<*>?,
    private val canSaveUserInDb: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.multiUserModel.p1 = AppPreferences.getString("username", "")
        viewModel.multiUserModel.p2 = AppPreferences.getString("password", "")
        viewModel.credentials = listOf(AppPreferences.getString("url", "").orEmpty())
        viewModel.index = 0
        viewModel.tryLogin(canSaveUserInDb)
    }
}
