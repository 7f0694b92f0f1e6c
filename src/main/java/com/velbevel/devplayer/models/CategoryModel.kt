package com.velbevel.devplayer.models

import org.json.JSONObject

/** A category of the player_api (get_vod_categories, get_series_categories, get_live_categories). */
class CategoryModel(json: JSONObject = JSONObject()) : JsonModel(json) {
    var categoryId by text("category_id")
    var name by text("category_name")
    var parentId by text("parent_id")
    /** "movie", "series", "live" or "radio". */
    var type by text("type")
    var isSelected = false

    /** The stream browser's name for [categoryId]. */
    var id: String?
        get() = categoryId
        set(value) {
            categoryId = value
        }

    companion object {
        @JvmField
        val CREATOR = Creator(::CategoryModel) { arrayOfNulls<CategoryModel>(it) }
    }
}
