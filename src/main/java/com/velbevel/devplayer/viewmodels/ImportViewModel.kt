/*
 * Runs the signed-in profile's imports into the local stores and reports progress through
 * LiveData. An Xtream import is a chain: runStage fetches one stage on the IO dispatcher, stores
 * it, sets that stage's flag, then starts the next stage and posts its index to importStep, until
 * importCompleted is posted. The guide import downloads xmltv.php, turns it into rows with
 * programmes, stores them and then posts epgLoaded. An M3U import first sets the repository's
 * address with loadDateFromM3u; saveM3u then writes the entries the caller got back and marks
 * every stage flag.
 */
package com.velbevel.devplayer.viewmodels

import android.content.ContentValues
import android.util.Xml
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.activities.AppActivity
import app.prefs.AppPreferences
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.StreamDataModel
import com.xtream.millertv.store.R
import data.M3uRepository
import database.EpgDataBase
import database.StreamDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.PlayerApi
import org.xmlpull.v1.XmlPullParser
import toast.ToastHelper
import utils.DeviceUtils
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The imports of the signed-in profile ("url", "username", "password", stored under "userId"):
 * the Xtream stages, each stored with its status flag and followed by the next, the XMLTV guide
 * and the M3U playlist. A profile that is missing or refused goes to the welcome screen.
 */
