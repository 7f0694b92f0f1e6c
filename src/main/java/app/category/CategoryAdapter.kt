/*
 * Lists categories and tracks one selected category by its categoryId. A tap records the category
 * as selected, redraws every row so that only matching rows show as selected, then tells the
 * listener with the holder's current position. filter rebuilds the shown list from the full list,
 * and the row count and the binding both read that shown list.
 */
package app.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.models.CategoryModel
import com.xtream.millertv.store.R

/**
 * The category list beside the streams (stream browser, live channel picker). A tap selects the
 * category, marks it and hands it to the listener; [filter] narrows the list by name.
 */
class CategoryAdapter(
    private val categoryList: ArrayList<CategoryModel>,
    private val context: Context,
    private val type: String,
    private var lastSelectedCat: CategoryModel?,
    private val listener: CategorySelectListener?,
    private val showLeftBar: Boolean
) : RecyclerView.Adapter<CategoryAdapter.Holder>() {

    interface CategorySelectListener {
        fun onItemSelected(category: CategoryModel?, position: Int)
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(categoryModel: CategoryModel)
    }

    /**
     * Secondary constructor that wraps an OnCategoryClickListener in a CategorySelectListener,
     * which forwards only non-null categories and drops the position.
     */
    constructor(
        categoryList: ArrayList<CategoryModel>, context: Context, type: String, lastSelectedCat: CategoryModel?,
        listener: OnCategoryClickListener, showLeftBar: Boolean
    ) : this(categoryList, context, type, lastSelectedCat, object : CategorySelectListener {
        override fun onItemSelected(category: CategoryModel?, position: Int) {
            category?.let(listener::onCategoryClick)
        }
    }, showLeftBar)

    private var shown: List<CategoryModel> = categoryList

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val leftBar: View = view.findViewById(R.id.leftBar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false))

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = shown[position]
        // Matching is by categoryId, so a selection kept from an older list object still marks its
        // row, and two categories sharing an id are both marked.
        val selected = category.categoryId == lastSelectedCat?.categoryId
        holder.tvName.text = category.name
        holder.itemView.isSelected = selected
        holder.leftBar.visibility = if (showLeftBar && selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            lastSelectedCat = category
            notifyDataSetChanged()
            // The position is an index into the shown, possibly filtered, list rather than into
            // categoryList.
            listener?.onItemSelected(category, holder.bindingAdapterPosition)
        }
    }

    fun filter(query: String) {
        // The query is trimmed and matched case-insensitively, e.g. "  news " keeps "World News",
        // and a blank query restores the full list.
        shown = categoryList.filter { it.name.orEmpty().contains(query.trim(), true) }
        notifyDataSetChanged()
    }
}
