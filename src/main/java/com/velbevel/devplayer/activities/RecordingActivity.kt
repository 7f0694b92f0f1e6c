/*
 * Lists recorded or downloaded video files in a list or grid that can be searched. The intent
 * action picks which set is fetched and which title is shown. Files are loaded only once storage
 * permission is granted, either straight from initData or after the permission result. The view
 * model's file LiveData feeds FileListObserver. setupList and setContentVisible then switch
 * between the list, a no-data view with an ad, and the progress layout. Typing in the search field
 * filters the current adapter through FileAdapter.FileFilter.
 */
package com.velbevel.devplayer.activities

import adapters.FileAdapter
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.viewmodels.AppViewModel
import com.xtream.millertv.store.R
import contracts.PermissionContract
import databinding.ActivityRecordingBinding
import kotlinx.coroutines.launch
import app.prefs.AppPreferences
import ui.ActionClickListener
import ui.BackClickListener
import ui.BackNavigationClickListener
import ui.BaseListBindingActivity
import ui.ClearSearchClickListener
import ui.FileListObserver
import ui.NavigationClickListener
import ui.PermissionResultCallback
import ui.ViewModeClickListener
import utils.AdsUtils
import utils.PermissionUtils
import y4.ViewUtils

class RecordingActivity : BaseListBindingActivity<ActivityRecordingBinding>(
    ActivityRecordingBinding::inflate
) {

    val viewModel: AppViewModel by viewModels()
    /**
     * Null until the fetch result arrives; setupList treats null and empty the same.
     */
    var fileList: ArrayList<FileModel>? = null
    /**
     * Created only when there are files, so search and reset do nothing while it is null.
     */
    var adapter: FileAdapter? = null
    /**
     * Passed to fetchFiles and compared against "Downloads" to choose the title.
     */
    var recordingType: String = "Recording"

    val permissionLauncher =
        registerForActivityResult(PermissionContract(), PermissionResultCallback(1, this))

    override fun setupObservers() {}

    override fun setupListeners() {
        binding.apply {

            includeAppBar.apply {

                gridViewButton.setOnClickListener(BackClickListener(8, this@RecordingActivity))

                listViewButton.setOnClickListener(ViewModeClickListener(this@RecordingActivity, 0))

                backButton.setOnClickListener(BackNavigationClickListener(6, this@RecordingActivity))

                menuButton.setOnClickListener(NavigationClickListener(this@RecordingActivity, 1))

                actionButton.setOnClickListener(ActionClickListener(8, this@RecordingActivity))

                clearSearchButton.setOnClickListener(ClearSearchClickListener(this, 0))

                sortButton.setOnClickListener(ViewModeClickListener(this@RecordingActivity, 1))
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Recordings load only when handleResult returns true for this result.
        if (PermissionUtils.handleResult(
                requestCode,
                permissions,
                grantResults,
                this,
                permissionLauncher
            )
        ) {
            loadRecordings()
        }
    }

    override fun onResume() {
        super.onResume()
        loadAds(binding.rlAds, binding.rlAds2)
    }

    override fun initData() {
        // A missing intent action falls back to "Recording".
        recordingType = intent.action ?: "Recording"

        setupSearch()

        binding.includeAppBar.titleText.text = getString(
            if (recordingType == "Downloads") R.string.download else R.string.recording
        )
        binding.includeAppBar.backButton.setOnClickListener(NavigationClickListener(this, 0))

        // The progress layout stays up until setContentVisible hides it.
        ViewUtils.setVisible(binding.includeProgressBar.progressLayout, true)

        // Load the files only when the permission is already granted
        if (PermissionUtils.hasPermission(this)) loadRecordings()
        else PermissionUtils.requestPermission(this, permissionLauncher)
    }

    /**
     * The progress layout is shown before observing, so it covers the whole fetch. The fetch runs
     * in viewModelScope, and its result reaches this screen through the observed LiveData.
     */
    fun loadRecordings() {

        ViewUtils.setVisibleOrGone(binding.includeProgressBar.progressLayout, true)
        ViewUtils.observe(viewModel.fetchFilesLiveData, this, FileListObserver(this, 1))

        viewModel.viewModelScope.launch { viewModel.fetchFiles(recordingType) }
    }

    fun resetSearch() {
        // SHOW the search icon and HIDE the search layout
        binding.includeAppBar.searchIcon.visibility = View.VISIBLE
        binding.includeAppBar.searchLayout.visibility = View.GONE

        // RESET the filter
        adapter?.apply { FileAdapter.FileFilter(this).filter("") }

        // CLEAR the search text
        binding.includeAppBar.searchEditText.setText("")
    }

    fun setupList() {
        binding.apply {

            // A null or empty list shows the no-data view and skips adapter creation entirely.
            if (fileList.isNullOrEmpty()) {
                setContentVisible(false)
            } else {
                // SHOW contentLayout
                setContentVisible(true)

                // SETUP the recycler view
                val isGridView = AppPreferences.prefs?.getBoolean("videodetailviewtype", false) ?: false
                if (!isGridView) {
                    recyclerView.layoutManager =
                        LinearLayoutManager(this@RecordingActivity, RecyclerView.VERTICAL, false)
                } else {
                    val displayMetrics: DisplayMetrics = resources.displayMetrics
                    // One column per 180dp of screen width, plus one
                    val spanCount = (displayMetrics.widthPixels / displayMetrics.density / 180).toInt() + 1
                    recyclerView.layoutManager = GridLayoutManager(this@RecordingActivity, spanCount)
                }
                ViewUtils.configureRecyclerView(recyclerView)

                // SETUP the adapter if the list is not empty
                fileList?.also {
                    // A new adapter replaces any earlier one, and the search filters then act on
                    // it.
                    adapter = FileAdapter(this@RecordingActivity, it, "video")
                    recyclerView.adapter = adapter
                }
            }
        }
    }

    fun setContentVisible(isVisible: Boolean) {

        with(binding) {

            // The progress layout is hidden in both cases, since this call marks the end of
            // loading.
            ViewUtils.setGone(includeProgressBar.progressLayout, true)

            // SHOW if isVisible TRUE
            ViewUtils.setVisibleOrGone(recyclerView, isVisible)

            // SHOW if isVisible FALSE
            with(includeNoDataFoundView) {
                // The no-data view is the inverse of the list: gone when content is shown.
                ViewUtils.setGone(root, isVisible)

                if (!isVisible) {
                    // An ad is requested only in the empty state, each time that state is shown.
                    AdsUtils.loadAd(this@RecordingActivity, adContainer)
                }
            }
        }
    }

    fun setupSearch() {

        binding.includeAppBar.appBarLayout.visibility = View.VISIBLE

        val isGridView = AppPreferences.prefs?.getBoolean("videodetailviewtype", false) ?: false

        val listButton: ImageView = binding.includeAppBar.listViewButton
        val gridButton: ImageView = binding.includeAppBar.gridViewButton

        // The two view-mode buttons are exclusive: list mode shows listButton, grid mode shows
        // gridButton.
        if (!isGridView) {
            listButton.visibility = View.VISIBLE
            gridButton.visibility = View.GONE
        } else {
            listButton.visibility = View.GONE
            gridButton.visibility = View.VISIBLE
        }

        //region SEARCH functionality
        binding.includeAppBar.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                adapter?.apply {
                    FileAdapter.FileFilter(this).filter(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }
}
