/*
 * Backs up by querying each ticked table for the signed-in profile's rows into a named JSON array,
 * plus all preferences as one object, then writing the whole object to the chosen Uri or a
 * timestamped file. Restore reads that object back and, for each ticked part the file holds,
 * replaces the profile's rows in one transaction per table. Both run synchronously inside finish,
 * which turns any exception into a false result and clears loading either way. The external
 * players table is copied whole, with no profile filter.
 */
package com.velbevel.devplayer.viewmodels

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.AppPreferences
import com.velbevel.devplayer.activities.AppActivity
import data.ExternalPlayerDatabase
import database.StreamDataBase
import org.json.JSONArray
import org.json.JSONObject
import storage.RecentWatchDatabaseHelper
import utils.DateUtils
import utils.PathUtils
import java.io.File

/**
 * Writes the ticked parts of the signed-in profile's data (favourites, playlists, recent watches,
 * parental control, external players, settings) to one JSON file, and reads them back into the stores.
 */
class BackUpViewModel : ViewModel() {

    val resultLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val proceedLiveData = MutableLiveData<Boolean>()

    private val context get() = AppActivity.appContext()
    /**
     * Read on every use, so it follows whichever profile is signed in at that moment.
     */
    private val profile get() = AppPreferences.getString("userId", "-1") ?: "-1"

    /** Lets the screen start the restore. */
    fun prepareRestore() {
        proceedLiveData.value = true
    }

    fun backUp(
        favorites: Boolean, playlist: Boolean, recentWatch: Boolean, parentalControl: Boolean,
        externalPlayer: Boolean, settings: Boolean, uri: Uri?
    ) = finish {
        val json = JSONObject()
        val streams = StreamDataBase(context).readableDatabase
        if (favorites) json.put("favourites", dump(streams, "favourites", "profile=?", profile))
        if (playlist) {
            json.put("playlists", dump(streams, "playlists", "profile=?", profile))
            json.put("playlist_streams", dump(streams, "playlist_streams", "profile=?", profile))
        }
        if (recentWatch) json.put("recent_watches",
            dump(RecentWatchDatabaseHelper(context).readableDatabase, RecentWatchDatabaseHelper.TABLE, "userid=?", profile))
        if (parentalControl) {
            json.put("parental_pin", dump(streams, "parental_pin", "profile=?", profile))
            json.put("locked_categories", dump(streams, "locked_categories", "profile=?", profile))
        }
        if (externalPlayer) json.put("external_players",
            dump(ExternalPlayerDatabase(context).readableDatabase, "external_players", null))
        if (settings) json.put("settings", JSONObject(AppPreferences.preferences?.all.orEmpty()))
        // With no Uri the file goes to PathUtils.currentPath() as "backup", a timestamp and
        // ".dev"; a null stream from the resolver fails at the !! and finish reports false.
        val out = if (uri != null) context.contentResolver.openOutputStream(uri)
        else File(PathUtils.currentPath(), "backup" + DateUtils.currentTimestamp() + ".dev").outputStream()
        out!!.bufferedWriter().use { it.write(json.toString()) }
    }

    fun restore(
        path: String, favorites: Boolean, playlist: Boolean, recentWatch: Boolean, parentalControl: Boolean,
        externalPlayer: Boolean, settings: Boolean, uri: Uri?
    ) = finish {
        val input = if (uri != null) context.contentResolver.openInputStream(uri) else File(path).inputStream()
        // The whole file is read into memory and has to parse as one JSON object, or finish
        // reports false.
        val json = JSONObject(input!!.bufferedReader().use { it.readText() })
        val streams = StreamDataBase(context).writableDatabase
        if (favorites) load(streams, json.optJSONArray("favourites"), "favourites", "profile=?", profile)
        if (playlist) {
            load(streams, json.optJSONArray("playlists"), "playlists", "profile=?", profile)
            load(streams, json.optJSONArray("playlist_streams"), "playlist_streams", "profile=?", profile)
        }
        if (recentWatch) load(RecentWatchDatabaseHelper(context).writableDatabase, json.optJSONArray("recent_watches"),
            RecentWatchDatabaseHelper.TABLE, "userid=?", profile)
        if (parentalControl) {
            load(streams, json.optJSONArray("parental_pin"), "parental_pin", "profile=?", profile)
            load(streams, json.optJSONArray("locked_categories"), "locked_categories", "profile=?", profile)
        }
        if (externalPlayer) load(ExternalPlayerDatabase(context).writableDatabase,
            json.optJSONArray("external_players"), "external_players", null)
        // Only Boolean, Int and String values are written back; other parsed types, such as Long,
        // Double or arrays, are skipped.
        val saved = json.optJSONObject("settings")
        if (settings && saved != null) {
            val editor = AppPreferences.preferences?.edit()
            for (key in saved.keys()) when (val value = saved.get(key)) {
                is Boolean -> editor?.putBoolean(key, value)
                is Int -> editor?.putInt(key, value)
                is String -> editor?.putString(key, value)
            }
            editor?.apply()
        }
    }

    private fun finish(block: () -> Unit) {
        val ok = try {
            block()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // Runs on the caller's thread after the block, and setting value is allowed only on the
        // main thread.
        loadingLiveData.value = false
        resultLiveData.value = ok
    }

    /** The rows of [table] that match [where], each as an object of its columns. */
    private fun dump(db: SQLiteDatabase, table: String, where: String?, vararg args: String): JSONArray {
        val rows = JSONArray()
        db.query(table, null, where, args, null, null, null).use { c ->
            while (c.moveToNext()) rows.put(JSONObject().apply {
                // Only integer and text columns are copied; null, real and blob columns are left
                // out of the row object.
                for (i in 0 until c.columnCount) when (c.getType(i)) {
                    Cursor.FIELD_TYPE_INTEGER -> put(c.getColumnName(i), c.getLong(i))
                    Cursor.FIELD_TYPE_STRING -> put(c.getColumnName(i), c.getString(i))
                }
            })
        }
        return rows
    }

    /** Replaces the rows of [table] that match [where] with [rows]; nothing changes when the file lacks them. */
    private fun load(db: SQLiteDatabase, rows: JSONArray?, table: String, where: String?, vararg args: String) {
        // A part the file lacks is skipped, leaving the existing rows as they are.
        rows ?: return
        db.beginTransaction()
        try {
            // Deleting the profile's rows first makes restore a replacement, not a merge; inserted
            // rows keep every column from the file, their own profile value included.
            db.delete(table, where, args)
            for (i in 0 until rows.length()) {
                val row = rows.getJSONObject(i)
                val values = ContentValues()
                for (key in row.keys()) when (val value = row.get(key)) {
                    is Number -> values.put(key, value.toLong())
                    else -> values.put(key, value.toString())
                }
                // REPLACE lets a row whose key already exists overwrite it instead of failing the
                // transaction.
                db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            // Without the success mark the transaction rolls back, so a bad row leaves this table
            // unchanged, while tables restored before it stay changed.
            db.endTransaction()
        }
    }
}
