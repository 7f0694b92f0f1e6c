package z3

/** Told the result of an update check. */
interface UpdateListener {
    fun onUpdateChecked(latestVersion: String, isUpdateAvailable: Boolean)
}
