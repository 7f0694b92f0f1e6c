/*
 * Builds one CheckBox per category of the current dashboard type when the view is created, and
 * writes each tick change straight to StreamDataBase, so there is no separate save step. The type
 * comes from DashboardState.selectedSection and the profile from the userId preference, "-1" when
 * unset. The hidden IDs are read once, before any box is built, and decide each box's starting
 * state.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.prefs.AppPreferences
import com.xtream.millertv.store.R
import database.StreamDataBase
import s4.DashboardState

/**
 * The category manager of the dashboard section's type: one box a category, ticked while it is
 * shown; clearing a box hides the category (and its streams) from the lists. Done goes back.
 */
class AddAndManageBoxFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_manage_categories, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Section 2 maps to series and 3 to live; any other value, including 0 or 1, falls back to
        // movie.
        val type = when (DashboardState.selectedSection) {
            2 -> "series"
            3 -> "live"
            else -> "movie"
        }
        val profile = AppPreferences.getString("userId", "-1") ?: "-1"
        val store = StreamDataBase(requireContext())
        val hidden = store.getHiddenCategoryIds(profile, type)
        val boxes = view.findViewById<LinearLayout>(R.id.llCategories)
        for (category in store.getCategories(profile, type, true)) {
            val box = CheckBox(requireContext())
            box.text = category.name
            box.isChecked = category.categoryId !in hidden
            // Each change is stored at once, with a null categoryId stored as an empty string. The
            // stored flag is the inverse of shown, because the store records hidden categories.
            box.setOnCheckedChangeListener { _, shown ->
                store.setCategoryHidden(profile, type, category.categoryId.orEmpty(), !shown)
            }
            boxes.addView(box)
        }
        view.findViewById<View>(R.id.btnDone).setOnClickListener { parentFragmentManager.popBackStack() }
    }
}
