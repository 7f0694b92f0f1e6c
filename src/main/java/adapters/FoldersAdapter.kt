/*
 * Shows media folders as rows with their name and file count, and a tap opens the folder's detail
 * screen. The inner FolderFilter narrows the shown list by name, always starting from the full
 * list, and redraws; the row count and the binding both read the shown list.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.ndplayer.activities.DetailActivity
import com.velbevel.ndplayer.models.FolderModel
import com.xtream.millertv.store.R

/** The media folders, one row each, filtered by name; a tap opens the folder's files. */
class FoldersAdapter(val context: Context, val folders: ArrayList<FolderModel>, val type: String) :
    RecyclerView.Adapter<FoldersAdapter.Holder>() {

    var shown: List<FolderModel> = folders

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvName)
        val count: TextView = view.findViewById(R.id.tvCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val folder = shown[position]
        holder.name.text = folder.folderName
        // The count text comes from the text_file_count string resource, with the folder's file
        // count as its format argument.
        holder.count.text = context.getString(R.string.text_file_count, folder.fileCount)
        holder.itemView.setOnClickListener {
            // The whole folder is passed under the "model" extra, so FolderModel has to be a type
            // an Intent can carry.
            context.startActivity(Intent(context, DetailActivity::class.java).putExtra("model", folder))
        }
    }

    override fun getItemCount() = shown.size

    /** Keeps the folders whose name holds the text. */
    inner class FolderFilter : Filter() {
        override fun performFiltering(text: CharSequence?) = FilterResults().apply {
            // Matches case-insensitively against the full folders list, so each search starts
            // over; a null text keeps every folder.
            values = folders.filter { it.folderName.contains(text ?: "", true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(text: CharSequence?, results: FilterResults) {
            shown = results.values as List<FolderModel>
            notifyDataSetChanged()
        }
    }
}
