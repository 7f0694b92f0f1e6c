/*
 * Shows the app's version and build and checks for an update. loadUpdateInfo runs at setup and on
 * each Check Update click. It shows the progress bar and runs UpdateCheckSource on an IO thread,
 * with results observed on the main thread by UpdateCheckObserver. The observer reports back
 * through onUpdateChecked, which posts UpdateCheckRunnable to refresh the screen and hides the
 * progress bar.
 */
package com.velbevel.devplayer.activities

import android.view.View
import androidx.activity.viewModels
import com.velbevel.devplayer.viewmodels.AppUpdateViewModel
import com.xtream.millertv.store.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.databinding.dns.ActivityAppUpdateBinding
import s4.AppInfoUtils
import utils.FocusChangeListener
import s4.UpdateCheckObserver
import s4.UpdateCheckSource
import t3.BaseBindingActivity
import t3.UpdateCheckRunnable
import z3.UpdateListener

class AppUpdateActivity :
    BaseBindingActivity<ActivityAppUpdateBinding>(ActivityAppUpdateBinding::inflate),
    UpdateListener {

    private val viewModel: AppUpdateViewModel by viewModels()

    override fun setupClickListeners() {
        binding.includeAppBar.apply {
            textTitle.text = getString(R.string.check_update)
            btnBack.setOnClickListener { onBackPressed() }
        }

        binding.apply {
            includeAppBar.btnBack.setOnClickListener { onBackPressed() }
            includeButton.btnBack.apply {
                text = getString(R.string.back)
                setOnClickListener { finish() }
                onFocusChangeListener = FocusChangeListener(this, this@AppUpdateActivity, false)
            }

            includeButton.btnCheckUpdate.apply {
                text = getString(R.string.check_update)
                setOnClickListener { loadUpdateInfo() }
                onFocusChangeListener = FocusChangeListener(this, this@AppUpdateActivity, false)
            }

            // Posts a no-update state at once, so the screen has content before the first check
            // result arrives.
            runOnUiThread(UpdateCheckRunnable(this@AppUpdateActivity, false, "1.5"))
        }
    }

    override fun onUpdateChecked(latestVersion: String, isUpdateAvailable: Boolean) {
        // Ends a check started by loadUpdateInfo by passing the result on and hiding the progress
        // bar it showed.
        runOnUiThread(UpdateCheckRunnable(this, isUpdateAvailable, latestVersion))
        binding.progressBar.visibility = View.GONE
    }

    override fun onReady() {

    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            includeAppBar.apply {
                // The safe calls skip the version and build text when these views are null in the
                // inflated layout.
                textVersion?.text = AppInfoUtils.versionName()
                textBuild?.text = AppInfoUtils.buildInfo()
            }
            loadAds(adView1 = this.rlAds, adView2 = this.rlAds2)
        }
    }

    override fun setupContent() {
        loadUpdateInfo()
    }

    private fun loadUpdateInfo() {
        binding.progressBar.visibility = View.VISIBLE

        // Each call makes a new subscription, so a click during a running check starts a second
        // check alongside it.
        Observable.create(UpdateCheckSource())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateCheckObserver(listener = this@AppUpdateActivity))
    }
}
