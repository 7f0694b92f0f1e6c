/*
 * Binds one season's episodes to rows of image, title and duration, with a download icon that is
 * visible only when downloads are enabled. Clicks go to the Listener: a row tap passes the tapped
 * view and the episode, and the icon passes the episode. The backdrop list and the series model
 * are read only as image fallbacks.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.xtream.millertv.store.R
import helpers.PopUpHelper
import utils.AppUtils
import y4.ViewUtils

/**
 * The episodes of one season: image (the episode's, else the first backdrop, else the series'
 * cover), title and duration; a tap opens the episode, the download icon downloads it.
 */
class EpisodeAdapter(
    private val episodes: List<EpisodeSeasonModel>,
    private val context: Context,
    private val backdrops: List<String>?,
    private val series: StreamDataModel?,
    popUpHelper: PopUpHelper,
    private val listener: Listener
) : RecyclerView.Adapter<EpisodeAdapter.Holder>() {

    interface Listener {
        fun onDownload(episode: EpisodeSeasonModel?)
        fun onEpisodeClick(view: View, episode: EpisodeSeasonModel)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivEpisode)
        val name: TextView = view.findViewById(R.id.tvEpisodeName)
        val duration: TextView = view.findViewById(R.id.tvDuration)
        val download: ImageView = view.findViewById(R.id.ivDownload)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_episode, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val episode = episodes[position]
        holder.name.text = episode.title
        holder.duration.text = episode.duration
        // Falls back in order: episode image, then first backdrop, then series cover; e.g. a null
        // episode image with backdrops [a, b] picks a. An empty episode image is not null, so it
        // ends the chain and no image is loaded.
        val image = episode.image ?: backdrops?.firstOrNull() ?: series?.cover
        if (!image.isNullOrEmpty()) Picasso.get().load(image).into(holder.image)
        holder.itemView.setOnClickListener { listener.onEpisodeClick(it, episode) }
        // Visibility is decided on every bind, so a recycled row follows the current setting.
        ViewUtils.show(holder.download, AppUtils.isDownloadEnabled())
        holder.download.setOnClickListener { listener.onDownload(episode) }
    }

    override fun getItemCount() = episodes.size
}
