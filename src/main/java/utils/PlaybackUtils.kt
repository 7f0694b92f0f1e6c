package utils

import android.content.Context
import android.content.Intent
import app.prefs.AppPreferences
import com.velbevel.devplayer.activities.ExternalPlayerActivity
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import network.PlayerApi

/** Starts the player screen on one stream. */
object PlaybackUtils {

    /** Plays [stream] as [type] ("movie", "live", "series"; a local file carries its path in url). */
    fun play(context: Context, stream: StreamDataModel, streamId: String?, type: String) {
        stream.type = type
        if (streamId != null) stream.streamId = streamId
        if (playExternal(context, stream)) return
        context.startActivity(Intent(context, StreamLiveExoIJKPlayerActivity::class.java).putExtra("streamModel", stream))
    }

    /**
     * Hands [stream] to the external player chosen for its type on the player selection screen
     * (ExternalPlayerActivity); false when the choice is one of the app's own players.
     */
    fun playExternal(context: Context, stream: StreamDataModel): Boolean {
        val key = when (stream.type) {
            "live" -> "live_player_package_name"
            "series" -> "series_player_package_name"
            "catchup" -> "catchup_player_package_name"
            else -> "Movie_player_package_name"
        }
        val packageName = AppPreferences.getString(key, "Native Player")
        if (packageName == "Native Player" || packageName == "Default Player") return false
        val url = PlayerApi.streamUrl(PlayerApi.signedInProfile(), stream)
        val type = when (packageName) {
            "com.mxtech.videoplayer.ad" -> "mx"
            "org.videolan.vlc" -> "vlc"
            else -> packageName
        }
        context.startActivity(Intent(context, ExternalPlayerActivity::class.java).putExtra("url", url).putExtra("player_type", type))
        return true
    }
}
