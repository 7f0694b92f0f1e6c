/*
 * Shows categories as name rows, reusing CategoryAdapter's holder and the item_category layout.
 * The list starts empty until setCategories supplies one, and a tap passes the category to the
 * listener's onCategoryClick.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryAdapter
import com.velbevel.devplayer.models.CategoryModel
import com.xtream.millertv.store.R

/** The home screen's playlists (categories of [type]); a tap opens the playlist's streams. */
class PlaylistAdapter(
    private val context: Context,
    private val type: String,
    private val popUpHelper: Any?,
    private val listener: Listener
) : RecyclerView.Adapter<CategoryAdapter.Holder>() {

    interface Listener {
        fun onCategoryClick(category: CategoryModel)
        fun onRecentCategoryClick(category: CategoryModel)
    }

    private var categories: List<CategoryModel> = emptyList()

    /**
     * Stores the given list as it is and redraws all rows.
     */
    fun setCategories(list: ArrayList<CategoryModel>) {
        categories = list
        notifyDataSetChanged()
    }

    /**
     * item_category must contain the tvName and leftBar ids that CategoryAdapter.Holder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false))

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: CategoryAdapter.Holder, position: Int) {
        val category = categories[position]
        holder.tvName.text = category.name
        holder.itemView.setOnClickListener { listener.onCategoryClick(category) }
    }
}
