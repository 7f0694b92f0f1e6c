/*
 * Reads an m3u playlist through the view model's repository and, on success, marks the user logged
 * in with an m3u login type and opens the dashboard. setupContent shows loading, calls
 * loadDateFromM3u, registers the observers and then calls readM3uFile with an M3uLoadCallback that
 * wraps the view model. importStep messages are written into tvDownload, and m3uLoaded controls
 * leaving the screen. Failures thrown directly by readM3uFile become a toast and a false
 * m3uLoaded.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import callbacks.M3uLoadCallback
import com.velbevel.devplayer.viewmodels.ImportViewModel
import com.xtream.millertv.store.R
import databinding.ActivityImportBinding
import app.prefs.AppPreferences
import ui.BaseImportM3uActivity
import utils.AppToast
import utils.ToastTask
import java.net.ProtocolException

class ImportM3uActivity : BaseImportM3uActivity<ActivityImportBinding>(ActivityImportBinding::inflate) {

    val viewModel : ImportViewModel by viewModels()
    override fun setupClickListeners() = Unit

    override fun onReady() {
        // The false posted by the catch blocks below leaves the user here. A finished import records
        // an m3u login and marks the user logged in before opening the dashboard.
        viewModel.m3uLoaded.observe(this) { isLoaded->
            if (!isLoaded) return@observe
            // Each key is written through its own editor lookup and apply; a null editor silently
            // skips that key.
            val loginEditor = AppPreferences.editor
            if (loginEditor != null) {
                loginEditor.putString("login_type", "xtream code m3u")
                loginEditor.apply()
            }
            val userEditor = AppPreferences.editor
            if (userEditor != null) {
                userEditor.putBoolean("userLogin", true)
                userEditor.apply()
            }
            // ToastTask is run on the UI thread before the dashboard is opened.
            runOnUiThread(ToastTask(3000, this))
            startActivity(Intent(this ,DashboardActivity::class.java))
            finish()
        }

        viewModel.importStep.observe(this) { message->
            if (!message.isNullOrEmpty()){
                runOnUiThread{
                    refreshSearch(binding())
                    binding().tvDownload.text=message
                }
            }
        }
    }
    override fun setupContent() {
        with(binding()) {
            setupView(extraView, null)

            pbLoading.visibility = View.VISIBLE
            pbLoadDownload.visibility = View.GONE

            viewModel.loadDateFromM3u()

            tvDownload.text=getString(R.string.downloading_file)
            // LiveData delivers its latest value to a newly added observer, so values set by
            // loadDateFromM3u before this line still reach the observers.
            onReady()

            val m3uLoaded = viewModel.m3uLoaded
            val toastHelper = viewModel.toastHelper
            try {
                viewModel.repository.readM3uFile(M3uLoadCallback(viewModel))
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                AppToast.make(2000, 1, toastHelper.context, "Low Memory").show()
                m3uLoaded.setValue(false)
            } catch (e: ProtocolException) {
                e.printStackTrace()
                toastHelper.showToast(R.string.something_went_wrong)
                m3uLoaded.setValue(false)
            } catch (e: Exception) {
                e.printStackTrace()
                toastHelper.showToast(R.string.unable_load_file)
                m3uLoaded.setValue(false)
            }
        }
    }
}
