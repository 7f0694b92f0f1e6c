/*
 * Spinner listeners that store the chosen external player's package name in preferences. There is
 * one subclass per content type, and they differ only in the preference key.
 */
package ui

import android.view.View
import android.widget.AdapterView
import app.prefs.AppPreferences
import com.velbevel.devplayer.activities.PlayerSelectionActivity

/** Saves the player picked in one spinner of the player selection screen under [key]. */
open class PlayerSpinnerListener(private val activity: PlayerSelectionActivity, private val key: String) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes activity.externalPlayers, so the spinner's items must be in the same
        // order as that list.
        AppPreferences.putString(key, activity.externalPlayers[position].packageName)
    }

    /**
     * Clearing the selection leaves the saved package as it was.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

class LiveSpinnerListener(activity: PlayerSelectionActivity) :
    PlayerSpinnerListener(activity, "live_player_package_name")

/**
 * The keys differ in case, with this one starting "Movie_", so readers must use exactly these
 * strings.
 */
class MovieSpinnerListener(activity: PlayerSelectionActivity) :
    PlayerSpinnerListener(activity, "Movie_player_package_name")

class SeriesSpinnerListener(activity: PlayerSelectionActivity) :
    PlayerSpinnerListener(activity, "series_player_package_name")

class CatchupSpinnerListener(activity: PlayerSelectionActivity) :
    PlayerSpinnerListener(activity, "catchup_player_package_name")
