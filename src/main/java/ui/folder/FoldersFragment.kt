/*
 * Shows a list or grid of folders whose type, video or anything else, is resolved in onCreate from
 * the saved state or the arguments. onResume and a swipe refresh both call loadFolders, which
 * shows the progress view and asks AppViewModel for folders of that type. The LiveData observer
 * stores the result, ends a running refresh with a toast, sets the progress, list and no-data
 * views, then rebuilds the layout manager and adapter. An int preference under "folderviewtype"
 * picks list (0) or grid for both the app bar icons and the layout manager. Text typed in the
 * search box goes to the current adapter's FolderFilter.
 */
package ui.folder

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevel.databinding.FragmentFoldersBinding
import com.velbevel.ndplayer.models.FolderModel
import com.velbevel.ndplayer.viewmodels.AppViewModel
import com.xtream.millertv.store.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import adapters.FoldersAdapter
import listeners.ActionClickListener
import listeners.ActivityClickListener
import listeners.BackClickListener2
import listeners.SortClickListener
import app.prefs.AppPreferences as FolderPrefs
import y4.ViewUtils

/**
 * Shows the video or audio folders
 */
class FoldersFragment : BindingFragment<FragmentFoldersBinding>(FragmentFoldersBinding::inflate) {

    /**
     * The view model is scoped to this fragment, so it is kept across configuration changes while
     * the fragment lives.
     */
    val viewModel: AppViewModel by viewModels()
    var folders: ArrayList<FolderModel>? = null
    var adapter: FoldersAdapter? = null
    /**
     * Only "type_video" counts as video elsewhere; any other string is treated as audio for the
     * title.
     */
    var folderType: String = "type_video"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Get folder type from the saved state, else from arguments
        folderType = if (savedInstanceState != null) {
            // Saved state takes precedence over arguments. A key missing from both falls back to
            // "type_video".
            savedInstanceState.getString("type") ?: arguments?.getString("type") ?: "type_video"
        } else {
            // Without arguments, or without the "type" key, the fragment lists video folders.
            arguments?.getString("type") ?: "type_video"
        }
    }

    override fun setupViews(): Unit = binding.run {
        // Set title based on folder type
        includeAppBar.titleText.text = if (folderType == "type_video") resources.getString(R.string.videos) else getString(R.string.audio)

        // Setup swipe refresh
        swipeRefreshLayout.setOnRefreshListener {
            // Refresh reloads through the same path as onResume; the observer turns the spinner
            // off when data arrives.
            loadFolders()
        }
        
        // Set initial view type icon state
        updateViewTypeIcons()
    }

    override fun setupListeners(): Unit = binding.run {
        // App bar listeners
        includeAppBar.run {
            // The grid icon and grid button share ViewTypeClickListener with 0 and 1, while the
            // list icon uses ActivityClickListener with 17.
            gridIcon.setOnClickListener(ViewTypeClickListener(this@FoldersFragment, 0))
            listIcon.setOnClickListener(ActivityClickListener(17, this@FoldersFragment))
            menuIcon.setOnClickListener(BackClickListener2(20, this@FoldersFragment))
            filterIcon.setOnClickListener(ActionClickListener(19, this@FoldersFragment))
            // Inside includeAppBar.run, this is the app bar binding, so SortClickListener gets the
            // binding, not the fragment like the others.
            sortButton.setOnClickListener(SortClickListener(this, 1))
            gridButton?.setOnClickListener(ViewTypeClickListener(this@FoldersFragment, 1))
            
            // Setup search functionality
            searchEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Each change builds a new FolderFilter on the current adapter; before the
                    // first adapter exists, typing is ignored.
                    adapter?.let { it.FolderFilter().filter(s.toString()) }
                }
                override fun afterTextChanged(s: Editable) {}
            })
        }
    }

    override fun observeFolders() {
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
            // results never touch a dead binding.
            viewModel.foldersLiveData.observe(viewLifecycleOwner) { result ->
                folders = result
                
                // Show toast if refreshing
                if (binding.swipeRefreshLayout.isRefreshing) {
                    // isRefreshing is true only for loads started by a swipe, so onResume loads
                    // end without a toast.
                    binding.swipeRefreshLayout.isRefreshing = false
                    Toast.makeText(context, getString(R.string.refreshed_video_sucessfully), Toast.LENGTH_SHORT).show()
                }
                
                ViewUtils.setGone(binding.includeProgressBar.root, true)
                // hasData is false for both a null and an empty list, and the same flag drives the
                // list and the no-data view.
                val hasData = !(folders.isNullOrEmpty())
                ViewUtils.show(binding.recyclerView, hasData)
                ViewUtils.setGone(binding.includeNoDataFoundView.root, hasData)
                
            // Setup RecyclerView
            setupRecyclerView()
        }
    }

    /**
     * Folders are fetched again every time the fragment resumes, such as when returning from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        // Load folders on resume
        loadFolders()
    }

    fun loadFolders(): Unit = binding.run {
        // The progress view is shown and the no-data view hidden before the request; the observer
        // reverses both when the result arrives.
        ViewUtils.show(binding.includeProgressBar.root, true)
        ViewUtils.setGone(binding.includeNoDataFoundView.root, true)
        
        // Load folders based on type
        viewModel.loadFolders(folderType)
    }
    
    fun updateViewTypeIcons(): Unit = binding.includeAppBar.run {
        // Show the app bar
        appBarLayout?.let { ViewUtils.show(it, true) }
        
        // A missing preferences object or key gives 0, the list view.
        val viewType = FolderPrefs.prefs?.getInt("folderviewtype", 0) ?: 0
        
        // Only 0 means list; any other stored value shows the grid icon.
        if (viewType == 0) {
            // LIST view is active
            listIcon?.let { ViewUtils.show(it, true) }
            gridIcon?.let { ViewUtils.setGone(it, true) }
        } else {
            // GRID view is active
            listIcon?.let { ViewUtils.setGone(it, true) }
            gridIcon?.let { ViewUtils.show(it, true) }
        }
    }
    
    /**
     * The whole setup is skipped when the fragment has no context. Each emission creates a new
     * layout manager and a new adapter, and later search text filters that new adapter.
     */
    @SuppressLint("RestrictedApi")
    fun setupRecyclerView() = binding.run {
        context?.let { ctx ->
            val viewType = FolderPrefs.prefs?.getInt("folderviewtype", 0) ?: 0
            
            if (viewType == 0) {
                // LIST view (vertical)
                binding.recyclerView?.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            } else {
                // GRID view - calculate columns based on screen width
                val displayMetrics = ctx.resources.displayMetrics
                // Column count is the screen width in dp divided by 180, plus one. For 1080 px at
                // density 2.625 that is 411.4 dp, 411.4 / 180 = 2.28, toInt gives 2, plus 1 gives
                // 3 columns; any width under 180 dp gives 1 column.
                val dpWidth = displayMetrics.widthPixels / displayMetrics.density
                val columns = (dpWidth / 180).toInt() + 1
                binding.recyclerView?.layoutManager = GridLayoutManager(ctx, columns)
            }
            
            ViewUtils.prepareRecyclerView(binding.recyclerView)
            
            // A null result is shown as an empty list.
            val foldersList = folders ?: ArrayList()
                // The cast requires the context to be Hilt's FragmentContextWrapper; any other
                // context type throws ClassCastException here.
                adapter = FoldersAdapter(ctx as ViewComponentManager.FragmentContextWrapper, foldersList, folderType)
                binding.recyclerView?.adapter = adapter
            }
        }
}
