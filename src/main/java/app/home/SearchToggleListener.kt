/*
 * Handles clicks on StreamFragment's search icon by flipping its isSearchOpen flag and showing or
 * hiding the search bar to match. Each change of state also clears the list filter through
 * StreamFragment.applySearch with an empty query, moves focus and swaps the icon drawable.
 */
package app.home

import android.view.View
import androidx.core.content.ContextCompat
import utils.DeviceUtils
import com.xtream.millertv.store.R

/**
 * Toggles the toolbar search box. streamFragment.isSearchOpen serves as its state: true while
 * searchLayout is shown.
 */
internal class SearchToggleListener(val streamFragment: StreamFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // The keyboard is hidden on every click, before either branch runs.
        DeviceUtils.hideKeyboard(streamFragment.activity, view)
        if (streamFragment.isSearchOpen) {
            // Closing: the flag flips to false and the filter is cleared, but etSearch keeps its
            // text until the next opening empties it.
            streamFragment.isSearchOpen = streamFragment.isSearchOpen.not()
            streamFragment.binding.includeAppBar.searchLayout.visibility =
                View.GONE
            StreamFragment.applySearch(streamFragment, "")
            // Focus goes back to the icon because the hidden field can no longer hold it.
            streamFragment.binding.includeAppBar.ivSearch.requestFocus()
            streamFragment.binding.includeAppBar.ivSearch.requestFocusFromTouch()
            val ivSearch = streamFragment.binding.includeAppBar.ivSearch
            ivSearch.setImageDrawable(
                ContextCompat.getDrawable(
                    ivSearch.context,
                    R.drawable.ic_search
                )
            )
        } else {
            // Opening: reset any earlier filter, then empty and focus the text field. The icon
            // becomes ic_cancel, and moving down from it leads to etSearch.
            streamFragment.isSearchOpen = streamFragment.isSearchOpen.not()

            // applySearch is called only when a query is left over, so opening with an empty field
            // does not filter the list again.
            if (streamFragment.binding.includeAppBar.etSearch.text.toString().isNotEmpty()) {
                StreamFragment.applySearch(streamFragment, "")
            }
            streamFragment.binding.includeAppBar.etSearch.setText("")
            streamFragment.binding.includeAppBar.etSearch.isFocusable = true
            streamFragment.binding.includeAppBar.etSearch.requestFocus()
            streamFragment.binding.includeAppBar.etSearch.requestFocusFromTouch()
            val ivSearch = streamFragment.binding.includeAppBar.ivSearch
            ivSearch.setImageDrawable(
                ContextCompat.getDrawable(
                    ivSearch.context,
                    R.drawable.ic_cancel
                )
            )
            // Closing leaves this focus link in place, so it still points at etSearch while the
            // bar is hidden.
            ivSearch.nextFocusDownId = R.id.etSearch
            streamFragment.binding.includeAppBar.searchLayout.visibility =
                View.VISIBLE
        }
    }
}
