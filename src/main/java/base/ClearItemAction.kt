package base

import android.content.Context
import app.prefs.AppPreferences
import callbacks.PinCallback
import database.StreamDataBase
import items.ClearItem
import storage.RecentWatchDatabaseHelper

/** Confirmed entry of the clear screen: ids 1-3 empty the watch history of its type, 4-6 its favourites. */
class ClearItemAction(private val item: ClearItem, private val context: Context) : PinCallback {
    override fun onConfirm() {
        val profile = AppPreferences.getString("userId", "-1") ?: "-1"
        val type = item.type ?: return
        if (item.id <= 3) RecentWatchDatabaseHelper(context).clear(profile, type)
        else StreamDataBase(context).clearFavourites(profile, type)
    }
}