class ImportViewModel : ViewModel() {
    private val context = AppActivity.appContext()
    val importCompleted = MutableLiveData<Boolean>()
    /** The running stage ("0" movie categories ... "5" live streams), or the M3U import's message. */
    val importStep = MutableLiveData<String>()
    val epgSaving = MutableLiveData<String>()
    val epgLoaded = MutableLiveData<Boolean>()
    val m3uLoaded = MutableLiveData<Boolean>()
    var progressCount = 0
    var requestCount = 0
    /**
     * These strings equal the stage indices that runStage posts to importStep, so "4" is the step
     * that follows series.
     */
    val stepMovieCategories = "0"
    val stepMovieStreams = "1"
    val stepSeriesCategories = "2"
    val stepSeries = "3"
    val stepLiveCategories = "4"
    val stepLiveStreams = "5"
    val toastHelper = ToastHelper(context)
    val repository = M3uRepository()
    private val streams = StreamDataBase(context)
    /**
     * actions, flags and types are all read with the same stage index, so they must keep the same
     * order and length; reordering one list makes a stage store under the wrong type or set the
     * wrong flag.
     */
    private val actions = listOf("get_vod_categories", "get_vod_streams", "get_series_categories", "get_series",
        "get_live_categories", "get_live_streams")
    private val flags = listOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus",
        "seriesDataApiStatus", "liveCategoryApiStatus", "liveDataApiStatus")
    private val types = listOf("movie", "movie", "series", "series", "live", "live")

    /**
     * Read on each access, so each stage uses the profile id stored at that moment; an unset
     * "userId" gives an empty string.
     */
    private val profileId get() = AppPreferences.getString("userId", "").orEmpty()

    private val profile get() = PlayerApi.signedInProfile()

    fun loadCategories(action: String) = runStage(action) { profile, type ->
        streams.saveCategories(profileId, type, PlayerApi.getCategories(profile, type))
    }

    fun loadStreams(action: String) = runStage(action) { profile, type ->
        streams.saveStreams(profileId, type, PlayerApi.getStreams(profile, type))
    }

    fun loadSeries() = loadStreams("get_series")

    /** Fetches and stores one stage off the main thread, sets its flag, then runs the next. */
    private fun runStage(action: String, fetch: (MultiUserDBModel, String) -> Unit) {
        // The stage is the action's position in actions: "get_series" gives 3, so the stage
        // fetches type "series" and sets "seriesDataApiStatus".
        val stage = actions.indexOf(action)
        // Checked before anything is launched; an empty p1 sends the user to login without
        // fetching or setting any flag.
        if (profile.p1.isNullOrEmpty()) return DeviceUtils.redirectToLogin(context)
        viewModelScope.launch {
            try {
                // Only the fetch and store run on IO; the rest of the coroutine sets LiveData
                // values on the main dispatcher of viewModelScope.
                withContext(Dispatchers.IO) { fetch(profile, types[stage]) }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure ends the chain here: this stage's flag stays unset and no later
                // stage starts.
                return@launch DeviceUtils.redirectToLogin(context)
            }
            AppPreferences.putBoolean(flags[stage], true)
            val next = stage + 1
            // && binds tighter than ||. After stage 5, next is 6 and the import completes; after
            // stage 3 with live TV hidden, next is 4 and both live stages are skipped.
            if (next == actions.size || next == 4 && AppPreferences.isLiveTvHidden()) {
                importCompleted.value = true
            } else {
                importStep.value = next.toString()
                // Each stage starts the next from inside its own coroutine, so the stages run
                // strictly one after another.
                if (actions[next].endsWith("categories")) loadCategories(actions[next]) else loadStreams(actions[next])
            }
        }
    }

    /** Downloads the profile's XMLTV guide, stores its programmes and sets "epg_api_status". */
    fun callEpgServicesFromApi() {
        viewModelScope.launch {
            try {
                val xml = withContext(Dispatchers.IO) { PlayerApi.get(panelUrl("xmltv.php")) }
                epgSaving.value = context.getString(R.string.saving)
                // Parsing also runs on IO; a start or stop value that does not match the pattern
                // throws from parse, the catch skips the flag, and nothing is saved.
                withContext(Dispatchers.IO) { EpgDataBase(context).saveProgrammes(profileId, programmes(xml)) }
                AppPreferences.putBoolean("epg_api_status", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Posts the stored flag, so it is true whenever a save, in this run or an earlier one,
            // has completed.
            epgLoaded.value = AppPreferences.getBoolean("epg_api_status", false)
        }
    }

    private fun programmes(xml: String): List<ContentValues> {
        val time = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US)
        val rows = ArrayList<ContentValues>()
        val parser = Xml.newPullParser().apply { setInput(xml.reader()) }
        var row: ContentValues? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "programme" -> row = ContentValues().apply {
                    put("channel_id", parser.getAttributeValue(null, "channel"))
                    put("start", time.parse(parser.getAttributeValue(null, "start"))?.time)
                    put("stop", time.parse(parser.getAttributeValue(null, "stop"))?.time)
                    rows += this
                }
                "title" -> row?.put("title", parser.nextText())
                "desc" -> row?.put("description", parser.nextText())
            }
        }
        return rows
    }

    /** Points the M3U reader at the M3U profile's address. */
    fun loadDateFromM3u() {
        repository.playlistUrl = PlayerApi.baseUrl(AppPreferences.getString("url", ""))
    }

    /** Stores the playlist's entries by type and group, marks the import done and posts m3uLoaded. */
    fun saveM3u(entries: List<StreamDataModel>) {
        // Each type is written in turn on the calling thread, which must be the main thread
        // because importStep.value is set here.
        for ((type, label) in listOf("live" to R.string.live, "movie" to R.string.movies, "series" to R.string.series)) {
            importStep.value = "${context.getString(R.string.saving)} ${context.getString(label)}"
            val ofType = entries.filter { it.type == type }
            // Categories are the distinct group titles, each one used as both the id and the name.
            streams.saveCategories(profileId, type, ofType.mapNotNull { it.categoryId }.distinct().map {
                CategoryModel().apply { categoryId = it; name = it }
            })
            streams.saveStreams(profileId, type, ofType)
        }
        // All six Xtream flags are set, so the M3U import counts as every stage done.
        flags.forEach { AppPreferences.putBoolean(it, true) }
        m3uLoaded.value = true
    }

    /**
     * Example: username "a b" is sent as username=a+b, since URLEncoder encodes a space as a plus.
     */
    private fun panelUrl(path: String) = PlayerApi.baseUrl(AppPreferences.getString("url", "")) + "/$path?" +
        listOf("username", "password").joinToString("&") {
            "$it=" + URLEncoder.encode(AppPreferences.getString(it, "").orEmpty(), "UTF-8")
        }
}
