/*
 * Shows media files as name rows and filters them by name. The Filter always searches the full
 * list and swaps in the shown list, which drives both the row count and the binding. A tap builds
 * a minimal stream model from the file's name and path and plays it as "local".
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.ndplayer.models.FileModel
import com.xtream.millertv.store.R
import utils.PlaybackUtils

/** The media files of a list, one row each, filtered by name; a tap plays the file. */
class FileAdapter(val context: Context, val files: ArrayList<FileModel>, val type: String) :
    RecyclerView.Adapter<FileAdapter.Holder>(), Filterable {

    /**
     * Starts as the same list as files, and publishResults replaces it with each filter result.
     */
    var shown: List<FileModel> = files

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_file, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = shown[position]
        holder.name.text = file.name
        holder.itemView.setOnClickListener {
            // The file path serves both as the model's url and as the id passed to play.
            PlaybackUtils.play(context, StreamDataModel().apply { name = file.name; url = file.path }, file.path, "local")
        }
    }

    override fun getItemCount() = shown.size

    override fun getFilter(): Filter = FileFilter(this)

    /** Keeps the files whose name holds the text. */
    class FileFilter(private val adapter: FileAdapter) : Filter() {
        override fun performFiltering(text: CharSequence?) = FilterResults().apply {
            // Case-insensitive substring match; a null or empty text matches every file.
            values = adapter.files.filter { it.name.contains(text ?: "", true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(text: CharSequence?, results: FilterResults) {
            adapter.shown = results.values as List<FileModel>
            adapter.notifyDataSetChanged()
        }
    }
}
