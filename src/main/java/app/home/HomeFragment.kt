/*
 * Builds the home screen: rows of movie and series streams, a paged pager of all streams, a
 * playlist list, and recently watched movie and series rows. setupViews sets the row layout
 * managers and starts the view model fetches, and observeData subscribes to the view model's
 * LiveData so each emission builds an adapter and shows or hides its container. Adapter clicks
 * come back through the listener overrides, which launch view model actions and then redraw or
 * refetch rows. onResume checks shared RefreshFlags to reload recent rows, and parental control is
 * checked before a stream opens.
 */
package app.home

import android.annotation.SuppressLint
import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevel.databinding.FragmentHomeBinding
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.xtream.millertv.store.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.launch
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher
import utils.BannerUtils
import utils.DeviceUtils
import utils.DialogUtils
import utils.PlaybackUtils
import utils.RefreshFlags
import listeners.ScrollChangeListener
import pager.PageListener
import adapters.FavouriteAdapter
import adapters.MovieStreamAdapter
import adapters.PlaylistAdapter
import app.prefs.AppPreferences
import database.ParentalControlDataBase
import database.StreamDataBase
import y4.ViewUtils
import interfaces.ActionCallback
import callbacks.PinCallback
import helpers.PopUpHelper

class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate),
    MovieStreamAdapter.Listener,
    FavouriteAdapter.Listener,
    PlaylistAdapter.Listener {

    /**
     * viewModels() scopes the view model to this fragment, and every fetch below is launched in
     * its viewModelScope rather than in the view lifecycle.
     */
    private val viewModel: StreamCatViewModel by viewModels()

    /**
     * Holds the last movie and series emissions, which the allStreams observer reads when its own
     * emission is empty.
     */
    private var movies: ArrayList<StreamDataModel>? = null
    private var series: ArrayList<StreamDataModel>? = null

    private var movieAdapter: MovieStreamAdapter? = null
    private var seriesAdapter: MovieStreamAdapter? = null
    private var recentWatchMovieAdapter: MovieStreamAdapter? = null
    private var recentWatchSeriesAdapter: MovieStreamAdapter? = null
    private var favouriteAdapter: FavouriteAdapter? = null
    private var playlistAdapter: PlaylistAdapter? = null

    private var categories: ArrayList<CategoryModel>? = null

    /**
     * Lazy because requireContext() throws when the fragment is detached, so the first use must
     * happen while it is attached.
     */
    val streamDataBase by lazy { StreamDataBase(requireContext()) }
    /**
     * popUpHelper is handed to the adapters, and the separate dialogManager instance only shows
     * the options dialog.
     */
    var popUpHelper = PopUpHelper()
    /**
     * Keyed by the saved "userId", or "-1" when none is saved; lazy evaluates this only once per
     * fragment instance, so a later change of that preference is not picked up.
     */
    val parentalControlDataBase by lazy { ParentalControlDataBase(requireContext(), AppPreferences.getString("userId", "-1")) }
    var dialogManager = PopUpHelper()

    override fun observeData() {
        // Any favourites change triggers a fresh favourites fetch.
        viewModel.favouritesChanged.observe(viewLifecycleOwner) { loadFavourites() }

        viewModel.movieStreams.observe(viewLifecycleOwner) { streams ->
            movies = streams
            if (!streams.isNullOrEmpty()) {
                ViewUtils.show(binding.llOuterRecentMovie, true)
                // A new adapter is created and assigned on every emission instead of updating the
                // old one.
                movieAdapter = MovieStreamAdapter(movies!!, requireContext(), "movie", "-1", false, this, popUpHelper)
                binding.recyclerViewRecentMovie.adapter = movieAdapter
            } else {
                ViewUtils.hide(binding.llOuterRecentMovie, true)
            }
        }

        viewModel.seriesStreams.observe(viewLifecycleOwner) { streams ->
            series = streams
            if (!streams.isNullOrEmpty()) {
                ViewUtils.show(binding.llOuterRecentSeries, true)
                seriesAdapter = MovieStreamAdapter(series!!, requireContext(), "series", "-1", false, this, popUpHelper)
                binding.recyclerViewRecentSeries.adapter = seriesAdapter
            } else {
                ViewUtils.hide(binding.llOuterRecentSeries, true)
            }
        }

        // Example: an empty emission while movies holds 3 and series holds 2 gives a list of 5,
        // and a non-empty emission is copied as is.
        viewModel.allStreams.observe(viewLifecycleOwner) { streams ->
            // Combined fallback list; the pager below is fed with the observed streams only.
            val list = arrayListOf<StreamDataModel>()
            if (streams.isNullOrEmpty()) {
                if (!movies.isNullOrEmpty()) list.addAll(movies!!)
                if (!series.isNullOrEmpty()) list.addAll(series!!)
            } else if (!streams.isNullOrEmpty()) {
                list.addAll(streams)
            }
            // Any exception while showing the views or building the pager hides the backdrop.
            try {
                if (!streams.isNullOrEmpty()) {
                    ViewUtils.show(binding.backdropView, true)
                    ViewUtils.show(binding.outerNestedScrollView, true)
                    setupStreamAdapter(streams)
                } else {
                    ViewUtils.hide(binding.backdropView, true)
                }
            }catch (ex: Exception){ ViewUtils.hide(binding.backdropView, true) }
        }

        viewModel.playlists.observe(viewLifecycleOwner) { playlists ->
            categories = playlists
            if (!playlists.isNullOrEmpty()) {
                ViewUtils.show(binding.llPlaylistView, true)
                // The playlist adapter is built once per view and reused, so later emissions only
                // replace its categories; the stream rows instead get a new adapter on every emission.
                if (binding.recyclerViewPlaylist.adapter == null) {
                    playlistAdapter = PlaylistAdapter(requireContext(), "playlist", popUpHelper, this)
                    binding.recyclerViewPlaylist.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    binding.recyclerViewPlaylist.adapter = playlistAdapter
                }
                // categories was just set to the non-empty playlists, so the empty fallback is not
                // reached in this branch.
                playlistAdapter?.setCategories(categories ?: arrayListOf())
            } else {
                ViewUtils.hide(binding.llPlaylistView, true)
            }
        }

        viewModel.recentMovies.observe(viewLifecycleOwner) { streams ->
            if (!streams.isNullOrEmpty()) {
                // A null preferences object or a missing key both fall back to "xtream code api".
                // Only "xtream code m3u" replaces the header text, and otherwise it stays as the
                // layout sets it.
                val loginType = AppPreferences.preferences?.getString("login_type", "xtream code api") ?: "xtream code api"
                if ("xtream code m3u" == loginType) binding.textContinueWatch.text = getString(R.string.continues_watch)
                ViewUtils.show(binding.recentWatchMovieView, true)
                // When the fragment is detached no adapter is built, yet the row has already been
                // made visible.
                context?.let {
                    recentWatchMovieAdapter = MovieStreamAdapter(streams, it, "recent_watch_movie", "-4", false, this, popUpHelper)
                    binding.recyclerViewRecentWatchMovie.adapter = recentWatchMovieAdapter
                }
            } else {
                ViewUtils.hide(binding.recentWatchMovieView, true)
            }
        }

        viewModel.recentSeries.observe(viewLifecycleOwner) { streams ->
            if (!streams.isNullOrEmpty()) {
                ViewUtils.show(binding.recentWatchSeriesView, true)
                recentWatchSeriesAdapter = MovieStreamAdapter(streams, requireContext(), "recent_watch_series", "-4", false, this, popUpHelper)
                binding.recyclerViewRecentWatchSeries.adapter = recentWatchSeriesAdapter
            } else {
                ViewUtils.hide(binding.recentWatchSeriesView, true)
            }
        }
    }

    override fun setupViews() {
        binding.outerNestedScrollView.setOnScrollChangeListener(ScrollChangeListener(1, this))

        // Each fetch runs in its own coroutine, so they proceed independently and report only
        // through the observers above.
        viewModel.viewModelScope.launch { viewModel.fetchMovieCategories() }
        viewModel.viewModelScope.launch { viewModel.fetchSeriesCategories() }
        viewModel.viewModelScope.launch { viewModel.fetchPlaylists() }
        loadRecentMovies()
        loadRecentSeries()
        // Favourites are fetched here only on non-TV devices, while loadFavourites fetches them on
        // every device.
        if (!DeviceUtils.isTv()) viewModel.viewModelScope.launch { viewModel.fetchFavourites() }

        BannerUtils.loadBanner(context, binding.includeNoDataFoundView.linearViewAds)
            // Horizontal managers for the five stream rows. The playlist row gets its vertical
            // manager in its observer.
            binding.recyclerViewRecentMovie.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerViewRecentSeries.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerViewMoviefav.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerViewRecentWatchMovie.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerViewRecentWatchSeries.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

    fun setupStreamAdapter(streamDataModels: ArrayList<StreamDataModel>) {
        try {
            // Exceptions are printed and swallowed, which leaves the pager with whatever adapter
            // it had before.
            val pageListener = PageListener()
            favouriteAdapter = FavouriteAdapter(requireActivity(), streamDataModels, streamDataBase, this)
            binding.viewPager.adapter = favouriteAdapter
            binding.indicator.attachToPager(binding.viewPager, ViewPagerAttacher())
            binding.viewPager.addOnPageChangeListener(pageListener)
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun loadFavourites() {
        viewModel.viewModelScope.launch { viewModel.fetchFavourites() }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyAdapters(type: String) {
        playlistAdapter?.notifyDataSetChanged()
        if (type == "series") seriesAdapter?.notifyDataSetChanged() else movieAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Each flag is cleared before its reload, so one setting of a flag causes exactly one
        // reload on the next resume.
        if (RefreshFlags.recentMoviesChanged) {
            RefreshFlags.recentMoviesChanged = false
            loadRecentMovies()
        }
        if (RefreshFlags.recentSeriesChanged) {
            RefreshFlags.recentSeriesChanged = false
            loadRecentSeries()
        }
    }

    fun loadRecentMovies() {
        // The "!= true" test treats a null preferences object as not hidden, so the fetch still
        // runs.
        if (AppPreferences.preferences?.getBoolean("hideRecentWatchMovie", false) != true) {
            viewModel.viewModelScope.launch { viewModel.fetchRecentMovies() }
        }
    }

    fun loadRecentSeries() {
        if (AppPreferences.preferences?.getBoolean("hideRecentWatchSeries", false) != true) {
            // On TV recent series are never fetched, so that row keeps whatever it last showed.
            if (DeviceUtils.isTv()) {
                return
            } else {
                viewModel.viewModelScope.launch { viewModel.fetchRecentSeries() }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDataChanged(contentType: Int) {
        movieAdapter?.notifyDataSetChanged()
        seriesAdapter?.notifyDataSetChanged()
        favouriteAdapter?.notifyDataSetChanged()
        // contentType 0 only redraws the three adapters, and any other value also refetches
        // favourites.
        if (contentType != 0) loadFavourites()
    }

    override fun onCategoryClick(category: CategoryModel) {
        // The cast requires the Hilt fragment context wrapper, and any other context type throws
        // ClassCastException.
        val wrapper = context as ViewComponentManager.FragmentContextWrapper
        viewModel.viewModelScope.launch { viewModel.openCategory(wrapper, category) }
    }

    override fun onStreamClick(stream: StreamDataModel) {
        // Restriction is looked up by streamId, or by seriesId when streamId is null. An empty PIN
        // opens the stream without a dialog, and cancelling the dialog opens nothing.
        if (parentalControlDataBase.isRestricted(stream.type, stream.streamId ?: stream.seriesId)) {
            val pin = parentalControlDataBase.pin
            if (pin.isNotEmpty()) {
                DialogUtils.showPinDialog(context, parentalControlDataBase, pin, object : PinCallback {
                    override fun onPinSuccess() { openStream(stream) }
                    override fun onPinCancel() {}
                })
            } else { openStream(stream) }
        } else { openStream(stream) }
    }

    fun openStream(stream: StreamDataModel) {
        // Only "movie" and "series" are handled, and any other type, including null, does nothing.
        when (stream.type) {
            "movie" -> PlaybackUtils.play(requireActivity(), stream, stream.streamId, "movie")
            "series" -> {
                // Series open a detail screen that receives the whole model, so StreamDataModel
                // must be storable as an intent extra.
                val intent = Intent(requireContext(), SeriesDetailActivity::class.java)
                intent.putExtra("type", "series")
                intent.putExtra("model", stream)
                requireActivity().startActivity(intent)
            }
        }
    }

    override fun onFavouriteClick(stream: StreamDataModel) {
        // launch returns without waiting for the toggle to finish, so the redraw on the next line
        // may run before the favourite state changes.
        viewModel.viewModelScope.launch { viewModel.toggleFavourite(stream, "favourite") }
        // A null type is treated as "movie" for choosing which row to redraw.
        notifyAdapters(stream.type ?: "movie")
    }

    override fun onRecentCategoryClick(category: CategoryModel) {
        val wrapper = context as ViewComponentManager.FragmentContextWrapper
        viewModel.viewModelScope.launch { viewModel.openRecentCategory(wrapper, category) }
    }

    override fun onRecentRemove(stream: StreamDataModel) {
        // As with favourites, the rows are redrawn without waiting for the removal to complete.
        viewModel.viewModelScope.launch { viewModel.removeRecent(stream) }
        notifyAdapters(stream.type ?: "movie")
    }

    override fun onStreamOptions(stream: StreamDataModel) {
        // Any action taken in the options dialog refetches favourites.
        dialogManager.showOptionsDialog(requireContext(), stream, object : ActionCallback { override fun onAction() { loadFavourites() } }, null)
    }

    /**
     * The flag is ignored, and every request refetches favourites.
     */
    override fun onRefreshRequested(fromFavourite: Boolean) { loadFavourites() }
    override fun onCategoryChanged(categoryId: String?) {
        // The two series ids also reload recent series, and recent movies are reloaded for every
        // id, including null.
        if (categoryId == "series" || categoryId == "recent_watch_series") loadRecentSeries() else loadRecentMovies()
        loadRecentMovies()
    }
    /**
     * Intentionally a no-op, since this screen takes no action on the empty-state button.
     */
    override fun onEmptyAction() {}
}
