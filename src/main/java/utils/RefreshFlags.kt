package utils

/** Set when the recent watches change, so Home reloads that row on its next resume. */
object RefreshFlags {
    var recentMoviesChanged = false
    var recentSeriesChanged = false
}
