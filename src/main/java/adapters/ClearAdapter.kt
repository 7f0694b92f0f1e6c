/*
 * Lists the clear screen's entries as focusable text rows. Each bind attaches a listener that
 * scales the row on focus and a click handler that passes that row's entry to the listener.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xtream.millertv.store.R
import items.ClearItem
import listeners.FocusScaleListener
import listeners.ItemClickListener

/** The clear screen's entries; a click hands the entry to [listener]. */
class ClearAdapter(
    private val context: Context,
    private val items: List<ClearItem>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<ClearAdapter.ViewHolder>() {

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * The layout's root is cast to TextView, so clear_item must have a TextView as its root or
     * this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.clear_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.title.onFocusChangeListener = FocusScaleListener(holder.title, 1.03f, context)
        /**
         * Setting the listener replaces the previous one, so a recycled row reports the entry it
         * currently shows.
         */
        holder.title.setOnClickListener { listener.onItemClick(item) }
    }

    override fun getItemCount() = items.size
}
