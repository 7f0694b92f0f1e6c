package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.prefs.AppPreferences
import database.ParentalControlDataBase

/**
 * One parental control tab: the categories of its type, each ticked while it is locked; a click
 * locks or unlocks it.
 */
class ParentalControlCategory : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val type = requireArguments().getString(ARG_TYPE, "movie")
        val profile = AppPreferences.getString("userId", "-1") ?: "-1"
        val dataBase = ParentalControlDataBase(requireContext(), profile)
        val categories = dataBase.getCategories(profile, type, true)
        val locked = dataBase.getLockedCategoryIds(type)
        val listView = ListView(requireContext())
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        listView.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_list_item_multiple_choice, categories.map { it.name }
        )
        categories.forEachIndexed { i, category -> listView.setItemChecked(i, category.categoryId in locked) }
        listView.setOnItemClickListener { _, _, position, _ ->
            categories[position].categoryId?.let {
                dataBase.setCategoryLocked(type, it, listView.isItemChecked(position))
            }
        }
        return listView
    }

    override fun onDestroy() {
        isUnlocked = false
        super.onDestroy()
    }

    companion object {
        private const val ARG_TYPE = "type"

        /** True while the tabs of an unlocked parental control screen exist. */
        var isUnlocked = false

        /** The tab of [type] ("movie", "series" or "live"); tabs are made only once the PIN is accepted. */
        fun newInstance(type: String): ParentalControlCategory {
            isUnlocked = true
            return ParentalControlCategory().apply { arguments = Bundle().apply { putString(ARG_TYPE, type) } }
        }
    }
}
