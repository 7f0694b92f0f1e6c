package database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The TV guide of each profile's live channels, as the EPG import stores it from the panel's
 * XMLTV: one row a programme (channel_id is the stream's epg_channel_id; start and stop in ms).
 */
class EpgDataBase(context: Context) : SQLiteOpenHelper(context, "epg_database", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE programmes (profile TEXT, channel_id TEXT, start INTEGER, stop INTEGER, title TEXT, description TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Replaces the profile's guide with [programmes]. */
    fun saveProgrammes(profile: String, programmes: List<ContentValues>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            db.delete("programmes", "profile=?", arrayOf(profile))
            for (row in programmes) db.insert("programmes", null, row.apply { put("profile", profile) })
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
