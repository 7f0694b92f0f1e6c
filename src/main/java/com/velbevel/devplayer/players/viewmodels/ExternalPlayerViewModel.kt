/*
 * Keeps two lists for the external player screens: playersState holds the players saved in
 * ExternalPlayerDatabase, and playerList holds the installed apps found by fetchExternalPlayers.
 * Adding a player saves it and posts backEvent so the screen can close.
 */
package com.velbevel.devplayer.players.viewmodels

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import data.ExternalPlayerDatabase

/** The added external players, and the installed apps that can play a video stream. */
class ExternalPlayerViewModel : ViewModel() {
    private val database = ExternalPlayerDatabase(AppActivity.appContext())
    val playersState = MutableLiveData<List<ExternalPlayerModelClass>>()
    val playerList = MutableLiveData<List<ExternalPlayerModelClass>?>()
    val backEvent = MutableLiveData<Unit>()

    fun loadExternalPlayers() {
        playersState.value = database.getPlayers()
    }

    fun removeExternalPlayer(packageName: String) = database.removePlayer(packageName)

    fun addExternalPlayer(packageName: String, appName: String) {
        database.addPlayer(appName, packageName)
        backEvent.value = Unit
    }

    fun fetchExternalPlayers(packageManager: PackageManager) {
        // Matches apps that accept an http address with a video type; distinctBy keeps the first
        // entry per package, so an app with several such activities appears once.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://"), "video/*")
        playerList.value = packageManager.queryIntentActivities(intent, 0)
            .map { ExternalPlayerModelClass(it.loadLabel(packageManager).toString(), it.activityInfo.packageName) }
            .distinctBy { it.packageName }
    }
}
