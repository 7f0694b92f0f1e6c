package listeners

import items.ClearItem

/** Told which entry of the clear screen was clicked. */
interface ItemClickListener {
    fun onItemClick(item: ClearItem)
}
