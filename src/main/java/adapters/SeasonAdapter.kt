/*
 * Builds the season picker's rows in code as focusable TextViews labelled with the season number,
 * and colours the current season with the accent colour. A tap reports the season to the listener
 * with focusList set to true, then runs onPicked.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.xtream.millertv.store.R

/** The season picker's rows; a tap selects that season and [onPicked] closes the picker. */
class SeasonAdapter(
    private val seasons: List<Int>,
    private val current: Int,
    private val context: Context,
    private val listener: Listener,
    private val onPicked: () -> Unit
) : RecyclerView.Adapter<SeasonAdapter.Holder>() {

    interface Listener {
        fun onSeasonSelected(season: Int, focusList: Boolean)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context).apply {
        setPadding(32, 24, 32, 24)
        textSize = 18f
        isFocusable = true
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val season = seasons[position]
        holder.text.text = "${context.getString(R.string.sessons)} $season"
        // The colour is set on every bind; e.g. with current 2, the rows for seasons 1, 2 and 3
        // get text_primary, accent and text_primary.
        holder.text.setTextColor(ContextCompat.getColor(context, if (season == current) R.color.accent else R.color.text_primary))
        holder.text.setOnClickListener {
            // The listener is told before onPicked runs.
            listener.onSeasonSelected(season, true)
            onPicked()
        }
    }

    override fun getItemCount() = seasons.size
}
