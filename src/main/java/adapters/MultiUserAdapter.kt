/*
 * Lists saved profiles by name. Each row hands its profile to the listener in one of three ways: a
 * row tap calls onProfileSelected, Edit opens the profile editor, and Delete asks for
 * confirmation.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.models.MultiUserDBModel
import com.xtream.millertv.store.R
import listeners.MultiUserListener

/** The saved profiles: a tap signs in with one; Edit and Delete go to [listener]. */
class MultiUserAdapter(
    private val context: Context,
    private val listener: MultiUserListener,
    private val users: List<MultiUserDBModel>
) : RecyclerView.Adapter<MultiUserAdapter.Holder>() {

    /**
     * The row layout must contain tvName, btnEdit and btnDelete; the buttons are held as plain
     * Views because only their clicks are used.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val btnEdit: View = view.findViewById(R.id.btnEdit)
        val btnDelete: View = view.findViewById(R.id.btnDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.multi_user_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = users[position]
        holder.tvName.text = user.name
        holder.itemView.setOnClickListener { listener.onProfileSelected(user) }
        holder.btnEdit.setOnClickListener { listener.openEditProfile(user) }
        // Only the profile's id reaches the delete confirmation, while the other two actions
        // receive the whole profile.
        holder.btnDelete.setOnClickListener { listener.showDeleteConfirmation(user.id) }
    }

    override fun getItemCount() = users.size
}
