package utils

import android.content.Context
import android.content.Intent
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity

/** Starts the player screen on one stream. */
object PlaybackUtils {

    /** Plays [stream] as [type] ("movie", "live", "series"; a local file carries its path in url). */
    fun play(context: Context, stream: StreamDataModel, streamId: String?, type: String) {
        stream.type = type
        if (streamId != null) stream.streamId = streamId
        context.startActivity(Intent(context, StreamLiveExoIJKPlayerActivity::class.java).putExtra("streamModel", stream))
    }
}
