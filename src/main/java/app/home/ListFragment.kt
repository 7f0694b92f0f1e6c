package app.home

import androidx.recyclerview.widget.LinearLayoutManager

/** The dashboard's list view: [GridFragment]'s categories and streams as a list; the dashboard's search opens its search bar. */
class ListFragment : GridFragment() {
    override fun streamLayoutManager() = LinearLayoutManager(requireContext())
}
