/*
 * Logs in by trying a list of encoded credentials one at a time until one gives an active account.
 * tryLogin decodes the entry at index into the shared multiUserModel and calls the repository
 * inside viewModelScope. After a rejected or failed result it advances index and calls itself
 * again. The outcome goes out through loadingLiveData, successLiveData and toasts.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.models.MultiUserDBModel
import com.xtream.millertv.store.R
import crypto.StringCrypto
import data.UserRepositoryImpl
import kotlinx.coroutines.launch
import network.ApiResult
import repository.UserRepository
import app.prefs.AppPreferences
import toast.ToastHelper

class LogViewModel(repository: UserRepositoryImpl, private val toast: ToastHelper) :
    ViewModel(), LifecycleObserver {
    private val repository: UserRepository = repository
    /**
     * Reused across attempts: each retry overwrites p3 and type on this same instance before
     * passing it to the repository.
     */
    @JvmField val multiUserModel = MultiUserDBModel()
    /**
     * tryLogin never resets this position, so a later call resumes from where the previous run
     * stopped unless it is set back to 0.
     */
    var index = 0
    val intLiveData = MutableLiveData<Int>()
    val longLiveData = MutableLiveData<Long>()
    val successLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    var credentials: List<String> = ArrayList()

    fun tryLogin(canSaveUserInDb: Boolean) {
        // An empty list, or an index already past the end, falls to the validation error below.
        if (credentials.size > index) {
            multiUserModel.p3 = StringCrypto.decode(credentials[index])
            multiUserModel.type = "xtream code api"

            viewModelScope.launch {
                // When saving, an existing matching profile ends the attempt before any login
                // call, and no further credentials are tried.
                if (canSaveUserInDb && repository.isProfileExists(multiUserModel)) {
                    toast.showToast(R.string.profile_exist)
                    loadingLiveData.value = false
                } else {
                    val result = repository.login(multiUserModel, canSaveUserInDb)
                    when (result) {
                        is ApiResult.Success -> {
                            val user = result.data
                            // auth must be 1 and status must read Active in any letter case.
                            // successLiveData carries canSaveUserInDb, so a plain login posts
                            // false.
                            if (user.userInfo?.auth == 1 && "Active".equals(user.userInfo?.status, true)) {
                                loadingLiveData.value = false
                                successLiveData.value = canSaveUserInDb
                                if (canSaveUserInDb) {
                                    repository.saveUser(multiUserModel)
                                } else
                                    AppPreferences.editor?.let {
                                        it.putBoolean("userLogin", true)
                                        it.apply()
                                    }
                            } else if (user.userInfo?.auth == 1) {
                                loadingLiveData.value = false
                                toast.showToast(R.string.account_expire_message)
                            } else {
                                // With three credentials, a rejection at index 0 or 1 retries the
                                // next entry, and only at index 2 (size minus 1) is the
                                // not-enabled message shown.
                                if (credentials.size - 1 == index) {
                                    loadingLiveData.value = false
                                    toast.showText("Device Not Enabled Contact Your Provider")
                                } else {
                                    ++index
                                    tryLogin(canSaveUserInDb)
                                }
                            }
                        }

                        is ApiResult.Error -> {
                            // Errors use the same fallback, and only the last entry's exception is
                            // turned into a message.
                            if (credentials.size - 1 == index) {
                                loadingLiveData.value = false
                                val exception = result.exception
                                val messageRes = repository.getErrorResId(exception)
                                toast.showToast(messageRes)
                            } else {
                                ++index
                                tryLogin(canSaveUserInDb)
                            }
                        }
                    }
                }
            }
        } else {
            loadingLiveData.value = false
            toast.showToast(R.string.validation_un_pw_error)
        }
    }
}
