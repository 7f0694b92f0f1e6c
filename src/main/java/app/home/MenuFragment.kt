/*
 * Builds a vertical list of tappable text rows from a fixed table of string resource and intent
 * pairs, adding one row per pair to the menu layout once the fragment's view exists. The table is
 * rebuilt from the fragment's current context each time the view is created. Two activities appear
 * twice in it: the backup and restore rows open the same screen, as do the recordings and
 * downloads rows, and each pair differs only by the intent action it sends. Tapping a row starts
 * that row's activity from this fragment.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velbevel.devplayer.activities.AboutActivity
import com.velbevel.devplayer.activities.AccountInfoActivity
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity
import com.velbevel.devplayer.activities.AppLanguageActivity
import com.velbevel.devplayer.activities.AppUpdateActivity
import com.velbevel.devplayer.activities.BackUpActivity
import com.velbevel.devplayer.activities.CatchUpActivity
import com.velbevel.devplayer.activities.ClearActivity
import com.velbevel.devplayer.activities.MultiUserActivity
import com.velbevel.devplayer.activities.OtherAppActivity
import com.velbevel.devplayer.activities.ParentalControlActivity
import com.velbevel.devplayer.activities.PlayerSelectionActivity
import com.velbevel.devplayer.activities.RecordingActivity
import com.velbevel.devplayer.activities.SpeedTestActivity
import com.velbevel.devplayer.activities.ThemeActivity
import com.velbevel.devplayer.activities.WebViewActivity
import com.velbevel.ndplayer.activities.MainActivity
import com.xtream.millertv.store.R

/**
 * The menu (dashboard drawer and More tab): one entry a screen that nothing else opens; a tap
 * starts it.
 */
class MenuFragment : Fragment() {

    /** The entries: title and the screen's intent. */
    private fun entries(context: Context): List<Pair<Int, Intent>> = listOf(
        R.string.label_user_profiles to Intent(context, MultiUserActivity::class.java),
        R.string.account_info to Intent(context, AccountInfoActivity::class.java),
        R.string.parental_control to Intent(context, ParentalControlActivity::class.java),
        R.string.app_themes to Intent(context, ThemeActivity::class.java),
        R.string.app_language to Intent(context, AppLanguageActivity::class.java),
        R.string.check_update to Intent(context, AppUpdateActivity::class.java),
        R.string.about to Intent(context, AboutActivity::class.java),
        R.string.label_clear_cache to Intent(context, ClearActivity::class.java),
        R.string.back_up to Intent(context, BackUpActivity::class.java).setAction("BackUp"),
        R.string.restore to Intent(context, BackUpActivity::class.java).setAction("restore"),
        R.string.player_selection to Intent(context, PlayerSelectionActivity::class.java),
        R.string.label_external_players to Intent(context, AddedExternalPlayerActivity::class.java),
        R.string.speed_test to Intent(context, SpeedTestActivity::class.java),
        R.string.recording to Intent(context, RecordingActivity::class.java).setAction("Recording"),
        R.string.download to Intent(context, RecordingActivity::class.java).setAction("Downloads"),
        R.string.sport_guides to Intent(context, WebViewActivity::class.java),
        R.string.other_application to Intent(context, OtherAppActivity::class.java),
        R.string.label_local_media to Intent(context, MainActivity::class.java),
        R.string.label_catch_up to Intent(context, CatchUpActivity::class.java),
    )

    /**
     * Inflated unattached because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_menu, container, false)

    /**
     * Runs after onCreateView, so llMenu is already in the inflated layout. Rows are appended in
     * the table's order, so the first pair in entries becomes the top row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.llMenu)
        for ((title, screen) in entries(requireContext())) {
            // The list is passed only so the row gets its layout parameters; the row is attached
            // by addView below. The cast requires item_menu's root to be a TextView.
            val item = layoutInflater.inflate(R.layout.item_menu, list, false) as TextView
            // Passing an Int picks the resource overload, so the row shows the localized string,
            // not the number.
            item.setText(title)
            // Each listener captures its own Intent, so repeated taps on a row send the same
            // object. The backup and restore rows reach the same activity and differ only by
            // action.
            item.setOnClickListener { startActivity(screen) }
            list.addView(item)
        }
    }
}
