package download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.xtream.millertv.store.R
import network.PlayerApi
import utils.AppToast

/**
 * Downloads a movie, or an episode when one is given, from the signed-in profile's server with the
 * system's DownloadManager into the shared Downloads folder, where the recordings screen lists it.
 */
class DownloadHelper {
    fun startDownload(context: Context, stream: StreamDataModel?, episode: EpisodeSeasonModel?) {
        val profile = PlayerApi.signedInProfile()
        val (url, name) = when {
            episode != null -> PlayerApi.episodeUrl(profile, episode) to "${episode.title}.${episode.containerExtension ?: "mp4"}"
            stream != null -> PlayerApi.streamUrl(profile, stream) to "${stream.name}.${stream.containerExtension ?: "mp4"}"
            else -> return
        }
        val request = DownloadManager.Request(Uri.parse(url)).setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name.replace('/', '_'))
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        AppToast.make(2000, 1, context, context.getString(R.string.download_started)).show()
    }
}
