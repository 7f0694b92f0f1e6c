/*
 * A RecyclerView adapter for external player rows that works in two modes. With a remove listener,
 * each row shows a remove icon that reports the row's position and package. With only a selection
 * listener, as the secondary constructor builds it, the icon is hidden and a row tap asks to
 * confirm adding that app. Rows are cast to ExternalPlayerModelClass when bound.
 */
package u3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import com.xtream.millertv.store.R

/**
 * Rows of external players: the added players, each with a remove button ([OnRemoveListener]), or
 * the installed apps, where a tap asks to add the app ([OnPlayerSelectedListener]).
 */
class ExternalPlayerAdapter(
    val list: MutableList<Any>,
    private val removeListener: OnRemoveListener?,
    private val selectedListener: OnPlayerSelectedListener? = null
) : RecyclerView.Adapter<ExternalPlayerAdapter.Holder>() {

    /**
     * Copies players into a new ArrayList, so changes made through list don't touch the caller's
     * list.
     */
    constructor(context: Context, players: List<Any>, listener: OnPlayerSelectedListener) :
        this(ArrayList(players), null, listener)

    interface OnRemoveListener {
        fun removePlayer(position: Int, packName: String)
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only what it needs, and
     * this adapter calls only confirmAddPlayer.
     */
    interface OnPlayerSelectedListener {
        fun confirmAddPlayer(packageName: String?, appName: String?) {}
        fun onPlayerSelected(packageName: String?, label: String?) {}
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvPlayerName)
        val remove: ImageView = view.findViewById(R.id.ivRemove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_external_player, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Every item must be an ExternalPlayerModelClass, because the list itself is typed Any.
        val player = list[position] as ExternalPlayerModelClass
        holder.name.text = player.appName
        holder.remove.visibility = if (removeListener != null) View.VISIBLE else View.GONE
        holder.remove.setOnClickListener {
            // The position is read at tap time rather than captured at bind, so it still matches
            // the row after earlier rows are removed.
            removeListener?.removePlayer(holder.bindingAdapterPosition, player.packageName)
        }
        holder.itemView.setOnClickListener {
            // Without a selection listener, a row tap does nothing.
            selectedListener?.confirmAddPlayer(player.packageName, player.appName)
        }
    }

    override fun getItemCount() = list.size
}
