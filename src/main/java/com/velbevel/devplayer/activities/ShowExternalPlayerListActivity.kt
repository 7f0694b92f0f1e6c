/*
 * Lists external player apps found through the package manager and lets the user pick one to add
 * after a confirmation dialog. setupView shows the progress bar and starts the fetch on
 * ExternalPlayerViewModel. observeData waits on the view model's playerList to replace the
 * progress bar with either the list or the empty view. Selections in the list come back through
 * OnPlayerSelectedListener as confirmAddPlayer, and the view model's backEvent closes the screen.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel
import com.xtream.millertv.store.R
import app.databinding.dns.AppBarBinding
import app.databinding.dns.IncludeNoDataBinding
import app.databinding.dns.ProgressBarBinding
import app.databinding.dns.ShowExternalPlayerBinding
import utils.DialogUtils
import t3.AddPlayerConfirmation
import t3.BaseBindingActivity2
import u3.ExternalPlayerAdapter
import y4.gone
import y4.visible

class ShowExternalPlayerListActivity :
    BaseBindingActivity2<ShowExternalPlayerBinding>(Inflater),
    ExternalPlayerAdapter.OnPlayerSelectedListener {

    private val viewModel: ExternalPlayerViewModel by viewModels()

    override fun initExtras() {
    }

    override fun setupView(): Unit = with(getBinding()) {
        appBar.title.text = getString(R.string.external_player)
        appBar.backButton.setOnClickListener {
            onBackPressed()
        }
        recyclerView.layoutManager = LinearLayoutManager(this@ShowExternalPlayerListActivity,LinearLayoutManager.VERTICAL,false)
        // Until the first playerList value arrives only the progress bar is visible, so neither an
        // empty list nor the empty view shows while loading.
        noData.root.visibility = View.GONE
        recyclerView.visibility = View.GONE
        progressBar.root.visibility = View.VISIBLE
        // The package manager is handed to the view model so the lookup of installed players runs
        // there; the results arrive later through playerList.
        viewModel.fetchExternalPlayers(packageManager)
    }

    override fun observeData() = with(viewModel) {
        // Any value on backEvent closes the screen the same way the toolbar back button does.
        backEvent.observe(this@ShowExternalPlayerListActivity) {
            onBackPressed()
        }
        playerList.observe(this@ShowExternalPlayerListActivity) { playerList ->
            if (playerList.isNullOrEmpty()) {
                // Null and empty lists are treated alike and both lead to the empty view.
                showPlayers(false)
            } else {
                showPlayers(true)
                // A new adapter is built for every emitted list, with this activity as both the
                // context and the selection listener.
                getBinding().recyclerView.adapter =
                    ExternalPlayerAdapter(this@ShowExternalPlayerListActivity,
                        playerList,this@ShowExternalPlayerListActivity)
            }
        }
    }

    /**
     * Called on every list update. The progress bar is always given true, while the empty view and
     * the list get the same flag through gone and visible, so the two switch together.
     */
    private fun showPlayers(hasPlayers: Boolean) =
        with(getBinding()){
            progressBar.root.gone(true)
            noData.root.gone(hasPlayers)
            recyclerView.visible(hasPlayers)
        }

    /**
     * Invoked by the adapter when a player is selected. Both names may be null and are passed as
     * they are to AddPlayerConfirmation, which receives the answer; the dialog title is empty.
     */
    override fun confirmAddPlayer(packageName: String?, appName: String?) {
        DialogUtils.showAlertDialog(
            this,
            "",
            getString(R.string.are_you_sure_you_want_add_player),
            AddPlayerConfirmation(this,packageName,appName)
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ad containers are loaded again each time the screen
        // returns; rlAds2 may be null because the inflater treats it as optional.
        loadAds(getBinding().rlAds, getBinding().rlAds2)
    }

    // Binds activity_show_external_player, failing on the first missing required view
    private object Inflater : (LayoutInflater) -> ShowExternalPlayerBinding {
        override fun invoke(inflater: LayoutInflater): ShowExternalPlayerBinding {
            val view = inflater.inflate(R.layout.activity_show_external_player, null, false)
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.adGroup)
            // missingId always holds the ID about to be looked up, so when any lookup fails the
            // nested checks fall through to the throw with that view's name.
            var missingId = R.id.includeAppBar
            val appBarView = ViewBindings.findChildViewById<View>(view, R.id.includeAppBar)
            if (appBarView != null) {
                val appBar = AppBarBinding.bind(appBarView)
                missingId = R.id.includeNoDataLayout
                val noDataView = ViewBindings.findChildViewById<View>(view, R.id.includeNoDataLayout)
                if (noDataView != null) {
                    val noData = IncludeNoDataBinding.bind(noDataView)
                    missingId = R.id.includeProgressBar
                    val progressView = ViewBindings.findChildViewById<View>(view, R.id.includeProgressBar)
                    if (progressView != null) {
                        // The progress include must be a LinearLayout, since any other view type
                        // throws on this cast; it is used as both view arguments of
                        // ProgressBarBinding.
                        val progressLayout = progressView as LinearLayout
                        val progressBar = ProgressBarBinding(progressLayout, progressLayout, 1)
                        missingId = R.id.recyclerView
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                        if (recyclerView != null) {
                            missingId = R.id.rlAds
                            val rlAds = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlAds)
                            if (rlAds != null) {
                                // rlAds2 is not checked, so a layout without it still binds, with
                                // a null second ad slot.
                                val rlAds2 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlAds2)
                                return ShowExternalPlayerBinding(view, appBar, noData, progressBar, recyclerView, rlAds, rlAds2)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

}
