/*
 * Reads a TMDB movie or TV details object into nullable fields, using TV keys where the movie key
 * is absent and taking the cast and director from the appended credits. Missing keys, JSON nulls
 * and empty strings all become null through the private text helper.
 */
package com.velbevel.devplayer.models

import org.json.JSONObject

/** TMDB details of a movie or TV show (with "credits" appended) that fill a series' empty fields. */
class TmdbInfo(json: JSONObject) {
    val overview = json.text("overview")
    val releaseDate = json.text("release_date") ?: json.text("first_air_date")
    val backdrop_path = json.text("backdrop_path")
    /**
     * A movie's "runtime" wins whenever the key exists; a TV show uses the first entry of
     * "episode_run_time", so an absent array gives null and an empty one 0.
     */
    val runtime: Int? = if (json.has("runtime")) json.optInt("runtime") else json.optJSONArray("episode_run_time")?.optInt(0)
    val duration get() = "$runtime min"
    /**
     * optDouble gives NaN for a missing or non-numeric value, which becomes null.
     */
    val voteAverage: Float? = json.optDouble("vote_average").takeIf { !it.isNaN() }?.toFloat()
    val genres = json.optJSONArray("genres")?.let { a -> (0 until a.length()).map { Genre(a.getJSONObject(it).optString("name")) } }
    val credits = json.optJSONObject("credits")?.let(::Credits)
    val director = json.optJSONObject("credits")?.optJSONArray("crew")?.let { crew ->
        (0 until crew.length()).map { crew.getJSONObject(it) }.firstOrNull { it.optString("job") == "Director" }?.text("name")
    }

    class Genre(val name: String)

    class Cast(val name: String, val character: String)

    class Credits(json: JSONObject) {
        val castList = json.optJSONArray("cast")?.let { a ->
            (0 until a.length()).map { Cast(a.getJSONObject(it).optString("name"), a.getJSONObject(it).optString("character")) }
        }
    }
}

private fun JSONObject.text(key: String) = if (isNull(key)) null else optString(key).ifEmpty { null }
