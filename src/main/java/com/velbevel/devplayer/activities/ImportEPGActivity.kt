/*
 * Shows progress while the view model fetches the EPG, then records the load date and opens the
 * dashboard. setupContent sets the "updating" texts, registers the observers through onReady,
 * swaps the indeterminate progress bar for the download bar and only then calls
 * callEpgServicesFromApi. epgSaving switches the texts to "saving", and epgLoaded ends the screen.
 */
package com.velbevel.devplayer.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.velbevel.devplayer.viewmodels.ImportViewModel
import com.xtream.millertv.store.R
import databinding.ActivityImportBinding
import app.prefs.AppPreferences
import ui.BaseImportEpgActivity
import utils.DateUtils

class ImportEPGActivity : BaseImportEpgActivity<ActivityImportBinding>(ActivityImportBinding::inflate) {

    val viewModel : ImportViewModel by viewModels()
    override fun setupClickListeners() = Unit

    @SuppressLint("SetTextI18n")
    override fun onReady() {
        viewModel.epgLoaded.observe(this) { event ->
            val epgDate = DateUtils.getCurrentDate()
            val editor = AppPreferences.editor
            if (editor != null) {
                editor.putString("epgLoadDate", epgDate)
                editor.apply()
            }
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        }

        viewModel.epgSaving.observe(this) { message->
            if (binding().extraView != null) binding().extraView!!.visibility = View.GONE
            binding().tvEpgStatus.text=getString(R.string.saving)
            binding().tvMsg.text = "${getString(R.string.now)} " + getString(R.string.epg) + " ${
                getString(R.string.saving)
            } \n${getString(R.string.please_wait)}"

        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupContent() {
        with(binding()) {
            tvMsg.text = resources.getString(R.string.downloading_tv_guide)
            if (binding().extraView != null) binding().extraView!!.visibility = View.GONE
            binding().tvEpgStatus.text=getString(R.string.updating)
            binding().tvMsg.text = "${getString(R.string.now_update)} ${getString(R.string.epg)}. \n${getString(R.string.please_wait)}"
            // The observers are registered before the API call so that they see its emissions.
            onReady()

            progressbar.visibility = View.GONE
            pbLoadDownload.visibility = View.VISIBLE

            viewModel.callEpgServicesFromApi()
        }
    }
}
