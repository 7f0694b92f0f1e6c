/*
 * Shows a dialog listing live categories beside the streams of the chosen category, working on
 * shared state read and written through BasePlayerActivity: categoriesList, streamList,
 * currentStream and currentCategory. The view model loads data; the observers set up in
 * observeViewModels store each result in that shared state, hide the progress layout and rebuild
 * the matching list. Choosing a category makes it current and reloads its streams. Choosing a
 * stream updates the shared state, tells the host through notifyRefresh when it is still attached,
 * then dismisses. The binding comes from LiveCatDialogBindingInflater through BaseDialogFragment.
 */
package app.livetv.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.category.CategoryAdapter
import app.databinding.dns.LiveCatDialogeFragmentBinding
import utils.DeviceUtils
import app.listener.StreamSelectionListener
import helpers.PopUpHelper
import app.stream.LiveStreamAdapter
import y4.ViewUtils
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.xtream.millertv.store.R
import kotlinx.coroutines.launch

class StreamCatDialogFragment :
    BaseDialogFragment<LiveCatDialogeFragmentBinding>(LiveCatDialogBindingInflater) {

    /**
     * Lazy, so getString first runs on first access; reading either text before the fragment is
     * attached throws IllegalStateException.
     */
    val favouriteText: String by lazy { getString(R.string.favorites) }
    val unCategoryText: String by lazy { getString(R.string.uncategories) }

    /**
     * Set only in onAttach, when the host is StreamLiveExoIJKPlayerActivity; with any other host
     * it stays null and notifyRefresh is skipped.
     */
    var listener: StreamDialogCallback? = null
    var streamAdapter: LiveStreamAdapter? = null
    var categoryAdapter: CategoryAdapter? = null
    var popUpHelper = PopUpHelper()
    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes of
     * the fragment.
     */
    val viewModel: StreamCatViewModel by viewModels()

    interface StreamDialogCallback {
        fun notifyRefresh()
    }

    override fun observeViewModels() {
        // A null category result is stored as an empty list; selectCurrentCategory may then start
        // a stream load of its own.
        viewModel.categoriesData.observe(this) { categories ->
            BasePlayerActivity.categoriesList = categories ?: ArrayList()
            selectCurrentCategory()
            binding.includeProgressBar.progressLayout.visibility = View.GONE
        }

        // A null stream result is stored as an empty list, and showStreamList rebuilds the adapter
        // from it.
        viewModel.streamsData.observe(this) { streams ->
            BasePlayerActivity.streamList = streams ?: ArrayList()
            binding.includeProgressBar.progressLayout.visibility = View.GONE
            showStreamList()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Only this activity type is kept as the listener; other hosts are accepted without
            // one.
            if (context is StreamLiveExoIJKPlayerActivity) {
                listener = context
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement StreamDialogCallback")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // Saves the current stream and category under the keys "model" and "category"; any
            // exception is printed and ignored so saving state never fails the fragment.
            outState.putParcelable("model", BasePlayerActivity.currentStream)
            outState.putParcelable("category", BasePlayerActivity.currentCategory)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogAnimationLeftToRight)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.let { window ->
            if (!DeviceUtils.isTvDevice(window.context))
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
            window.attributes?.windowAnimations = R.style.DialogAnimationLeftToRight
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Clearing the dim flag and setting the amount to zero leaves the content behind the
            // dialog fully visible.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0.0f)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Done in onStart because the dialog window exists by then; this makes the dialog fill
            // the screen.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }


    override fun setupClickListeners() {
        // ivPrev reloads categories and ivNext reloads the current category's streams; both show
        // the progress layout until an observer hides it.
        binding.ivPrev.setOnClickListener {
            binding.includeProgressBar.progressLayout.visibility = View.VISIBLE
            loadCategories()
        }
        binding.ivNext.setOnClickListener {
            binding.includeProgressBar.progressLayout.visibility = View.VISIBLE
            refreshStreams()
        }
        binding.endLayout.setOnClickListener {
            dismiss()
        }
        binding.ivBack.apply {
            setOnClickListener { dismiss() }
            // Gives the back button initial focus so key navigation starts from it.
            requestFocus()
        }
    }

    override fun loadCategories() {
        binding.includeProgressBar.progressLayout.visibility = View.VISIBLE
        // The texts are read here, before the coroutine starts, while the fragment is attached.
        val unCategory = unCategoryText
        val favourite = favouriteText
        try {
            viewModel.viewModelScope.launch {
                viewModel.loadLiveCategories(unCategory, favourite)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A null category result reaches the observer, which stores an empty list.
            viewModel.setCategories(null)
        }
    }

    fun refreshStreams() {
        binding.includeProgressBar.progressLayout.visibility = View.VISIBLE
        // The current category's id is passed as is, so a null current category sends a null id.
        viewModel.loadStreams("live", BasePlayerActivity.currentCategory?.categoryId, "live", false)
    }

    //category select handle
    fun selectCurrentCategory() {
        try {
            // With category id "-3" the list just scrolls to the top; otherwise the first category
            // whose id equals the current stream's categoryId becomes current, is marked selected
            // and is scrolled to.
            if (BasePlayerActivity.currentCategory?.categoryId == "-3") {
                binding.recyclerViewCat.scrollToPosition(0)
            } else {
                for (index in BasePlayerActivity.categoriesList.indices) {
                    if (BasePlayerActivity.categoriesList[index].categoryId == (BasePlayerActivity.currentStream!!.categoryId ?: 0)) {
                        BasePlayerActivity.currentCategory = BasePlayerActivity.categoriesList[index]
                        BasePlayerActivity.categoriesList[index].isSelected = true
                        binding.recyclerViewCat.scrollToPosition(index)
                        break
                    }
                }
            }

            showCategoryList()
            // An empty cached stream list starts a load; otherwise the progress layout is hidden
            // and the cached list is shown right away.
            if (BasePlayerActivity.streamList.isEmpty()) {
                refreshStreams()
            } else {
                ViewUtils.setGone(binding.includeProgressBar.progressLayout, true)
                showStreamList()
            }
        } catch (e: Exception) {
            // Any exception, such as a null currentStream, is printed and the lists stay as they
            // were.
            e.printStackTrace()
        }
    }

    //show stream list
    fun showStreamList() {
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // A new adapter is built on each call from the shared state current at that moment.
            streamAdapter = LiveStreamAdapter(requireContext(), BasePlayerActivity.streamList, BasePlayerActivity.currentStream, BasePlayerActivity.currentCategory,
                true, popUpHelper, object : StreamSelectionListener {
                    override fun onCancel() {}

                    override fun onStreamSelected(
                        streamModel: StreamDataModel?,
                        categoryModel: CategoryModel?,
                        lists: ArrayList<StreamDataModel>,
                        isReload: Boolean
                    ) {
                        // A reload selection changes no state and only dismisses; otherwise the
                        // chosen stream, its category when given, and the list become shared state
                        // before the host is told.
                        if (!isReload) {
                            BasePlayerActivity.currentStream = streamModel
                            if (categoryModel != null) {
                                BasePlayerActivity.currentCategory = categoryModel
                            }
                            BasePlayerActivity.streamList = lists
                            if (isAdded) {
                                listener?.notifyRefresh()
                            }
                        }
                        dismiss()
                    }
                })
            recyclerView.adapter = streamAdapter

            // Scrolls to the first stream whose streamId matches the current stream's.
            for (index in BasePlayerActivity.streamList.indices) {
                if (BasePlayerActivity.currentStream!!.streamId == BasePlayerActivity.streamList[index].streamId) {
                    recyclerView.scrollToPosition(index)
                    break
                }
            }
        }
    }


    // show category list
    fun showCategoryList() {
        binding.apply {

            recyclerViewCat.layoutManager = LinearLayoutManager(context)
            categoryAdapter = CategoryAdapter(BasePlayerActivity.categoriesList,
                requireContext(), "live", BasePlayerActivity.currentCategory, object : CategoryAdapter.OnCategoryClickListener {
                    // The observer on streamsData rebuilds the stream list once the reload
                    // finishes.
                    override fun onCategoryClick(categoryModel: CategoryModel) {
                        BasePlayerActivity.currentCategory = categoryModel
                        refreshStreams()
                    }

                }, false)
            recyclerViewCat.adapter = categoryAdapter


            // Scrolls to the first category whose id matches the current category's; nothing
            // scrolls when there is no match.
            for (i in 0 until BasePlayerActivity.categoriesList.size) {
                if (BasePlayerActivity.currentCategory?.categoryId == BasePlayerActivity.categoriesList[i].categoryId) {
                    recyclerViewCat.scrollToPosition(i)
                    break
                }
            }
        }

    }
}
