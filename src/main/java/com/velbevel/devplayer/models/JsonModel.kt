package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the models that map player_api answers: each property reads and writes one key of the
 * JSON object it wraps ("info/plot" reaches into a nested object), so an API answer, a stored row
 * and a parcel all carry the same object.
 */
abstract class JsonModel(val json: JSONObject) : Parcelable {

    protected fun text(key: String) = object : ReadWriteProperty<JsonModel, String?> {
        override fun getValue(thisRef: JsonModel, property: KProperty<*>): String? =
            when (val value = lookup(key)) {
                null, JSONObject.NULL -> null
                // backdrop_path comes as an array of addresses; the screens take them comma-separated.
                is JSONArray -> (0 until value.length()).joinToString(",") { value.optString(it) }
                else -> value.toString()
            }

        override fun setValue(thisRef: JsonModel, property: KProperty<*>, value: String?) = store(key, value)
    }

    protected fun number(key: String) = object : ReadWriteProperty<JsonModel, Int?> {
        override fun getValue(thisRef: JsonModel, property: KProperty<*>): Int? =
            lookup(key)?.toString()?.toIntOrNull()

        override fun setValue(thisRef: JsonModel, property: KProperty<*>, value: Int?) = store(key, value)
    }

    private fun lookup(key: String): Any? {
        var obj: JSONObject? = json
        val parts = key.split("/")
        for (part in parts.dropLast(1)) obj = obj?.optJSONObject(part)
        return obj?.opt(parts.last())
    }

    private fun store(key: String, value: Any?) {
        var obj = json
        val parts = key.split("/")
        for (part in parts.dropLast(1)) {
            obj = obj.optJSONObject(part) ?: JSONObject().also { obj.put(part, it) }
        }
        obj.put(parts.last(), value)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(json.toString())
    }

    override fun toString() = json.toString()

    /** Rebuilds a model of type [T] from the JSON text written by [writeToParcel]. */
    class Creator<T : JsonModel>(private val make: (JSONObject) -> T, private val array: (Int) -> Array<T?>) :
        Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = make(JSONObject(source.readString() ?: "{}"))
        override fun newArray(size: Int): Array<T?> = array(size)
    }
}
