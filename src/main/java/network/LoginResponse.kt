package network

import org.json.JSONObject

/** The player_api answer to a login: its "user_info". */
class LoginResponse(val userInfo: UserInfo?) {

    /** The account: auth is 1 when the username and password are accepted. */
    class UserInfo(json: JSONObject) {
        val auth: Int? = json.opt("auth")?.toString()?.toIntOrNull()
        val status: String? = json.optString("status").ifEmpty { null }
        val username: String = json.optString("username")
        val expDate: String = json.optString("exp_date").takeUnless { it == "null" }.orEmpty()
        val isTrial: String = json.optString("is_trial")
        val activeConnections: String = json.optString("active_cons")
        val maxConnections: String = json.optString("max_connections")
        val createdAt: String = json.optString("created_at")
    }

    companion object {
        fun fromJson(json: JSONObject) = LoginResponse(json.optJSONObject("user_info")?.let(::UserInfo))
    }
}
