/*
 * Shows the streams of one content type ("movie", "series", "live" or "radio") in a grid, with a
 * side list of categories to pick from. Data flows from loadInitialData, which asks the view model
 * for categories (for radio it builds one category and fetches at once), through the categories
 * observer, which picks a category and calls setSelectedCategory, to loadStreams and the streams
 * observer, which stores the full list in allStreams and rebuilds the grid adapter. Live streams
 * use LiveStreamAdapter only when the liveItemType preference is 1; every other case uses
 * MovieStreamAdapter. Search filters allStreams through the view model, whose movieStreams and
 * liveStreams feed each adapter's updateList.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryAdapter
import adapters.MovieStreamAdapter
import app.databinding.dns.StreamLayoutBinding
import y4.ClickUtils
import y4.ViewUtils
import app.stream.LiveStreamAdapter
import helpers.PopUpHelper
import app.prefs.AppPreferences
import app.utils.AdsHelper
import utils.DeviceUtils
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.xtream.millertv.store.R

class StreamFragment : BaseStreamFragment<StreamLayoutBinding>(StreamLayoutBinding::inflate) {

    /**
     * The category whose streams are shown. It is set from the "model" argument, by the categories
     * observer, or by a tap in the side list, and it is kept as a field so it outlives view
     * recreation.
     */
    private var selectedCategory: CategoryModel? = null
    /**
     * The last category list received. The categories observer compares it with the next list to
     * tell whether the selected category has disappeared.
     */
    private var categoryList: ArrayList<CategoryModel>? = null
    private var categoryAdapter: CategoryAdapter?= null

    private var liveAdapter: LiveStreamAdapter? = null
    private var movieAdapter: MovieStreamAdapter? = null

    /**
     * The full, unfiltered result of the latest stream fetch. Adapters are built from a copy of
     * it, and a blank search restores it.
     */
    private var allStreams: ArrayList<StreamDataModel> = arrayListOf()

    private val viewModel by viewModels<StreamCatViewModel>()

    var isSearchOpen: Boolean = false

    private var streamType: String = ""

    private var isFirstLoad = false

    private var gridLayoutManager: GridLayoutManager? = null

    private var openedFromSearch: Boolean = false

    /**
     * Persisted under "isStreamSmallView". It picks the menu icon, shows or hides the side
     * categories and shifts the column count in setupGridLayout.
     */
    private var isSmallView = true

    var popUpHelper = PopUpHelper()

    /**
     * When false, setupGridLayout ignores screen width and uses 1 column, or 2 on tablet and TV.
     * setupLiveToggle sets it false only for live streams in item type 1.
     */
    private var useAutoColumns = true

    private var isFromActivity = false

    /**
     * These are lazy so that getString runs only once the fragment has a context; they label the
     * special categories that loadCategories builds.
     */
    private val favoritesTitle by lazy { getString(R.string.favorites) }
    private val uncategorizedTitle by lazy { getString(R.string.uncategories) }
    private val recentWatchTitle by lazy { getString(R.string.recent_watch) }
    private val allTitle by lazy { getString(R.string.all) }



    companion object {

        /**
         * The live-adapter test here matches setupStreamAdapter, so results go to the LiveData
         * that the adapter now on screen observes. Before any fetch has stored streams this does
         * nothing, so typing cannot publish an empty list.
         */
        fun applySearch(
            fragment: StreamFragment, searchValue: String
        ) {
            val isLive = fragment.streamType == "live" &&
                    (AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1) == 1

            if (fragment.allStreams.isEmpty()) return

            // A blank query republishes the whole list, which undoes an earlier filter without a
            // new fetch.
            if (searchValue.isBlank()) {
                if (isLive) fragment.viewModel.liveStreams.value = fragment.allStreams
                else fragment.viewModel.movieStreams.value = fragment.allStreams
            } else {
                fragment.viewModel.filterStreams(
                    searchValue,
                    fragment.allStreams,
                    isLive
                )
            }
        }

        /**
         * Builds the side category list. When there are no categories it returns early and leaves
         * any earlier adapter in place.
         */
        fun setupCategoryAdapter(fragment: StreamFragment) {
            val categories = fragment.categoryList

            if (categories.isNullOrEmpty()) {
                return
            }

            fragment.binding.recyclerViewCategories?.layoutManager =
                LinearLayoutManager(fragment.requireContext())

            fragment.categoryAdapter =
                CategoryAdapter(
                    categoryList = categories,
                    context = fragment.requireContext(),
                    type = fragment.streamType,
                    lastSelectedCat = fragment.selectedCategory,
                    listener = object : CategoryAdapter.CategorySelectListener {
                        override fun onItemSelected(category: CategoryModel?, position: Int) {
                            fragment.setSelectedCategory(category)
                        }
                    },
                    showLeftBar = true
                )

            fragment.binding.recyclerViewCategories?.adapter = fragment.categoryAdapter

            // Scrolls the side list so the selected category is in view; for example, a selection
            // at index 4 calls scrollToPosition(4).
            categories.forEachIndexed { index, category ->
                val selected = fragment.selectedCategory
                if (selected != null && selected.id == category.id) {
                    fragment.binding.recyclerViewCategories?.scrollToPosition(index)
                }
            }
        }
    }

    override fun setupBinding() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            streamType = savedInstanceState.getString("type") ?: "movie"
        }
        // From Android 13 the typed getParcelable overload is used; older releases only have the
        // untyped call.
        selectedCategory = if (DeviceUtils.isAtLeastTiramisu()) {
            arguments?.getParcelable("model", CategoryModel::class.java)
        } else {
            arguments?.getParcelable("model")
        }
        // A category passed in decides the stream type; without one the "type" argument is used,
        // and "movie" is the fallback in both cases.
        streamType = if (selectedCategory == null) {
            arguments?.getString("type") ?: "movie"
        } else {
            selectedCategory?.type ?: "movie"
        }
        isFromActivity = arguments?.getBoolean("is_from_activity", false) ?: false
        openedFromSearch = arguments?.getBoolean("action_search", false) ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.rlAds?.visibility = View.GONE
        binding.rlAds2?.visibility = View.GONE
        // The next view loads its own streams; its restored search field must not republish these.
        allStreams = arrayListOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun observeViewModel() {
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            // A selected category that the category manager has hidden since is dropped.
            if (categoryList?.any { it.id == selectedCategory?.id } == true && categories?.none { it.id == selectedCategory?.id } == true) selectedCategory = null
            categoryList = categories

            if (!categories.isNullOrEmpty()) {
                // With no selection yet, the second category is chosen when there are two or more,
                // otherwise the only one. For example, a list of three selects categories[1].
                if (selectedCategory == null && !categoryList.isNullOrEmpty()) {
                    selectedCategory = if (categories.size > 1) categories[1] else categories[0]
                }
                // This also fetches streams, so each category update loads streams again for the
                // current selection.
                setSelectedCategory(selectedCategory)
            }

            setupCategoryAdapter(this)
            // An empty category list hides the grid, its toggle and the side list.
            setStreamListVisible(!categories.isNullOrEmpty())
            ViewUtils.setHidden(binding.includeProgressBar.progressBar, true)
        }

        viewModel.streams.observe(viewLifecycleOwner) { result ->
            result?.let { allStreams = it }
            ViewUtils.setHidden(binding.includeProgressBar.progressBar, true)
            // A new adapter is built on every result, so the grid always matches the latest
            // allStreams.
            setupStreamAdapter()
        }

        viewModel.movieStreams.observe(viewLifecycleOwner) { streams ->
            movieAdapter?.updateList(streams)
        }

        viewModel.liveStreams.observe(viewLifecycleOwner) { streams ->
            liveAdapter?.updateList(streams)
        }
    }

    /**
     * The back button shows only for the four known stream types. With isFromActivity the home
     * button is shown, filter and help are hidden, and home finishes the host activity.
     */
    override fun setupViews() {
        val appBar = binding.includeAppBar

        when {
            streamType == "series" || streamType == "live" || streamType == "movie" -> {
                appBar.ivBack?.let { ViewUtils.setVisible(it, true) }
            }

            else -> appBar.ivBack?.let { ViewUtils.setHidden(it, true) }
        }

        appBar.ivBack?.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        ViewUtils.setVisible(appBar.ivHome, isFromActivity)
        appBar.ivFilter?.let { ViewUtils.setHidden(it, isFromActivity) }
        appBar.ivHelp?.let { ViewUtils.setHidden(it, isFromActivity) }

        val menuIcon = appBar.ivMenu
        val layoutGrid = appBar.layoutGrid

        // Radio has no categories, so the view toggle, the grid toggle and the side list are
        // hidden and a fixed title is shown.
        if (streamType == "radio") {
            menuIcon?.let { ViewUtils.setHidden(it, true) }
            ViewUtils.setHidden(layoutGrid, true)
            binding.sideCategories?.let { ViewUtils.setHidden(it, true) }
            appBar.tvRadioTitle.text = getString(R.string.radio)
            appBar.tvRadioTitle.visibility = View.VISIBLE
        } else {
            menuIcon?.visibility = View.VISIBLE
            ViewUtils.setHidden(appBar.tvRadioTitle, true)
        }

        layoutGrid.setOnClickListener {
            binding.sideCategories?.let { ViewUtils.setVisible(it, !it.isVisible) }
        }
        appBar.llSort.setOnClickListener {
            // After a new sort is picked, streams are fetched again for the same category.
            popUpHelper.showSortPopup(requireContext(), appBar.llSort, streamType) {
                loadStreams()
            }
        }
        isSmallView = AppPreferences.sharedPreferences?.getBoolean("isStreamSmallView", true) ?: true
        updateSmallViewIcon()

        appBar.ivHome.setOnClickListener {
            requireActivity().finish()
        }

        // Toggles the view size, saves it, and rebuilds the grid before telling whichever adapter
        // is active, using the same live test as setupStreamAdapter.
        menuIcon?.setOnClickListener {
            isSmallView = !isSmallView
            AppPreferences.sharedPreferences?.edit()?.putBoolean("isStreamSmallView", isSmallView)?.apply()
            updateSmallViewIcon()
            setupGridLayout()

            when {
                streamType == "live" &&
                        (AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1) == 1 -> {
                    liveAdapter?.setSmallView(isSmallView)
                }
                else -> movieAdapter?.setSmallView(isSmallView)
            }
        }

        appBar.ivFilter?.setOnClickListener {
            val direction =
                StreamFragmentDirections.actionStreamFragmentToAddAndManageBoxFragment()
            navigate(direction)
        }
        // Returning true consumes the keyboard action, so the field only closes the keyboard.
        appBar.etSearch.setOnEditorActionListener { _, _, _ ->
            ViewUtils.hideKeyboard(appBar.etSearch)
            true
        }

        // Filters on every edit, not just on submit.
        appBar.etSearch.addTextChangedListener(afterTextChanged = {
            applySearch(this, appBar.etSearch.text.toString())
        })

        binding.etCategorySearch?.addTextChangedListener(afterTextChanged = {
            categoryAdapter?.filter(binding.etCategorySearch?.text.toString())
        })

        // Opens or closes the search field. After the toggle, the search icon and title are
        // visible exactly when the field was open before, that is, when it is now closed; the
        // final-search icon shows the opposite.
        ClickUtils.setSafeClick(
            view = appBar.ivSearch, block = {
                val searchVisible = appBar.etSearch.isVisible
            if (searchVisible) {
                ViewUtils.hideKeyboard(appBar.etSearch)
                ViewUtils.setHidden(appBar.etSearch, true)
            } else {
                ViewUtils.setVisible(appBar.etSearch, true)
                appBar.etSearch.requestFocus()
                ViewUtils.showKeyboard(appBar.etSearch)
            }
            appBar.ivSearch.isVisible = searchVisible
            appBar.tvTitle.isVisible = searchVisible
            appBar.ivFinalSearch.isVisible = !searchVisible
        })

        // Same toggle as the search icon, so either icon can close a field that the other one
        // opened.
        ClickUtils.setSafeClick(appBar.ivFinalSearch) {
            val searchVisible = appBar.etSearch.isVisible
            if (searchVisible) {
                ViewUtils.hideKeyboard(appBar.etSearch)
                ViewUtils.setHidden(appBar.etSearch, true)
            } else {
                ViewUtils.setVisible(appBar.etSearch, true)
                appBar.etSearch.requestFocus()
                ViewUtils.showKeyboard(appBar.etSearch)
            }
            appBar.ivSearch.isVisible = searchVisible
            appBar.tvTitle.isVisible = searchVisible
            appBar.ivFinalSearch.isVisible = !searchVisible
        }

        // setupLiveToggle must run before setupGridLayout because it sets useAutoColumns, and
        // observers must be registered before loadInitialData so the first results are not missed.
        setupLiveToggle()
        setupGridLayout()
        observeViewModel()
        AdsHelper.loadBanner(
            context,
            binding.includeNoDataLayout.adView
        )
        loadInitialData()

        // Opening from search forces the large view and then opens the search field with a
        // simulated click.
        if (openedFromSearch) {
            isSmallView = false
            updateSmallViewIcon()
            setupGridLayout()
            appBar.ivSearch.performClick()
        }
    }

    /**
     * Shows the progress bar, which the streams observer hides again. isFirstLoad is passed as it
     * stands and then cleared, so later fetches send false.
     */
    private fun loadStreams() {
        ViewUtils.setVisible(binding.includeProgressBar.progressBar, true)
        viewModel.fetchStreams(
            streamType = streamType,
            categoryId = selectedCategory?.id ?: "",
            categoryName = selectedCategory?.type ?: "",
            isFirstLoad = isFirstLoad,
        )
        isFirstLoad = false
    }

    /**
     * A null category is ignored, which keeps the current selection and title.
     */
    private fun setSelectedCategory(category: CategoryModel?) {
        if (category==null) return
        selectedCategory = category
        binding.includeAppBar.tvTitle.text = selectedCategory?.name ?: ""

        loadStreams()
    }

    /**
     * Shows the no-data layout when the given adapter has no items. It does nothing when that
     * adapter has not been built yet.
     */
    private fun updateEmptyView(isLive: Boolean) {
        if (isLive) {
            liveAdapter?.let { adapter ->
                ViewUtils.setVisible(binding.includeNoDataLayout.noDataLayout, adapter.itemCount == 0)
            }
        } else {
            movieAdapter?.let { adapter ->
                ViewUtils.setVisible(binding.includeNoDataLayout.noDataLayout, adapter.itemCount == 0)
            }
        }
    }

    /**
     * Clears the old views and recycled pool so that cells sized for the old column count are not
     * reused, then sets a new GridLayoutManager.
     */
    private fun setupGridLayout() {
        binding.recyclerView.removeAllViewsInLayout()
        binding.recyclerView.recycledViewPool.clear()
        var spanCount = 2

        context?.let { ctx ->
            if (useAutoColumns) {
                // Columns come from the screen width in dp divided by 180, truncated. For example,
                // 1080 px at density 2.625 is about 411 dp, which gives 2 columns.
                val autoCols = try {
                    val dm = ctx.resources.displayMetrics
                    val widthDp = dm.widthPixels / dm.density
                    (widthDp / 180).toInt()
                } catch (e: Exception) {
                    // If reading the display metrics throws, a fixed 4 (tablet) or 3 (other
                    // devices) is used instead.
                    if (DeviceUtils.isTablet(ctx)) 4 else 3
                }
                // For a tablet with 960 dp (5 auto columns) showing movies, the small view gives 4
                // columns and the large view gives 7. Live in item type 3 gives 6 or 7, and other
                // live item types give 3 or 4.
                spanCount = if (DeviceUtils.isTablet(ctx)) {
                    if (streamType == "live" && !DeviceUtils.isPhone()) {
                        when (AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1) {
                            3 -> autoCols + (if (isSmallView) 1 else 2)
                            else -> autoCols - (if (isSmallView) 2 else 1)
                        }
                    } else {
                        autoCols + (if (isSmallView) -1 else 2)
                    }
                } else {
                    if (DeviceUtils.isTv(ctx)) {
                        if (streamType == "live" && !DeviceUtils.isPhone()) {
                            when (AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1) {
                                3 -> autoCols + (if (isSmallView) 1 else 2)
                                else -> autoCols - (if (isSmallView) 1 else 0)
                            }
                        } else {
                            autoCols + if (isSmallView) 1 else 2
                        }
                    } else {
                        // On a phone, 411 dp gives 2 auto columns, so movies get 3, live in item
                        // type 3 gets 3, and other live types get 2; the small-view flag is not
                        // used here.
                        if (streamType == "live") {
                            if ((AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1) == 3
                            ) autoCols + 1 else autoCols
                        } else autoCols + 1
                    }
                }
            } else {
                spanCount = if (DeviceUtils.isTablet(ctx) || DeviceUtils.isTv(ctx)) 2 else 1
            }
        }

        // Subtractions above can reach zero or below (a tablet with 1 auto column in live type 2
        // small view gives -1), so the count is clamped to 1.
        if (spanCount <= 0) spanCount = 1
        gridLayoutManager = GridLayoutManager(context, spanCount)
        binding.recyclerView.layoutManager = gridLayoutManager
    }

    private fun updateSmallViewIcon() {
        context?.let {
            binding.includeAppBar.ivMenu?.setImageDrawable(
                ContextCompat.getDrawable(
                    it,
                    if (isSmallView) R.drawable.ic_cross else R.drawable.ic_menu_unselected
                )
            )
        }

        // The side category list follows the view size for every type except radio, where it stays
        // hidden.
        if (streamType != "radio") {
            binding.sideCategories?.let { ViewUtils.setVisible(it, isSmallView) }
        }
    }

    private fun setupStreamAdapter() {
        // The list of stream objects is copied into a new list, so the adapter does not hold
        // allStreams itself.
        if (streamType == "live" &&
            (AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1) == 1
        ) {
            setStreamListVisible(true)
            val streamList = arrayListOf<StreamDataModel?>()
            streamList.addAll(allStreams)

            liveAdapter = LiveStreamAdapter(
                context = requireContext(),
                streamList = streamList,
                epgList = null,
                category = selectedCategory,
                adsAvailable = false,
                popUpHelper = popUpHelper,
                searchListener = object : LiveStreamAdapter.SearchActionListener {
                    override fun onSearchButtonClicked() {
                        binding.includeAppBar.ivSearch.performClick()
                    }
                }
            )
            binding.recyclerView.adapter = liveAdapter
            updateEmptyView(true)
            // Each change the adapter reports re-checks the empty view, so a filter that matches
            // nothing shows the no-data layout.
            liveAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    updateEmptyView(true)
                }

                override fun onStateRestorationPolicyChanged() {
                    super.onStateRestorationPolicyChanged()
                    updateEmptyView(true)
                }

                override fun onItemRangeChanged(
                    positionStart: Int,
                    itemCount: Int,
                    payload: Any?
                ) {
                    super.onItemRangeChanged(positionStart, itemCount, payload)
                    updateEmptyView(true)
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    updateEmptyView(true)
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    super.onItemRangeRemoved(positionStart, itemCount)
                    updateEmptyView(true)
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                    updateEmptyView(true)
                }
            })
        } else {
            val streamList = arrayListOf<StreamDataModel?>()
            streamList.addAll(allStreams)
            setStreamListVisible(true)
            // Every case that is not live item type 1 comes here, including live streams shown in
            // item types 2 and 3.
            movieAdapter =
                MovieStreamAdapter(
                    streamList = streamList,
                    context = requireContext(),
                    streamType = streamType,
                    categoryId = selectedCategory?.id,
                    adsAvailable = true,
                    popUpHelper = popUpHelper
                )
            binding.recyclerView.recycledViewPool.clear()
            binding.recyclerView.adapter = movieAdapter
            updateEmptyView(false)
            movieAdapter?.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    updateEmptyView(false)
                }

                override fun onStateRestorationPolicyChanged() {
                    super.onStateRestorationPolicyChanged()
                    updateEmptyView(false)
                }

                override fun onItemRangeChanged(
                    positionStart: Int,
                    itemCount: Int,
                    payload: Any?
                ) {
                    super.onItemRangeChanged(positionStart, itemCount, payload)
                    updateEmptyView(false)
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    updateEmptyView(false)
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    super.onItemRangeRemoved(positionStart, itemCount)
                    updateEmptyView(false)
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                    updateEmptyView(false)
                }
            })
        }
    }

    /**
     * Item type 1 turns off auto columns, but only for live streams; every other stream type
     * always uses auto columns and hides the item-type button.
     */
    private fun setupLiveToggle() {
        val liveItemType = AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1
        useAutoColumns = liveItemType != 1

        if (streamType == "live") {
            binding.includeAppBar.ivGridView.visibility = View.VISIBLE
            context?.let {
                // The icon shows the current live item type: 1 and 3 each have their own icon, and
                // every other value gets the grid icon.
                val icon = (AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1).let { type ->
                    when (type) {
                        1 -> R.drawable.ic_grid_epg
                        3 -> R.drawable.ic_list_view
                        else -> R.drawable.ic_grid_view
                    }
                }
                binding.includeAppBar.ivGridView.setImageDrawable(
                    ContextCompat.getDrawable(it, icon)
                )
            }
        } else {
            useAutoColumns = true
            binding.includeAppBar.ivGridView.visibility = View.GONE
        }
        binding.includeAppBar.ivGridView.setOnClickListener {
            // After a type is picked, the column rule, grid and adapter are rebuilt from
            // allStreams without a new fetch. setupStreamAdapter reads the type from the
            // preference, not from this callback.
            popUpHelper.showLiveItemTypePopup(requireContext(), binding.includeAppBar.ivGridView) {
                useAutoColumns = it != 1
                setupGridLayout()
                setupStreamAdapter()
            }
        }
    }

    private fun setStreamListVisible(show: Boolean) {
        if (show) {
            binding.recyclerView.visibility = View.VISIBLE
            // Radio keeps its grid toggle hidden even when the list is shown.
            if(streamType != "radio"){
                binding.includeAppBar.layoutGrid.visibility = View.VISIBLE
            }
        } else {
            ViewUtils.setHidden(binding.recyclerView, true)
            binding.includeAppBar.layoutGrid.visibility = View.GONE
            binding.sideCategories?.visibility = View.GONE
        }
    }

    private fun loadInitialData() {
        // Handle radio separately
        if (streamType == "radio") {
            // Radio has no category list, so one fixed category with type "radio" is built and
            // streams are fetched at once.
            selectedCategory = CategoryModel().apply {
                id = "-6"
                name = getString(R.string.radio)
            }
            selectedCategory?.type = "radio"
            loadStreams()
        } else {
            // Show loader while loading categories
            ViewUtils.setVisible(binding.includeProgressBar.progressBar, true)
            // Hidden categories are not requested. Streams are fetched later, once the categories
            // observer selects a category.
            viewModel.loadCategories(
                streamType = streamType,
                uncatName = uncategorizedTitle,
                recentName = recentWatchTitle,
                favName = favoritesTitle,
                allName = allTitle,
                showHidden = false
            )
        }
    }
}
