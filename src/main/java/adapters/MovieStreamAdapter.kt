package adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import com.squareup.picasso.Picasso
import com.velbevel.devplayer.models.StreamDataModel
import com.xtream.millertv.store.R
import database.StreamDataBase
import utils.PlaybackUtils

/**
 * Posters of movies, series or channels (home rows, stream browser, grid and list views). With a
 * [listener] the taps go to it; without one a tap opens the movie or series or plays the channel, and the
 * heart toggles the favourite in the store. Rows of type "recent_watch_*" show a remove button.
 */
class MovieStreamAdapter(
    streamList: List<StreamDataModel?>,
    private val context: Context,
    private val streamType: String,
    private val categoryId: String?,
    private val adsAvailable: Boolean,
    private val listener: Listener? = null,
    private val popUpHelper: Any? = null
) : RecyclerView.Adapter<MovieStreamAdapter.Holder>() {

    interface Listener {
        fun onStreamClick(stream: StreamDataModel)
        fun onFavouriteClick(stream: StreamDataModel)
        fun onStreamOptions(stream: StreamDataModel)
        fun onRecentRemove(stream: StreamDataModel)
        fun onDataChanged(contentType: Int)
        fun onCategoryChanged(categoryId: String?)
        fun onEmptyAction()
    }

    private var streams: List<StreamDataModel> = streamList.filterNotNull()
    private var smallView = true
    private val store = StreamDataBase(context)
    private val profile get() = AppPreferences.getString("userId", "-1") ?: "-1"

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivPoster: ImageView = view.findViewById(R.id.ivPoster)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val ivFavourite: ImageView = view.findViewById(R.id.ivFavourite)
        val ivRemove: ImageView = view.findViewById(R.id.ivRemove)
    }

    /** In a grid each poster takes its cell's width; a row keeps the layout's width. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_stream, parent, false).apply {
            if ((parent as RecyclerView).layoutManager is GridLayoutManager) layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        })

    override fun getItemCount() = streams.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val stream = streams[position]
        holder.tvName.text = stream.name
        holder.tvName.visibility = if (smallView) View.GONE else View.VISIBLE
        val image = stream.streamIcon ?: stream.cover
        if (!image.isNullOrBlank()) Picasso.get().load(image).into(holder.ivPoster)
        holder.ivFavourite.isSelected = store.isFavourite(profile, stream)
        holder.ivRemove.visibility = if (streamType.startsWith("recent_watch")) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { listener?.onStreamClick(stream) ?: open(stream) }
        holder.itemView.setOnLongClickListener { listener?.onStreamOptions(stream); listener != null }
        holder.ivFavourite.setOnClickListener {
            if (listener != null) listener.onFavouriteClick(stream) else {
                if (store.isFavourite(profile, stream)) store.removeFavourite(profile, stream)
                else store.addFavourite(profile, stream)
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
        holder.ivRemove.setOnClickListener { listener?.onRecentRemove(stream) }
    }

    /** A playlist mixes types: each of its streams opens by its own, a movie or series on its screen. */
    private fun open(stream: StreamDataModel) {
        val streamType = if (streamType == "playlist") stream.type.orEmpty() else streamType
        if (streamType == "series" || streamType == "movie") {
            // The movie screen shows "cover"; an imported movie carries its image as "stream_icon".
            stream.cover = stream.cover ?: stream.streamIcon
            context.startActivity(
                Intent().setClassName(context, if (streamType == "series") SERIES_SCREEN else MOVIE_SCREEN)
                    .putExtra("type", streamType).putExtra("model", stream).putExtra("category_id", categoryId)
            )
        } else {
            PlaybackUtils.play(context, stream, stream.streamId, "live")
        }
    }

    fun updateList(list: List<StreamDataModel?>?) {
        streams = list.orEmpty().filterNotNull()
        notifyDataSetChanged()
    }

    /** Compact view: posters only, without their names. */
    fun setSmallView(small: Boolean) {
        smallView = small
        notifyDataSetChanged()
    }

    companion object {
        private const val SERIES_SCREEN = "com.velbevel.devplayer.activities.SeriesDetailActivity"
        private const val MOVIE_SCREEN = "com.velbevel.devplayer.activities.MovieDetailActivity"
    }
}
