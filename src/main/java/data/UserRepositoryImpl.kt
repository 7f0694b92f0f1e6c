/*
 * Logs a profile in against the player_api on the IO dispatcher. When the reply shows an
 * authorised, active account, it writes that profile and its account details to the settings
 * store. login turns any exception into ApiResult.Error, and getErrorResId maps that error to a
 * message resource. saveUser reuses a stored profile with the same credentials instead of
 * inserting a duplicate, then marks the resulting id as signed in. Both saveUser and signIn write
 * "userId" through putProfile, so switching to another profile resets the import flags.
 */
package data

import android.content.Context
import android.content.SharedPreferences
import com.velbevel.devplayer.models.MultiUserDBModel
import com.xtream.millertv.store.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiResult
import network.LoginResponse
import network.PlayerApi
import org.json.JSONException
import repository.UserRepository
import java.io.IOException

/**
 * [UserRepository] over the player_api and the profiles store. [preferences] is the app's settings
 * store: a successful login writes the signed-in profile ("url", "username", "password",
 * "login_type", "userId") and its account info there.
 */
class UserRepositoryImpl(context: Context, private val preferences: SharedPreferences) : UserRepository {
    val users = MultiUserDatabase(context)

    /**
     * Runs off the main thread because exists reads the whole users table before matching.
     */
    override suspend fun isProfileExists(user: MultiUserDBModel) = withContext(Dispatchers.IO) { users.exists(user) }

    override suspend fun login(user: MultiUserDBModel, canSaveUserInDb: Boolean): ApiResult<LoginResponse> =
        withContext(Dispatchers.IO) {
            try {
                // A reply with no userInfo, with auth other than 1, or with a status other than
                // Active (compared ignoring case) still returns Success but stores nothing, so the
                // caller must inspect the response itself.
                val response = PlayerApi.login(user)
                val info = response.userInfo
                if (info?.auth == 1 && "Active".equals(info.status, true)) signIn(user, info)
                ApiResult.Success(response)
            } catch (e: Exception) {
                ApiResult.Error(e)
            }
        }

    override suspend fun saveUser(user: MultiUserDBModel) {
        // find matches on type, server, username and password. Logging in again with the same
        // credentials therefore updates the existing row and keeps its id. A new profile is
        // inserted and gets its id from save.
        val id = withContext(Dispatchers.IO) { (users.find(user) ?: user).let(users::save) }
        // The preference write runs after the database work returns, on the caller's dispatcher;
        // apply() commits it asynchronously.
        putProfile(preferences.edit(), id).apply()
    }

    /**
     * Puts [id] as the signed-in profile ("userId"). Another profile than the current one gets its
     * own import: its import flags are cleared, as the splash screen's refresh clears them.
     */
    fun putProfile(editor: SharedPreferences.Editor, id: String?): SharedPreferences.Editor {
        // The new id is compared with the stored "userId" before it is overwritten, which is how a
        // switch is detected. Saving the same id again keeps the flags, so the existing import is
        // not redone.
        if (id != preferences.getString("userId", null)) {
            listOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "seriesDataApiStatus",
                "backdropApiStatus", "liveCategoryApiStatus", "liveDataApiStatus", "epg_api_status")
                .forEach { editor.putBoolean(it, false) }
        }
        return editor.putString("userId", id)
    }

    /**
     * Anything that is neither a JSONException nor an IOException also maps to the server error
     * message.
     */
    override fun getErrorResId(exception: Exception) = when (exception) {
        is JSONException -> R.string.login_server_error
        is IOException -> R.string.login_connection_error
        else -> R.string.login_server_error
    }

    private fun signIn(user: MultiUserDBModel, info: LoginResponse.UserInfo) {
        val editor = preferences.edit()
            .putString("url", PlayerApi.baseUrl(user.p3))
            .putString("username", user.p1)
            .putString("password", user.p2)
            .putString("login_type", "xtream code api")
            .putString("status", info.status)
            .putString("activeconnection", info.activeConnections)
            .putString("MaxConnection", info.maxConnections)
            .putString("istrail", if (info.isTrial == "1") "Yes" else "No")
            .putString("createdAt", info.createdAt)
            .putString("expDate", info.expDate)
        (user.id ?: users.find(user)?.id)?.let { putProfile(editor, it) }
        // All keys are committed in one apply. When the profile has no id and no stored match,
        // "userId" is left unchanged: the account details are written but the profile is not
        // switched.
        editor.apply()
    }
}
