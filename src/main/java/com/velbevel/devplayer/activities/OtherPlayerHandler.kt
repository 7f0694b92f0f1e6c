package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Hands a stream to an added external player other than MX Player and VLC, by its package. */
object OtherPlayerHandler {
    fun handle(activity: Activity, packageName: String, videoUri: Uri) {
        activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(videoUri, "video/*").setPackage(packageName))
        activity.finish()
    }
}
