package items

/** One entry of the clear screen: which list (id) of which type it empties. */
class ClearItem {
    var id: Int = 0
    var type: String? = null
    var title: String? = null
}
