package repository

import com.velbevel.devplayer.models.MultiUserDBModel
import network.ApiResult
import network.LoginResponse

/** Sign-in against a profile's server, and the saved profiles. */
interface UserRepository {
    suspend fun isProfileExists(user: MultiUserDBModel): Boolean

    /** Asks the profile's server; an accepted, active account becomes the signed-in profile. */
    suspend fun login(user: MultiUserDBModel, canSaveUserInDb: Boolean): ApiResult<LoginResponse>

    /** Saves the profile and makes it the signed-in one. */
    suspend fun saveUser(user: MultiUserDBModel)

    /** The message (string resource) for a failed request. */
    fun getErrorResId(exception: Exception): Int
}
