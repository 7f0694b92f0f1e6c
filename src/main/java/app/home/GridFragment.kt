/*
 * Shows a type's categories in one RecyclerView and the chosen category's streams in another, both
 * fed by StreamCatViewModel LiveData observed for the view's lifetime. onViewCreated attaches the
 * observers before starting any load, so results always find them in place. When categories
 * arrive, one is preselected and its streams are fetched, or read from StreamDataBase for
 * playlists. Subclasses change only the stream layout manager.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.MovieStreamAdapter
import app.category.CategoryAdapter
import app.databinding.dns.StreamFragmentBinding
import app.prefs.AppPreferences
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.xtream.millertv.store.R
import database.StreamDataBase
import kotlinx.coroutines.launch

/**
 * The dashboard's grid view of a type ("type": movie, series, live, or playlist for the
 * playlists): its categories beside a grid of the chosen category's streams. [ListFragment] shows
 * the same as a list, with the search bar.
 */
open class GridFragment : Fragment() {

    lateinit var binding: StreamFragmentBinding
    private val viewModel by viewModels<StreamCatViewModel>()
    /**
     * The last full list from viewModel.streams; search filters against it rather than against
     * what the adapter currently shows.
     */
    private var allStreams = ArrayList<StreamDataModel>()

    /**
     * Four columns; ListFragment overrides this to get a single-column list.
     */
    open fun streamLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 4)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StreamFragmentBinding(inflater.inflate(R.layout.fragment_streams, container, false) as ConstraintLayout)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = arguments?.getString("type") ?: "movie"
        val categoryList = view.findViewById<RecyclerView>(R.id.rvCategories)
        val streamList = view.findViewById<RecyclerView>(R.id.rvStreams)
        categoryList.layoutManager = LinearLayoutManager(requireContext())
        streamList.layoutManager = streamLayoutManager()
        val streamAdapter = MovieStreamAdapter(arrayListOf(), requireContext(), type, null, false)
        streamList.adapter = streamAdapter

        viewModel.streams.observe(viewLifecycleOwner) {
            allStreams = it ?: arrayListOf()
            streamAdapter.updateList(allStreams)
        }
        // Changes only what the adapter shows; allStreams keeps the last streams value for later
        // searches.
        viewModel.movieStreams.observe(viewLifecycleOwner) { streamAdapter.updateList(it) }
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            if (categories.isNullOrEmpty()) return@observe
            // Example: with [A, B, C], movie, series or live preselects B while playlist
            // preselects A; a one-item list preselects its only item.
            val selected = if (categories.size > 1 && type != "playlist") categories[1] else categories[0]
            categoryList.adapter = CategoryAdapter(categories, requireContext(), type, selected,
                object : CategoryAdapter.CategorySelectListener {
                    override fun onItemSelected(category: CategoryModel?, position: Int) {
                        category?.let { select(type, it) }
                    }
                }, true)
            // Loads the preselected category at once, so streams appear without a tap.
            select(type, selected)
        }
        // The safe call skips search wiring when the layout has no search field.
        binding.etSearch?.addTextChangedListener(afterTextChanged = {
            viewModel.filterStreams(it.toString(), allStreams, false)
        })

        if (type == "playlist") {
            // Playlists are fetched in a coroutine and then set as the categories, so the
            // categories observer above handles them like any other type.
            viewModel.viewModelScope.launch {
                viewModel.fetchPlaylists()
                viewModel.setCategories(viewModel.playlists.value)
            }
        } else {
            viewModel.loadCategories(type, getString(R.string.uncategories), getString(R.string.recent_watch),
                getString(R.string.favorites), getString(R.string.all), false)
        }
    }

    private fun select(type: String, category: CategoryModel) {
        if (type == "playlist") {
            // Playlist streams come straight from the local store for the saved profile ("-1" when
            // none is saved). They are set on streams so the observer above shows them and
            // refreshes allStreams.
            val profile = AppPreferences.getString("userId", "-1") ?: "-1"
            viewModel.streams.value = StreamDataBase(requireContext()).getPlaylistStreams(profile, category.id.orEmpty())
        } else {
            viewModel.fetchStreams(type, category.id, category.name.orEmpty(), false)
        }
    }
}
