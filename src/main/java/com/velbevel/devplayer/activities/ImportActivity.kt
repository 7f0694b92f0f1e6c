/*
 * Drives a resumable content import that starts at most one pending stage each time it is set up,
 * then forwards to the next screen. setupContent checks stored per-stage flags in a fixed order:
 * movie categories, movie streams, series categories, series, live categories, live streams. For
 * the first stage not yet done it raises requestCount, posts the stage to importStep and starts
 * the load; live stages are skipped when live TV is hidden. The observers registered in onReady
 * react to the view model: importStep updates three status labels and a message, and
 * importCompleted shows a toast and opens either the dashboard or the EPG import. Without a
 * network connection nothing is started.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.velbevel.devplayer.viewmodels.ImportViewModel
import com.xtream.millertv.store.R
import databinding.ActivityImportBinding
import app.prefs.AppPreferences
import ui.BaseImportActivity
import utils.AppToast
import utils.DateUtils
import utils.DialogUtils
import utils.LocaleUtils
import y4.ViewUtils

class ImportActivity : BaseImportActivity<ActivityImportBinding>(ActivityImportBinding::inflate) {

    /**
     * Values compared with importStep; steps are grouped per label state: "0", "1" and "6" for
     * movies, "2" and "3" for series, "4" and "5" for live.
     */
    val STEP_0 = "0"
    val STEP_1 = "1"
    val STEP_2 = "2"
    val STEP_3 = "3"
    val STEP_4 = "4"
    val STEP_5 = "5"
    val STEP_6 = "6"
    val viewModel : ImportViewModel by viewModels()

    override fun setupClickListeners() = Unit

    override fun onReady() {
        viewModel.importCompleted.observe(this) { status ->
            if (status) {
                // requestCount is reset and then raised in setupContent, so the toast appears only
                // when this run started at least one request.
                if (viewModel.requestCount > 0) {
                    // getString never returns null, so this check only filters out an empty
                    // translation.
                    if (!getString(R.string.Refreshed).isNullOrEmpty())
                        AppToast.make(3000, 1, this, getString(R.string.Refreshed)).show()
                }
                // The EPG import is skipped when "epg_api_status" is true, "external_epg" is false
                // or "hideLiveTv" is true. With null prefs all three tests are false, so
                // ImportEPGActivity opens.
                if (AppPreferences.prefs?.getBoolean("epg_api_status", false) == true ||
                    AppPreferences.prefs?.getBoolean("external_epg", true) == false ||
                    if (AppPreferences.prefs != null) AppPreferences.prefs!!.getBoolean("hideLiveTv", false) else false) {
                    startActivity(Intent(this ,DashboardActivity::class.java))
                }
                else {
                    startActivity(Intent(this ,ImportEPGActivity::class.java))
                }
                // Finishing removes the import screen from the back stack.
                finish()
            }
        }

        viewModel.importStep.observe(this) { stepProgress ->
            if (!stepProgress.isNullOrEmpty()) {
                with(binding()) {
                    // A step outside "0" to "6" matches no branch and leaves the labels unchanged.
                    if (stepProgress == STEP_0 || stepProgress == STEP_1 || stepProgress == STEP_6) {

                        // LiveData observers already run on the main thread, so runOnUiThread runs
                        // refreshSearch at once, before the labels change.
                        runOnUiThread {
                            refreshSearch(binding())
                        }
                        movieFlag.text = getString(R.string.updating)
                        tvMovie.text = getString(R.string.waiting)
                        tvSeries.text = getString(R.string.waiting)
                        tvMsg.text = "${getString(R.string.now_update)} ${getString(R.string.movies)}. \n${getString(R.string.please_wait)}"

                    } else if (stepProgress == STEP_2 || stepProgress == STEP_3) {

                        runOnUiThread {
                            refreshSearch(binding())
                        }
                        movieFlag.text = getString(R.string.completed)
                        tvMovie.text = getString(R.string.updating)
                        tvSeries.text = getString(R.string.waiting)
                        tvMsg.text = "${getString(R.string.now_update)} ${getString(R.string.series)}. \n${getString(R.string.please_wait)}"

                    } else if (stepProgress == STEP_4 || stepProgress == STEP_5) {

                        runOnUiThread {
                            refreshSearch(binding())
                        }
                        movieFlag.text = getString(R.string.completed)
                        tvMovie.text = getString(R.string.completed)
                        tvSeries.text = getString(R.string.updating)
                        tvMsg.text = "${getString(R.string.now_update)} ${getString(R.string.live)}. \n${getString(R.string.please_wait)}"
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // A missing key or null prefs counts as "en", and the locale is only reapplied for other
        // languages.
        if ((AppPreferences.prefs?.getString("language", "en") ?: "en") != "en")
            LocaleUtils.applyLocale(this)
    }

    override fun setupContent() {
        with(binding()) {
            // Hides the live row under the same condition that skips the live stages in the chain
            // below.
            ViewUtils.setHidden(liveContainer, AppPreferences.isLiveTvHidden())
            pbLoadDownload.visibility = View.GONE

            if (DialogUtils.isNetworkAvailable()) {
                viewModel.apply {

                    // Both counters are reset so that requestCount reflects only this start.
                    progressCount = 0
                    requestCount = 0

                    if (!AppPreferences.getBoolean("movieCategoryApiStatus", false)) {
                        // The import date is stored only when the chain starts from movie
                        // categories, which means a fresh import.
                        AppPreferences.putString("date", DateUtils.getCurrentDate())
                        AppPreferences.editor?.apply()
                        requestCount++
                        importStep.setValue(stepMovieCategories)
                        loadCategories("get_vod_categories")
                    }
                    else if (!AppPreferences.getBoolean("movieDataApiStatus", false)) {
                        requestCount++
                        importStep.setValue(stepMovieStreams)
                        loadStreams("get_vod_streams")
                    }
                    else if (!AppPreferences.getBoolean("seriesCategoryApiStatus", false)) {
                        requestCount++
                        importStep.setValue(stepSeriesCategories)
                        loadCategories("get_series_categories")
                    }
                    else if (!AppPreferences.getBoolean("seriesDataApiStatus", false)) {
                        requestCount++
                        importStep.setValue(stepSeries)
                        loadSeries()
                    }
                    else if (!AppPreferences.isLiveTvHidden() && !AppPreferences.getBoolean("liveCategoryApiStatus", false)) {
                        requestCount++
                        importStep.setValue(stepLiveCategories)
                        loadCategories("get_live_categories")
                    }
                    else if (!AppPreferences.isLiveTvHidden() && !AppPreferences.getBoolean("liveDataApiStatus", false)) {
                        requestCount++
                        importStep.setValue(stepLiveStreams)
                        loadStreams("get_live_streams")
                    }
                    else
                        importCompleted.setValue(true)
                }
            }
        }
    }
}
