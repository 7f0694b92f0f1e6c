package data

import callbacks.M3uLoadCallback
import com.velbevel.devplayer.models.StreamDataModel
import network.PlayerApi
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/**
 * Reads an M3U playlist: each #EXTINF entry becomes a stream whose category is its group-title and
 * whose type follows its address (/live/, /series/, /movie/; else .ts or no extension is live).
 */
class M3uRepository {
    /** The playlist's address (the M3U profile's address). */
    var playlistUrl = ""

    /**
     * Downloads the playlist off the main thread and waits for it, so that a failed read
     * (IOException, ProtocolException, OutOfMemoryError) is thrown to the caller; then hands the
     * entries to [callback].
     */
    fun readM3uFile(callback: M3uLoadCallback) {
        val text = try {
            Executors.newSingleThreadExecutor().run {
                submit(Callable { PlayerApi.get(playlistUrl) }).also { shutdown() }.get()
            }
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
        callback(parse(text))
    }

    private fun parse(text: String): List<StreamDataModel> {
        val entries = ArrayList<StreamDataModel>()
        var info: String? = null
        for (line in text.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }) {
            if (line.startsWith("#EXTINF", true)) info = line
            else if (!line.startsWith("#") && info != null) {
                val attributes = attribute.findAll(info).associate { it.groupValues[1].lowercase() to it.groupValues[2] }
                entries += StreamDataModel().apply {
                    num = (entries.size + 1).toString()
                    streamId = num
                    name = info!!.substring(info!!.lastIndexOf('"') + 1).substringAfter(',').trim()
                    streamIcon = attributes["tvg-logo"]
                    epgChannelId = attributes["tvg-id"]
                    categoryId = attributes["group-title"].orEmpty()
                    url = line
                    type = typeOf(line)
                }
                info = null
            }
        }
        return entries
    }

    private fun typeOf(url: String): String {
        val path = url.substringBefore('?')
        val ext = path.substringAfterLast('/').substringAfterLast('.', "")
        return when {
            "/live/" in path -> "live"
            "/series/" in path -> "series"
            "/movie/" in path -> "movie"
            ext.isEmpty() || ext == "ts" || ext == "m3u8" -> "live"
            else -> "movie"
        }
    }

    private companion object {
        val attribute = Regex("([\\w-]+)=\"([^\"]*)\"")
    }
}
