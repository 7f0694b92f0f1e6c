package ui

import android.app.Activity
import android.content.Intent
import android.view.View
import app.prefs.AppPreferences
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.activities.WelcomeActivity

/**
 * Click actions of the screens, by code: 4 MultiUserActivity's add view (a new profile starts at
 * the welcome screen); 7 switches the series episodes between list, grid and small grid.
 */
class ActivityClickListener(private val code: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            4 -> (target as Activity).startActivity(Intent(target, WelcomeActivity::class.java))
            7 -> {
                val type = AppPreferences.prefs?.getInt("seriesItemViewType", 1) ?: 1
                AppPreferences.editor?.putInt("seriesItemViewType", type % 3 + 1)?.apply()
                (target as SeriesDetailActivity).setupEpisodeList()
            }
        }
    }
}
