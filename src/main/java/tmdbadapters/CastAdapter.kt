/*
 * A RecyclerView adapter that builds plain TextViews in code, binds one cast member per row and
 * sends taps to the caller's callback.
 */
package tmdbadapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.models.TmdbInfo

/** The TMDB cast in a row: each name over its character; a tap hands the member to [onClick]. */
class CastAdapter(
    private val context: Context,
    private val cast: List<TmdbInfo.Cast>,
    private val onClick: (TmdbInfo.Cast) -> Unit
) : RecyclerView.Adapter<CastAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The view is focusable so a remote or D-pad can reach each entry, and the padding values are
     * raw pixels, not dp.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context).apply {
        setPadding(16, 8, 16, 8)
        isFocusable = true
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = cast[position]
        holder.text.text = "${member.name}\n${member.character}"
        // The listener is set again on every bind, so a recycled view reports the member it now
        // shows.
        holder.text.setOnClickListener { onClick(member) }
    }

    override fun getItemCount() = cast.size
}
