package com.velbevel.devplayer.players.exo

import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPreferences
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import network.PlayerApi

/**
 * Base of the player screens. The live channel picker and the player share the current category,
 * channel and lists through the static fields below.
 */
open class BasePlayerActivity : AppCompatActivity() {

    /** The signed-in profile, from the one preferences store. */
    val userId get() = AppPreferences.getString("userId", "-1") ?: "-1"

    /** Where [stream] plays from: its own address (M3U entry, local file) or the profile's server. */
    fun streamUrl(stream: StreamDataModel): String = PlayerApi.streamUrl(PlayerApi.signedInProfile(), stream)

    companion object {
        var categoriesList: ArrayList<CategoryModel> = ArrayList()
        var streamList: ArrayList<StreamDataModel> = ArrayList()
        var currentStream: StreamDataModel? = null
        var currentCategory: CategoryModel? = null
    }
}
