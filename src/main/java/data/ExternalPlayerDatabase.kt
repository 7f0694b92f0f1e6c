/*
 * Keeps a one-table SQLite list of external player apps by name and package, seeded when the
 * database is first created. Callers list, test, add and remove entries by package name.
 */
package data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.velbevel.devplayer.models.ExternalPlayerModelClass

/** The external players streams can be handed to, seeded with MX Player and VLC. */
class ExternalPlayerDatabase(context: Context) : SQLiteOpenHelper(context, "external_player_database", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // package_name is UNIQUE and insert ignores conflicts, so adding a package that is already
        // listed adds nothing and keeps its first name.
        db.execSQL("CREATE TABLE external_players (id INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT, package_name TEXT UNIQUE)")
        insert(db, "MX Player", "com.mxtech.videoplayer.ad")
        insert(db, "VLC Player", "org.videolan.vlc")
    }

    /**
     * Empty because the version is 1; raising the version without code here keeps the existing
     * table as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun getPlayers(): ArrayList<ExternalPlayerModelClass> {
        val list = ArrayList<ExternalPlayerModelClass>()
        // Ordered by id, so the two seeded players come first, followed by the others in the order
        // they were added.
        readableDatabase.rawQuery("SELECT app_name, package_name FROM external_players ORDER BY id", null).use {
            while (it.moveToNext()) list.add(ExternalPlayerModelClass(it.getString(0), it.getString(1)))
        }
        return list
    }

    fun hasPlayer(packageName: String): Boolean =
        readableDatabase.rawQuery("SELECT 1 FROM external_players WHERE package_name=?", arrayOf(packageName))
            .use { it.moveToFirst() }

    fun addPlayer(appName: String, packageName: String) {
        insert(writableDatabase, appName, packageName)
    }

    fun removePlayer(packageName: String) {
        writableDatabase.delete("external_players", "package_name=?", arrayOf(packageName))
    }

    private fun insert(db: SQLiteDatabase, appName: String, packageName: String) {
        db.insertWithOnConflict("external_players", null, ContentValues().apply {
            put("app_name", appName)
            put("package_name", packageName)
        }, SQLiteDatabase.CONFLICT_IGNORE)
    }
}
