/*
 * Shows live channels as rows with a number and a name, keeping a copy of the given list with the
 * nulls removed. Click and long-press handlers are bound in onBindViewHolder, and they read the
 * list as it stands when tapped. updateList and setSmallView replace that state and redraw every
 * row.
 */
package app.stream

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.StreamSelectionListener
import helpers.PopUpHelper
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.xtream.millertv.store.R
import utils.PlaybackUtils

/**
 * The live channel list. In the player's channel picker a tap hands the channel to the
 * [StreamSelectionListener] (a reload when it is the one playing); in the stream browser a tap
 * plays the channel with this list as the player's channel list. A long press opens its options.
 */
class LiveStreamAdapter(
    private val context: Context,
    streamList: List<StreamDataModel?>,
    private val currentStream: StreamDataModel?,
    private val category: CategoryModel?,
    private val adsAvailable: Boolean,
    private val popUpHelper: PopUpHelper?,
    private val listener: StreamSelectionListener?
) : RecyclerView.Adapter<LiveStreamAdapter.Holder>() {

    interface SearchActionListener {
        fun onSearchButtonClicked()
    }

    /**
     * Used by the stream browser. It passes no current stream and no listener, so no row is ever
     * marked selected and a tap plays the channel directly.
     */
    constructor(
        context: Context, streamList: List<StreamDataModel?>, epgList: List<*>?, category: CategoryModel?,
        adsAvailable: Boolean, popUpHelper: PopUpHelper?, searchListener: SearchActionListener
    ) : this(context, streamList, null, category, adsAvailable, popUpHelper, null)

    /**
     * Nulls are dropped once here, so positions count only real channels; for [null, A], A sits at
     * position 0 and is numbered "1" if it has no num.
     */
    private var streams: List<StreamDataModel> = streamList.filterNotNull()
    private var smallView = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvNum: TextView = view.findViewById(R.id.tvNum)
        val tvName: TextView = view.findViewById(R.id.tvName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_live_stream, parent, false))

    override fun getItemCount() = streams.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val stream = streams[position]
        // Uses the channel's own number when present, otherwise its 1-based position; position 4
        // shows "5".
        holder.tvNum.text = stream.num ?: (position + 1).toString()
        holder.tvNum.visibility = if (smallView) View.GONE else View.VISIBLE
        holder.tvName.text = stream.name
        // A row is selected only when both ids are non-null and equal, so channels without ids, or
        // a missing current stream, never match.
        holder.itemView.isSelected = stream.streamId != null && stream.streamId == currentStream?.streamId
        holder.itemView.setOnClickListener {
            // A fresh copy is handed on, so a later updateList does not change the list already
            // given out.
            val list = ArrayList(streams)
            if (listener != null) {
                // isReload is the selected flag set just above in this bind.
                listener.onStreamSelected(stream, category, list, holder.itemView.isSelected)
            } else {
                // The category and channel list go into the player's static fields before playback
                // is started with the stream id and the "live" type.
                BasePlayerActivity.currentCategory = category
                BasePlayerActivity.streamList = list
                PlaybackUtils.play(context, stream, stream.streamId, "live")
            }
        }
        holder.itemView.setOnLongClickListener {
            popUpHelper?.showOptionsDialog(context, stream, null, null)
            // The long press counts as handled only when a popup helper exists; otherwise it is
            // reported as unhandled.
            popUpHelper != null
        }
    }

    fun updateList(list: List<StreamDataModel?>?) {
        // A null list empties the adapter; every row is redrawn because any position may have
        // changed.
        streams = list.orEmpty().filterNotNull()
        notifyDataSetChanged()
    }

    fun setSmallView(small: Boolean) {
        // When small is true, the number column is hidden on every row at the next redraw.
        smallView = small
        notifyDataSetChanged()
    }
}
