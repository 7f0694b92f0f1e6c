package data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.velbevel.devplayer.models.MultiUserDBModel

/** The saved profiles (Xtream and M3U); a profile's id is what "userId" holds while it is signed in. */
class MultiUserDatabase(context: Context) : SQLiteOpenHelper(context, "multi_user_database", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, p1 TEXT, p2 TEXT, p3 TEXT, type TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun getUsers(): ArrayList<MultiUserDBModel> {
        val list = ArrayList<MultiUserDBModel>()
        readableDatabase.rawQuery("SELECT id, name, p1, p2, p3, type FROM users ORDER BY id", null).use {
            while (it.moveToNext()) list.add(MultiUserDBModel().apply {
                id = it.getString(0)
                name = it.getString(1)
                p1 = it.getString(2)
                p2 = it.getString(3)
                p3 = it.getString(4)
                type = it.getString(5)
            })
        }
        return list
    }

    /** The saved profile with the same type, server, username and password as [user], if any. */
    fun find(user: MultiUserDBModel): MultiUserDBModel? = getUsers().firstOrNull {
        it.type == user.type && it.p3 == user.p3 && it.p1.orEmpty() == user.p1.orEmpty() &&
            it.p2.orEmpty() == user.p2.orEmpty()
    }

    fun exists(user: MultiUserDBModel) = find(user) != null

    /** Inserts [user], or updates it when it has an id; sets and returns its id. */
    fun save(user: MultiUserDBModel): String {
        val values = ContentValues().apply {
            put("name", user.name)
            put("p1", user.p1)
            put("p2", user.p2)
            put("p3", user.p3)
            put("type", user.type)
        }
        val id = user.id
        if (id != null) {
            writableDatabase.update("users", values, "id=?", arrayOf(id))
        } else {
            user.id = writableDatabase.insert("users", null, values).toString()
        }
        return user.id!!
    }

    fun delete(id: String?) {
        writableDatabase.delete("users", "id=?", arrayOf(id))
    }
}
