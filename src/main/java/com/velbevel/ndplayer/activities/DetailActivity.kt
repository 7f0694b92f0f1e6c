/*
 * Shows the files of one folder, passed in as a FolderModel extra, in a list or grid that the user
 * can search, sort and switch between layouts. Each onResume, layout toggle or sort choice calls
 * loadFiles. That shows the progress bar and asks AppViewModel to fetch files for contentType and
 * folderId. The fileListLiveData observer then sets the empty state and builds a new adapter.
 * Layout and sort choices are kept in preferences under videodetailviewtype and videodetailsort,
 * so they carry over between visits.
 */
package com.velbevel.ndplayer.activities

import adapters.FileAdapter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseDataActivity
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.models.FolderModel
import com.velbevel.ndplayer.viewmodels.AppViewModel
import com.xtream.millertv.store.R
import app.databinding.dns.ActivityDetailBinding
import dialogs.SortDialog
import y4.ViewUtils
import listeners.SortListener
import app.prefs.AppPreferences as Prefs

class DetailActivity : BaseDataActivity<ActivityDetailBinding>(ActivityDetailBinding::inflate),
    View.OnClickListener {

    private val appViewModel: AppViewModel by viewModels()
    private var fileList: ArrayList<FileModel>? = null
    private var adapter: FileAdapter? = null

    // Filtering variables
    private var folderId: String = ""
    /**
     * folderId and contentType keep these defaults when the intent carries no model, and every
     * fetch then uses them.
     */
    private var contentType: String = "type_video"

    override fun initData() {
        intent.getParcelableExtra<FolderModel>("model")?.let {
            contentType = it.type
            binding.includeAppBar.tvTitle.text = it.folderName
            folderId = it.folderId
        }
        setupViewType()

        loadAds(binding.rlAds, null)
    }

    override fun setListeners() {
        binding.includeAppBar.apply {
            ivBack.setOnClickListener(this@DetailActivity)
            ivGridView.setOnClickListener(this@DetailActivity)
            ivListView.setOnClickListener(this@DetailActivity)
            ivSearch.setOnClickListener(this@DetailActivity)
            ivSearchCancel.setOnClickListener(this@DetailActivity)
            ivSort.setOnClickListener(this@DetailActivity)
        }
    }

    override fun observeData() {
        // Null emissions are ignored, so the progress bar stays as loadFiles left it. An empty
        // list still reaches showFiles, which clears the adapter.
        appViewModel.fileListLiveData.observe(this) {
            // Initialize UI based on data availability
            it?.let { data -> updateUI(data.isNotEmpty()) }
            it?.let { data -> showFiles(data) }
        }
    }

    override fun onClick(view: View) {
        binding.apply {
            when (view.id) {
                R.id.ivBack -> onBackPressed()
                R.id.ivGridView -> {
                    // Grid mode is stored as true. setupViewType and showFiles both read this
                    // value, so it has to be saved before they run.
                    Prefs.editor?.putBoolean("videodetailviewtype", true)
                    Prefs.editor?.apply()
                    setupViewType()
                    loadFiles()
                }

                R.id.ivListView -> {
                    Prefs.editor?.putBoolean("videodetailviewtype", false)
                    Prefs.editor?.apply()
                    setupViewType()
                    loadFiles()
                }

                R.id.ivSearch -> {
                    ViewUtils.hide(includeAppBar.clTitle, true)
                    ViewUtils.show(includeAppBar.searchLayout, true)
                }

                R.id.ivSearchCancel -> {
                    ViewUtils.show(includeAppBar.clTitle, true)
                    ViewUtils.hide(includeAppBar.searchLayout, true)
                    // Filtering with an empty string restores the full list before the search box
                    // is emptied.
                    adapter?.filter?.filter("")
                    includeAppBar.etSearch.setText("")
                }

                R.id.ivSort -> {
                    SortDialog.show(
                        this@DetailActivity,
                        Prefs.preferences?.getInt("videodetailsort", 0) ?: 0,
                        object : SortListener {
                            override fun onSortSelected(selectedIndex: Int) {
                                Prefs.editor?.putInt("videodetailsort", selectedIndex)
                                Prefs.editor?.apply()
                                // The sort is not applied here. The new index is only saved, and
                                // the list is fetched again.
                                loadFiles()
                            }
                        })
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in initData refreshes the list every time the screen returns
        // to the foreground.
        loadFiles()
    }

    private fun updateUI(hasData: Boolean) {
        binding.apply {
            ViewUtils.show(recyclerView, hasData)
            // lanImage is hidden in both cases. For an empty list, ivImage gets the fallback image
            // instead.
            ViewUtils.hide(includeNoDataLayout.lanImage, true)
            if (!hasData) {
                includeNoDataLayout.ivImage.setImageResource(R.drawable.sorrygif)
            }
        }
    }

    private fun setupViewType() {
        binding.apply {
            ViewUtils.show(includeAppBar.clActions, true)
            val isGridView = Prefs.preferences?.getBoolean("videodetailviewtype", false) ?: false
            // The toolbar shows the icon for the mode the user can switch to: list mode shows the
            // grid icon, and grid mode shows the list icon.
            if (!isGridView) {
                ViewUtils.show(includeAppBar.ivGridView, true)
                ViewUtils.hide(includeAppBar.ivListView, true)
            } else {
                ViewUtils.hide(includeAppBar.ivGridView, true)
                ViewUtils.show(includeAppBar.ivListView, true)
            }
            includeAppBar.etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun afterTextChanged(s: Editable) = Unit

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Reads the adapter field on each keystroke, so typing filters whichever
                    // adapter showFiles created last.
                    adapter?.filter?.filter(s.toString())
                }
            })
        }
    }

    private fun showFiles(data: ArrayList<FileModel>) {
        fileList = data
        ViewUtils.hide(binding.includeProgressBar.progressBar, true)
        val isGridView = Prefs.preferences?.getBoolean("videodetailviewtype", false) ?: false
        // The column count is the screen width in dp divided by 180, truncated, plus one. For
        // example, 1080 px at density 3 is 360 dp, giving 2 + 1 = 3 columns, and 1920 px at
        // density 2 is 960 dp, giving 5 + 1 = 6.
        val columns = (resources.displayMetrics.run { widthPixels / density } / 180).toInt() + 1
        binding.recyclerView.layoutManager =
            if (isGridView) GridLayoutManager(this, columns) else LinearLayoutManager(this)
        adapter = FileAdapter(this, data, contentType)
        binding.recyclerView.adapter = adapter
    }

    private fun loadFiles() {
        ViewUtils.show(binding.includeProgressBar.progressBar, true)
        ViewUtils.hide(binding.includeNoDataLayout.lanImage, true)
        appViewModel.fetchFiles(contentType, folderId)
    }
}
