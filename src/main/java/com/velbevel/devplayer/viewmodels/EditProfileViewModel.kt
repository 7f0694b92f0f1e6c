package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.ViewModel
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.devplayer.models.MultiUserDBModel
import data.MultiUserDatabase

/** Writes an edited profile back to the profiles store. */
class EditProfileViewModel : ViewModel() {
    private val users = MultiUserDatabase(AppActivity.appContext())

    fun saveProfile(model: MultiUserDBModel) {
        users.save(model)
    }
}
