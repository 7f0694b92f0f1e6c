/*
 * Shows a screen for clearing cached data and saved lists, along with the current cache size.
 * loadData is where all of the work happens. It fills in the size label, ties the auto-clear
 * checkbox to stored preferences, hooks up the clear-cache button and the app bar, and builds a
 * six-row list for the RecyclerView. When a row is tapped, the adapter calls back into
 * onItemClick, which opens a confirm dialog carrying a ClearItemAction for that row.
 */
package com.velbevel.devplayer.activities

import adapters.ClearAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity2
import base.ClearCacheClickListener
import base.ClearItemAction
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.xtream.millertv.store.R
import app.databinding.dns.ActivityClearBinding
import y4.setSafeClickListener
import items.ClearItem
import listeners.ItemClickListener
import app.prefs.AppPreferences
import utils.DialogUtils

class ClearActivity : BaseActivity2<ActivityClearBinding>(ActivityClearBinding::inflate), ItemClickListener {

    private val viewModel: StreamCatViewModel by viewModels()

    override fun setupViews() {
    }

    override fun setupListeners() {
    }

    /**
     * Ads are requested on every resume, not only when the screen is first created.
     */
    override fun onResume() {
        super.onResume()
        binding.apply {
            showAds(rlAds,rlAds2)
        }
    }
    override fun loadData() {

        updateCacheSize()
        binding.apply {
            // The default is true, so the box shows as checked both when the key has never been
            // written and when the preferences object is null.
            val isAutoClearCache = AppPreferences.preferences?.getBoolean("isAutoClearCache", true) ?: true
            checkboxAutoClearCache.isChecked = isAutoClearCache
            // The listener is attached after isChecked is set, so the initial assignment does not
            // write a value back to preferences.
            checkboxAutoClearCache.setOnCheckedChangeListener { _, isChecked ->
                AppPreferences.autoClearCache(isChecked)
            }

            buttonClearCache.setSafeClickListener(ClearCacheClickListener(this@ClearActivity))

            includeAppBar.apply {
                tvTitle.text=getString(R.string.delete)
                imgBack.setOnClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            recyclerView.layoutManager = LinearLayoutManager(this@ClearActivity)
            // Each type value appears twice, in rows 1 and 4, 2 and 5, and 3 and 6. The type alone
            // therefore does not identify a row; only the id and the title tell the two rows of a
            // pair apart.
            val menuList= mutableListOf<ClearItem>()
            menuList.add(
                ClearItem().apply {
                    id = 1
                    type = "movie"
                    title = getString(R.string.delete_movie_watch)
                })
            menuList.add(
                ClearItem().apply {
                    id = 2
                    type = "series"
                    title = getString(R.string.delete_series_watch)
                })
            menuList.add(
                ClearItem().apply {
                    id = 3
                    type = "live"
                    title = getString(R.string.delete_live_watch)
                })
            menuList.add(
                ClearItem().apply {
                    id = 4
                    type = "movie"
                    title = getString(R.string.delete_movie_fav)
                })
            menuList.add(
                ClearItem().apply {
                    id = 5
                    type = "series"
                    title = getString(R.string.delete_series_fav)
                })
            menuList.add(
                ClearItem().apply {
                    id = 6
                    type = "live"
                    title = getString(R.string.delete_live_fav)
                })
            recyclerView.adapter = ClearAdapter(this@ClearActivity,menuList,this@ClearActivity)
        }
    }

    override fun onItemClick(item: ClearItem) {
        // The dialog gets an empty string and a null argument, and the chosen item is wrapped
        // together with the activity in the action.
        DialogUtils.showConfirmDialog(this, "", null, ClearItemAction(item, this))
    }

    /**
     * Adds up File.length() for the direct entries of both the internal and the external cache
     * directory and writes a label. The entries of subdirectories are not walked. A directory that
     * is missing or unreadable makes listFiles return null, and that directory is skipped.
     */
    fun updateCacheSize() {
        var totalSize: Long = 0

        val cacheFiles = cacheDir.listFiles()
        cacheFiles?.let { files ->
            for (file in files) {
                totalSize += file.length()
            }
        }

        val externalFiles= getExternalCacheDir()?.listFiles()
        externalFiles?.let{files->
            for (file in files) {
                totalSize+=file.length()
            }
        }
        // Integer division drops the remainder. For example, 1,572,864 bytes gives 1536 KB, which
        // the else branch shows as 1 Mb. Any total below 1024 bytes gives 0 KB.
        val cacheSizeInKb = totalSize / 1024 // Calculate size in KB
        if (cacheSizeInKb > 0) {
            if(cacheSizeInKb < 1024){
                binding.textCacheSize.text = "$cacheSizeInKb Kb ${getString(R.string.cache_available)}"
            }else{
                binding.textCacheSize.text = "${(cacheSizeInKb/1024)} Mb ${getString(R.string.cache_available)}"
            }
        } else {
            // Reached when the total is under 1 KB, including when both directories are empty or
            // absent.
            binding.textCacheSize.text = "0 Kb ${getString(R.string.cache_available)}"
        }
    }
}
