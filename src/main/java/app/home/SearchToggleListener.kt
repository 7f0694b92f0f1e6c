package app.home

import android.view.View
import androidx.core.content.ContextCompat
import utils.DeviceUtils
import com.xtream.millertv.store.R

/**
 * Toggles the toolbar search box. streamFragment.isLoading serves as its state: true while
 * searchLayout is shown.
 */
internal class SearchToggleListener(val streamFragment: StreamFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        DeviceUtils.hideKeyboard(streamFragment.activity, view)
        // Closing: clear the filter, return focus to the search icon and restore ic_search.
        if (streamFragment.isLoading) {
            streamFragment.isLoading = streamFragment.isLoading.not()
            streamFragment.binding.toolbar.searchLayout.visibility =
                View.GONE
            streamFragment.applySearch("")
            streamFragment.binding.toolbar.ivSearch.requestFocus()
            streamFragment.binding.toolbar.ivSearch.requestFocusFromTouch()
            val ivSearch = streamFragment.binding.toolbar.ivSearch
            ivSearch.setImageDrawable(
                ContextCompat.getDrawable(
                    ivSearch.context,
                    R.drawable.ic_search
                )
            )
        } else {
            // Opening: reset any earlier filter, then empty and focus the text field. The icon
            // becomes ic_cancel, and moving down from it leads to etSearchText.
            streamFragment.isLoading = streamFragment.isLoading.not()

            if (streamFragment.binding.toolbar.etSearchText.text.toString().isNotEmpty()) {
                streamFragment.applySearch("")
            }
            streamFragment.binding.toolbar.etSearchText.setText("")
            streamFragment.binding.toolbar.etSearchText.isFocusable = true
            streamFragment.binding.toolbar.etSearchText.requestFocus()
            streamFragment.binding.toolbar.etSearchText.requestFocusFromTouch()
            val ivSearch = streamFragment.binding.toolbar.ivSearch
            ivSearch.setImageDrawable(
                ContextCompat.getDrawable(
                    ivSearch.context,
                    R.drawable.ic_cancel
                )
            )
            ivSearch.nextFocusDownId = R.id.etSearchText
            streamFragment.binding.toolbar.searchLayout.visibility =
                View.VISIBLE
        }
    }
}
