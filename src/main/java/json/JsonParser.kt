package json

import org.json.JSONObject

/** Reads a JSON object into a new instance of a class: each string field takes the value of its key. */
class JsonParser {
    fun fromJson(type: Class<*>, json: String?): Any? {
        val obj = JSONObject(json ?: return null)
        val instance = type.getDeclaredConstructor().newInstance()
        for (field in type.declaredFields) {
            if (field.type == String::class.java && obj.has(field.name)) {
                field.isAccessible = true
                field.set(instance, obj.getString(field.name))
            }
        }
        return instance
    }
}
