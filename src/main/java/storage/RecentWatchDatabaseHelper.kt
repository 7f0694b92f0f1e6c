package storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.velbevel.devplayer.models.StreamDataModel
import org.json.JSONObject

/**
 * Recent watches (table_recent_watches): one row per profile (userid) and stream, the newest with
 * the highest id, holding the playback position to resume from. An episode's row carries its
 * series_id, episode_id and season.
 */
class RecentWatchDatabaseHelper(context: Context) : SQLiteOpenHelper(context, NAME, null, 1) {
    var database: SQLiteDatabase? = null

    /** The name the dashboard uses for [database]. */
    var db: SQLiteDatabase?
        get() = database
        set(value) {
            database = value
        }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, stream_type TEXT, " +
                "stream_id TEXT, series_id TEXT, episode_id TEXT, season_number INTEGER, " +
                "position INTEGER, duration INTEGER, data TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Saves [stream] as the newest watch of [userId], at [position] of [duration] ms. */
    fun save(userId: String, stream: StreamDataModel, position: Long, duration: Long) {
        val id = stream.episodeId ?: stream.streamId
        val db = writableDatabase
        db.delete(TABLE, "userid=? AND stream_type=? AND stream_id=?", arrayOf(userId, stream.type, id))
        db.insert(TABLE, null, ContentValues().apply {
            put("userid", userId)
            put("stream_type", stream.type)
            put("stream_id", id)
            put("series_id", stream.seriesId)
            put("episode_id", stream.episodeId)
            put("season_number", stream.seasonNumber)
            put("position", position)
            put("duration", duration)
            put("data", stream.json.toString())
        })
    }

    /** The saved position of the stream (or episode) [streamId], 0 when it was not watched. */
    fun getPosition(userId: String, type: String, streamId: String): Long =
        readableDatabase.rawQuery(
            "SELECT position FROM $TABLE WHERE userid=? AND stream_type=? AND stream_id=?",
            arrayOf(userId, type, streamId)
        ).use { if (it.moveToFirst()) it.getLong(0) else 0L }

    /** The watches of [type], newest first. */
    fun getRecent(userId: String, type: String): ArrayList<StreamDataModel> {
        val list = ArrayList<StreamDataModel>()
        readableDatabase.rawQuery(
            "SELECT * FROM $TABLE WHERE userid=? AND stream_type=? ORDER BY id DESC", arrayOf(userId, type)
        ).use { while (it.moveToNext()) list.add(readStreamModel(it)) }
        return list
    }

    fun remove(userId: String, stream: StreamDataModel) {
        writableDatabase.delete(
            TABLE, "userid=? AND stream_type=? AND stream_id=?",
            arrayOf(userId, stream.type, stream.episodeId ?: stream.streamId)
        )
    }

    fun clear(userId: String, type: String) {
        writableDatabase.delete(TABLE, "userid=? AND stream_type=?", arrayOf(userId, type))
    }

    companion object {
        const val NAME = "recent_watch_database"
        const val TABLE = "table_recent_watches"

        /** The stream of the cursor's current row of table_recent_watches. */
        @JvmStatic
        fun readStreamModel(cursor: Cursor) =
            StreamDataModel(JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("data"))))

        /** The dashboard's name for [readStreamModel]. */
        @JvmStatic
        fun fromCursor(cursor: Cursor) = readStreamModel(cursor)
    }
}
