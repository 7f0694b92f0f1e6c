package interfaces

/** Told when a pop-up has changed what a list shows (a favourite or playlist was changed). */
interface ActionCallback {
    fun onAction()
}
