package s4

/**
 * The dashboard's state across its screens: the section shown (0 home, 1 movies, 2 series, 3 live,
 * 4 more, 5 playlist) and whether it is rebuilt on its next restart (a setting changed).
 */
object DashboardState {
    var selectedSection = 0
    var needsRecreate = false
}
