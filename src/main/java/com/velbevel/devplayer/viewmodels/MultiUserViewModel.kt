package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.AppPreferences
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.devplayer.models.MultiUserDBModel
import com.xtream.millertv.store.R
import data.UserRepositoryImpl
import network.ApiResult
import toast.ToastHelper

/**
 * The saved profiles: lists and deletes them, signs in with one, and saves a new M3U profile.
 */
class MultiUserViewModel : ViewModel() {
    private val repository = UserRepositoryImpl(AppActivity.appContext(), AppPreferences.preferences!!)
    private val toast = ToastHelper(AppActivity.appContext())
    val users = MutableLiveData<ArrayList<MultiUserDBModel>>()
    val isProgressbarShow = MutableLiveData<Boolean>()
    val showProgressbar get() = isProgressbarShow
    val isLoginSuccess = MutableLiveData<Boolean>()
    val isM3uLoginSuccess = MutableLiveData<Boolean>()
    val openMultiUser = MutableLiveData<Boolean>()
    val openImportM3u = MutableLiveData<Boolean>()

    fun fetchUsers() {
        users.value = repository.users.getUsers()
    }

    fun deleteUser(id: String?) = repository.users.delete(id)

    /** Signs in with a saved Xtream profile; an active account posts [isLoginSuccess]. */
    suspend fun loginUser(model: MultiUserDBModel, canSaveUserInDb: Boolean) {
        isProgressbarShow.value = true
        val result = repository.login(model, canSaveUserInDb)
        isProgressbarShow.value = false
        val info = (result as? ApiResult.Success)?.data?.userInfo
        when {
            info?.auth == 1 && "Active".equals(info.status, true) -> isLoginSuccess.value = true
            info?.auth == 1 -> toast.showToast(R.string.account_expire_message)
            result is ApiResult.Error -> toast.showToast(repository.getErrorResId(result.exception))
            else -> toast.showToast(R.string.validation_un_pw_error)
        }
    }

    /** Saves a new M3U profile and signs in with it; one already saved opens the profiles instead. */
    suspend fun saveM3uUser(model: MultiUserDBModel, canSaveUserInDb: Boolean, openImport: Boolean) {
        model.type = "xtream code m3u"
        if (canSaveUserInDb && repository.isProfileExists(model)) {
            toast.showToast(R.string.profile_exist)
            openMultiUser.value = true
        } else {
            loginM3uUser(model, canSaveUserInDb, openImport)
        }
    }

    /** Makes the M3U profile the signed-in one: its address is "url"; then the M3U import opens. */
    suspend fun loginM3uUser(model: MultiUserDBModel, canSaveUserInDb: Boolean, openImport: Boolean) {
        if (canSaveUserInDb) repository.saveUser(model)
        AppPreferences.editor?.apply {
            putString("url", model.p3)
            putString("login_type", "xtream code m3u")
            repository.putProfile(this, model.id)
            apply()
        }
        (if (openImport) openImportM3u else isM3uLoginSuccess).value = true
    }
}
