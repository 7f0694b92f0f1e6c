/*
 * Tests the category and stream lists of StreamCatViewModel over rows saved straight into
 * StreamDataBase under user "1". Categories 10 and 20 are saved and 20 is then hidden. Stream 3
 * points at category 99, which has no saved row, and the asserts read streams.value after each
 * fetch.
 */
package com.velbevel.devplayer.viewmodels

import app.prefs.AppPreferences
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import database.StreamDataBase
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StreamCatViewModelTest {
    private fun movie(id: String, cat: String) =
        StreamDataModel(JSONObject().put("stream_id", id).put("name", "M$id").put("category_id", cat))

    @Test
    fun builtInCategoriesHiddenAndUncategorisedStreamsAndFavouriteToggle() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.putString("userId", "1")
        val db = StreamDataBase(app)
        db.saveCategories("1", "movie", listOf("10", "20").map { CategoryModel(JSONObject().put("category_id", it).put("category_name", "C$it")) })
        db.saveStreams("1", "movie", listOf(movie("1", "10"), movie("2", "20"), movie("3", "99")))
        db.setCategoryHidden("1", "movie", "20", true)
        val vm = StreamCatViewModel(app)

        vm.loadCategories("movie", "Uncat", "Recent", "Fav", "All", false)
        // Four built-in ids wrap the saved categories, and hidden 20 is left out. Id -1 lists the
        // streams outside hidden categories (1 and 3), -2 only stream 3, whose category is not
        // saved, and -3 the favourites.
        assertEquals(listOf("-3", "-1", "-4", "10", "-2"), vm.categories.value!!.map { it.categoryId })
        vm.fetchStreams("movie", "-1", "", false)
        assertEquals(listOf("1", "3"), vm.streams.value!!.map { it.streamId })
        vm.fetchStreams("movie", "-2", "", false)
        assertEquals(listOf("3"), vm.streams.value!!.map { it.streamId })

        // The JSON carries no type, so it is set here; toggling the same stream twice adds it to
        // the favourites and then removes it.
        val liked = movie("1", "10").apply { type = "movie" }
        vm.toggleFavourite(liked, "favourite")
        vm.fetchStreams("movie", "-3", "", false)
        assertEquals(listOf("1"), vm.streams.value!!.map { it.streamId })
        vm.toggleFavourite(liked, "favourite")
        vm.fetchStreams("movie", "-3", "", false)
        assertEquals(0, vm.streams.value!!.size)
    }
}
