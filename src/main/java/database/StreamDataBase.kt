/*
 * Keeps each profile's imported catalogue and the user's own lists in one SQLite database, with
 * every table keyed by profile. Imports go through replaceAll, which swaps one profile's rows of
 * one type inside a transaction. Reads go through query, which parses the JSON in the data column
 * back into models. Hidden categories are filtered at read time, so hiding or showing a category
 * needs no re-import. Favourites and playlist entries store their own copy of the stream JSON,
 * separate from the imported rows. The protected helpers setFlag, ids and count are also used by
 * ParentalControlDataBase.
 */
package database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.prefs.AppPreferences
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import org.json.JSONObject
import java.util.Locale

/**
 * The imported catalogue of each profile (categories and streams per type: "movie", "series",
 * "live", "radio"), the categories hidden from the lists, the favourites and the playlists. Each
 * row keeps the model's JSON in "data". profile is the signed-in profile's id ("userId").
 */
open class StreamDataBase(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    /**
     * Apart from the autoincrement ids and parental_pin.profile, no column is unique or
     * constrained. Duplicate checks are therefore done in code, in addFavourite, addToPlaylist and
     * setFlag.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE categories (profile TEXT, type TEXT, category_id TEXT, position INTEGER, data TEXT)")
        db.execSQL("CREATE TABLE hidden_categories (profile TEXT, type TEXT, category_id TEXT)")
        db.execSQL("CREATE TABLE streams (profile TEXT, type TEXT, stream_id TEXT, category_id TEXT, position INTEGER, data TEXT)")
        db.execSQL("CREATE TABLE favourites (id INTEGER PRIMARY KEY AUTOINCREMENT, profile TEXT, type TEXT, stream_id TEXT, data TEXT)")
        db.execSQL("CREATE TABLE playlists (id INTEGER PRIMARY KEY AUTOINCREMENT, profile TEXT, name TEXT)")
        db.execSQL("CREATE TABLE playlist_streams (profile TEXT, playlist_id TEXT, type TEXT, stream_id TEXT, data TEXT)")
        db.execSQL("CREATE TABLE locked_categories (profile TEXT, type TEXT, category_id TEXT)")
        db.execSQL("CREATE TABLE parental_pin (profile TEXT PRIMARY KEY, pin TEXT)")
        // The index follows the columns that getStreams filters on: profile, type, then
        // category_id.
        db.execSQL("CREATE INDEX streams_by_type ON streams (profile, type, category_id)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Replaces the profile's categories of [type] with [categories], in their order. */
    fun saveCategories(profile: String, type: String, categories: List<CategoryModel>) =
        replaceAll("categories", profile, type, categories.mapIndexed { i, c ->
            c.type = type
            // position records list order. The first category gets 0, the next 1, and so on, so
            // ORDER BY position in getCategories returns them in the order they were imported.
            ContentValues().apply {
                put("category_id", c.categoryId)
                put("position", i)
                put("data", c.json.toString())
            }
        })

    /** The categories of [type] in import order; hidden ones only with [withHidden]. */
    fun getCategories(profile: String, type: String, withHidden: Boolean = false): ArrayList<CategoryModel> {
        // Hidden ids are read once and filtered in memory. With withHidden true, every category of
        // the type is returned.
        val hidden = getHiddenCategoryIds(profile, type)
        return query("SELECT data FROM categories WHERE profile=? AND type=? ORDER BY position", profile, type)
            .map(::CategoryModel).filterTo(ArrayList()) { withHidden || it.categoryId !in hidden }
    }

    fun getHiddenCategoryIds(profile: String, type: String): Set<String> =
        ids("SELECT category_id FROM hidden_categories WHERE profile=? AND type=?", profile, type)

    fun setCategoryHidden(profile: String, type: String, categoryId: String, hidden: Boolean) =
        setFlag("hidden_categories", profile, type, categoryId, hidden)

    /** Replaces the profile's streams of [type] with [streams], in their order. */
    fun saveStreams(profile: String, type: String, streams: List<StreamDataModel>) =
        replaceAll("streams", profile, type, streams.mapIndexed { i, s ->
            s.type = type
            ContentValues().apply {
                // A series has no streamId, so its seriesId becomes the key. key() uses the same
                // fallback, so favourites and playlist entries match these rows.
                put("stream_id", s.streamId ?: s.seriesId)
                put("category_id", s.categoryId)
                put("position", i)
                put("data", s.json.toString())
            }
        })

    /**
     * The streams of [type], of one category or of all when [categoryId] is null; none of hidden
     * categories. They come in the order stored as "type_" + TYPE: 0 import order, 1 A-Z, 2 Z-A.
     */
    fun getStreams(profile: String, type: String, categoryId: String? = null): ArrayList<StreamDataModel> {
        // IFNULL turns a null category_id into '' so the NOT IN test yields true rather than NULL;
        // without it, streams with no category would be dropped. profile and type are bound twice,
        // once for the outer query and once for the subquery.
        val sql = "SELECT data FROM streams WHERE profile=? AND type=? AND IFNULL(category_id, '') NOT IN " +
            "(SELECT category_id FROM hidden_categories WHERE profile=? AND type=?)"
        val rows = if (categoryId == null) query("$sql ORDER BY position", profile, type, profile, type)
        else query("$sql AND category_id=? ORDER BY position", profile, type, profile, type, categoryId)
        val streams = rows.mapTo(ArrayList(), ::StreamDataModel)
        // The sort setting overrides position order. For type "movie" the key read is
        // "type_MOVIE". A missing preferences store or any value other than 1 or 2 keeps import
        // order. The sort is done in memory on lowercased names: nulls come first in A-Z and last
        // in Z-A.
        when (AppPreferences.preferences?.getInt("type_" + type.uppercase(Locale.ROOT), 0)) {
            1 -> streams.sortBy { it.name?.lowercase() }
            2 -> streams.sortByDescending { it.name?.lowercase() }
        }
        return streams
    }

    /**
     * stream_id is not unique, so only the first matching row is returned.
     */
    fun getStream(profile: String, type: String, streamId: String): StreamDataModel? =
        query("SELECT data FROM streams WHERE profile=? AND type=? AND stream_id=?", profile, type, streamId)
            .firstOrNull()?.let(::StreamDataModel)

    /**
     * Matching uses profile, type and key, so the same id under another type counts as a separate
     * favourite.
     */
    fun isFavourite(profile: String, stream: StreamDataModel) =
        count("favourites", "profile=? AND type=? AND stream_id=?", profile, stream.type, key(stream)) > 0

    fun addFavourite(profile: String, stream: StreamDataModel) {
        // This check keeps one row per stream because the table has no unique constraint. It is a
        // separate read before the insert, not one atomic step.
        if (isFavourite(profile, stream)) return
        writableDatabase.insert("favourites", null, ContentValues().apply {
            put("profile", profile)
            put("type", stream.type)
            put("stream_id", key(stream))
            put("data", stream.json.toString())
        })
    }

    fun removeFavourite(profile: String, stream: StreamDataModel) {
        writableDatabase.delete("favourites", "profile=? AND type=? AND stream_id=?", arrayOf(profile, stream.type, key(stream)))
    }

    /** The favourites, newest first, of one [type] or of all when it is null. */
    fun getFavourites(profile: String, type: String? = null): ArrayList<StreamDataModel> {
        // Ids autoincrement, so ORDER BY id DESC returns the most recently added favourites first.
        val rows = if (type == null) query("SELECT data FROM favourites WHERE profile=? ORDER BY id DESC", profile)
        else query("SELECT data FROM favourites WHERE profile=? AND type=? ORDER BY id DESC", profile, type)
        return rows.mapTo(ArrayList(), ::StreamDataModel)
    }

    fun clearFavourites(profile: String, type: String) {
        writableDatabase.delete("favourites", "profile=? AND type=?", arrayOf(profile, type))
    }

    /** Adds a playlist and returns its id. */
    fun addPlaylist(profile: String, name: String): String =
        writableDatabase.insert("playlists", null, ContentValues().apply {
            put("profile", profile)
            put("name", name)
        }).toString()

    /** The playlists as categories of type "playlist". */
    fun getPlaylists(profile: String): ArrayList<CategoryModel> {
        val list = ArrayList<CategoryModel>()
        // Each playlist's row id becomes the categoryId. addToPlaylist and getPlaylistStreams
        // expect that value as playlistId.
        readableDatabase.rawQuery("SELECT id, name FROM playlists WHERE profile=? ORDER BY id", arrayOf(profile)).use {
            while (it.moveToNext()) list.add(CategoryModel().apply {
                categoryId = it.getString(0)
                name = it.getString(1)
                type = "playlist"
            })
        }
        return list
    }

    fun addToPlaylist(profile: String, playlistId: String, stream: StreamDataModel) {
        // Adding the same stream to one playlist twice is skipped, but the stream can still sit in
        // several playlists.
        if (count("playlist_streams", "profile=? AND playlist_id=? AND type=? AND stream_id=?",
                profile, playlistId, stream.type, key(stream)) > 0) return
        // This sets the playlist id on the caller's model object as well as in the stored JSON.
        stream.playlistCategoryId = playlistId
        writableDatabase.insert("playlist_streams", null, ContentValues().apply {
            put("profile", profile)
            put("playlist_id", playlistId)
            put("type", stream.type)
            put("stream_id", key(stream))
            put("data", stream.json.toString())
        })
    }

    fun removeFromPlaylist(profile: String, playlistId: String, stream: StreamDataModel) {
        writableDatabase.delete("playlist_streams", "profile=? AND playlist_id=? AND type=? AND stream_id=?",
            arrayOf(profile, playlistId, stream.type, key(stream)))
    }

    /**
     * There is no ORDER BY, so entries come back in whatever order SQLite returns them.
     */
    fun getPlaylistStreams(profile: String, playlistId: String): ArrayList<StreamDataModel> =
        query("SELECT data FROM playlist_streams WHERE profile=? AND playlist_id=?", profile, playlistId)
            .mapTo(ArrayList(), ::StreamDataModel)

    private fun key(stream: StreamDataModel) = stream.streamId ?: stream.seriesId

    /**
     * Delete-then-insert keeps at most one row per category. Locking a category twice leaves one
     * row, and unlocking removes every copy. The two steps are not wrapped in a transaction.
     */
    protected fun setFlag(table: String, profile: String, type: String, categoryId: String, on: Boolean) {
        val db = writableDatabase
        db.delete(table, "profile=? AND type=? AND category_id=?", arrayOf(profile, type, categoryId))
        if (on) db.insert(table, null, ContentValues().apply {
            put("profile", profile)
            put("type", type)
            put("category_id", categoryId)
        })
    }

    /**
     * Collects the first column of each row into a set, so duplicate rows collapse to one id.
     */
    protected fun ids(sql: String, vararg args: String?): Set<String> {
        val set = HashSet<String>()
        readableDatabase.rawQuery(sql, args).use { while (it.moveToNext()) set.add(it.getString(0)) }
        return set
    }

    /**
     * table and where are spliced into the SQL text; only args are bound. Callers must pass fixed
     * SQL fragments, as isRestricted does with its JOIN.
     */
    protected fun count(table: String, where: String, vararg args: String?): Long =
        readableDatabase.rawQuery("SELECT COUNT(*) FROM $table WHERE $where", args).use {
            if (it.moveToFirst()) it.getLong(0) else 0
        }

    /**
     * Each row's first column must hold JSON text; a malformed value throws JSONException out of
     * the read.
     */
    private fun query(sql: String, vararg args: String?): List<JSONObject> {
        val list = ArrayList<JSONObject>()
        readableDatabase.rawQuery(sql, args).use { c: Cursor ->
            while (c.moveToNext()) list.add(JSONObject(c.getString(0)))
        }
        return list
    }

    /**
     * The delete and all inserts share one transaction. If a step throws, endTransaction runs
     * without setTransactionSuccessful, so everything rolls back and the old rows stay.
     * SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing, so that row
     * is skipped and the rest still commit.
     */
    private fun replaceAll(table: String, profile: String, type: String, rows: List<ContentValues>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            db.delete(table, "profile=? AND type=?", arrayOf(profile, type))
            for (row in rows) {
                // profile and type are added to the caller's ContentValues, which are changed in
                // place.
                row.put("profile", profile)
                row.put("type", type)
                db.insert(table, null, row)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * VERSION is passed to SQLiteOpenHelper. Raising it would call onUpgrade, which is empty and
     * leaves the existing tables as they are.
     */
    companion object {
        const val NAME = "stream_database"
        const val VERSION = 1
    }
}
