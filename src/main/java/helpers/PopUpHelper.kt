package helpers

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import app.prefs.AppPreferences
import com.velbevel.devplayer.models.StreamDataModel
import com.xtream.millertv.store.R
import database.StreamDataBase
import interfaces.ActionCallback
import utils.AppToast
import java.util.Locale

/**
 * The stream screens' pop-ups: add to a playlist, a stream's options, the sort order and the live
 * list type. Favourites and playlists are kept per signed-in profile ("userId").
 */
class PopUpHelper {

    /**
     * Lists the profile's playlists and "new playlist"; the pick gets [stream], then [callback] is
     * told. [parent], the dialog this was opened from, is closed first.
     */
    fun showPlaylistDialog(context: Context, stream: StreamDataModel, callback: ActionCallback?, parent: Dialog?) {
        parent?.dismiss()
        val db = StreamDataBase(context)
        val profile = profileId()
        val playlists = db.getPlaylists(profile)
        val names = playlists.map { it.name.orEmpty() } + context.getString(R.string.new_playlist)
        AlertDialog.Builder(context).setTitle(R.string.add_to_playlist)
            .setItems(names.toTypedArray()) { _, which ->
                if (which < playlists.size) {
                    addToPlaylist(context, db, playlists[which].categoryId.orEmpty(), stream, callback)
                } else {
                    val input = EditText(context)
                    AlertDialog.Builder(context).setTitle(R.string.new_playlist).setView(input)
                        .setPositiveButton(R.string.text_add) { _, _ ->
                            val name = input.text.toString().trim()
                            if (name.isNotEmpty()) addToPlaylist(context, db, db.addPlaylist(profile, name), stream, callback)
                        }
                        .setNegativeButton(android.R.string.cancel, null).show()
                }
            }.show()
    }

    /** A stream's options: add it to or remove it from the favourites, or add it to a playlist. */
    fun showOptionsDialog(context: Context, stream: StreamDataModel, callback: ActionCallback?, parent: Dialog?) {
        parent?.dismiss()
        val db = StreamDataBase(context)
        val favourite = db.isFavourite(profileId(), stream)
        val items = arrayOf(
            context.getString(if (favourite) R.string.remove_from_favourites else R.string.add_to_favourites),
            context.getString(R.string.add_to_playlist)
        )
        AlertDialog.Builder(context).setTitle(stream.name).setItems(items) { _, which ->
            if (which == 1) {
                showPlaylistDialog(context, stream, callback, null)
            } else {
                if (favourite) db.removeFavourite(profileId(), stream) else db.addFavourite(profileId(), stream)
                callback?.onAction()
            }
        }.show()
    }

    /** Sort order of [type]'s streams, kept as "type_" + TYPE (0 default, 1 A-Z, 2 Z-A). */
    fun showSortPopup(context: Context, anchor: View, type: String, onSorted: () -> Unit) {
        showPopup(context, anchor, R.array.sort_options, 0, "type_" + type.uppercase(Locale.ROOT)) { onSorted() }
    }

    /** How live streams are listed, kept as "liveItemType" (1 list with guide, 2 grid, 3 small grid). */
    fun showLiveItemTypePopup(context: Context, anchor: View, onPicked: (Int) -> Unit) {
        showPopup(context, anchor, R.array.live_item_types, 1, "liveItemType", onPicked)
    }

    private fun showPopup(context: Context, anchor: View, items: Int, first: Int, key: String, onPicked: (Int) -> Unit) {
        val popup = PopupMenu(context, anchor)
        context.resources.getStringArray(items).forEachIndexed { i, item -> popup.menu.add(0, first + i, i, item) }
        popup.setOnMenuItemClickListener {
            AppPreferences.editor?.putInt(key, it.itemId)?.apply()
            onPicked(it.itemId)
            true
        }
        popup.show()
    }

    private fun addToPlaylist(context: Context, db: StreamDataBase, playlistId: String, stream: StreamDataModel, callback: ActionCallback?) {
        db.addToPlaylist(profileId(), playlistId, stream)
        AppToast.make(2000, 1, context, context.getString(R.string.added_to_playlist)).show()
        callback?.onAction()
    }

    private fun profileId() = AppPreferences.getString("userId", "-1") ?: "-1"
}
