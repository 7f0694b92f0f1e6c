package listeners

/** Told which sort option the user picked. */
interface SortListener {
    fun onSortSelected(selectedIndex: Int)
}
