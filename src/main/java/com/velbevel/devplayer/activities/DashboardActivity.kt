/*
 * Runs the main dashboard, where a bottom tab bar picks a section number stored in
 * DashboardState.selectedSection. showSelectedSection sends that number to a show* method. Each
 * show* method sets the number, refreshes the header and tab icons, swaps the fragment in
 * R.id.container and pulses the tab icon. Movies, series and live choose their fragment through
 * openContentFragment, using a content view number kept in AppPreferences. On non-TV devices the
 * Cast objects are built in setupContent, their listeners are added in onStart and onResume and
 * removed in onPause and onStop, and CastSessionListener keeps castSession current.
 */
package com.velbevel.devplayer.activities

import a5.Helper
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.mediarouter.app.MediaRouteButton
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.LogViewModel
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.xtream.millertv.store.R
import e5.CollectBlock
import kotlinx.coroutines.launch
import n1.DelayedTask
import app.databinding.dns.ContentNewDashboardBinding
import s4.DashboardState
import utils.DeviceUtils
import utils.DialogUtils
import utils.LoadingDialogs
import utils.LocaleUtils
import s4.ThemeUtils
import utils.DateUtils as TimeUtils
import t3.ActionClick
import t3.BaseFragmentActivity
import t3.CastStateObserver
import t3.HeaderClick
import t3.LoginObserver
import t3.ResultCallback
import t3.SectionClick
import t3.TabClick
import t3.ToggleClick
import app.prefs.AppPreferences
import storage.RecentWatchDatabaseHelper as RecentWatchDatabase
import app.home.GridFragment
import app.home.HomeFragment
import app.home.ListFragment
import app.home.MenuFragment
import app.home.StreamFragment
import helpers.AppLog
import y4.ClickUtils
import y4.ViewUtils

class DashboardActivity : BaseFragmentActivity<ContentNewDashboardBinding>(ContentNewDashboardBinding::inflate) {

    /**
     * Holds the last fragment placed in the container by openContentFragment, showHome or
     * showMore. The header search button reads it to choose between searching inside the list and
     * opening a separate search screen.
     */
    var currentFragment: Fragment? = null
    var castContext: CastContext? = null
    var castSession: CastSession? = null
    /**
     * Created in setupContent only when the device is not a TV. It is added to castContext in
     * onResume and removed in onPause, so on TV it stays null and both calls are skipped.
     */
    var castStateListener: CastStateObserver? = null
    var mediaRouteButton: MediaRouteButton? = null
    /**
     * The same instance is added and removed in onStart/onStop and onResume/onPause, which is what
     * lets each remove call match the earlier add.
     */
    val sessionListener = CastSessionListener()
    /**
     * Milliseconds for each half of the tab pulse in animateTab; with one reversed repeat a whole
     * pulse takes 600 ms.
     */
    val animationDuration = 300

    /**
     * Opened on first use, which happens when showLive looks up the last watched live channel.
     */
    val recentWatchDataBase by lazy { RecentWatchDatabase(this) }
    lateinit var helper: Helper

    val viewModel: LogViewModel by viewModels()
    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity starts; results go to ResultCallback.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultCallback(this)
        )

    /**
     * Maps a content view number to a fragment: 1 is grid, 2 is stream, 3 is list and any other
     * value is grid. For example, an unset movieDashboardContentView defaults to 2, so Movies
     * opens a StreamFragment with action_search false and a null model.
     */
    fun openContentFragment(contentView: Int, type: String) {
        val fragment = when (contentView) {
            1 -> GridFragment().apply { arguments = Bundle().apply { putString("type", type) } }
            2 -> StreamFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("action_search", false)
                    putBoolean("is_from_activity", false)
                    putString("type", type)
                    putParcelable("model", null)
                }
            }
            3 -> ListFragment().apply {
                arguments = Bundle().apply {
                    // An empty type leaves the key out of the bundle instead of storing an empty
                    // string.
                    if (type.isNotEmpty()) putString("type", type)
                }
            }
            else -> GridFragment().apply { arguments = Bundle().apply { putString("type", type) } }
        }

        // Stored before the transaction is committed, so the search button already sees the new
        // fragment.
        currentFragment = fragment

        // All three branches do the same replace, and the when above only ever produces one of
        // these three types.
        when (fragment) {
            is GridFragment -> {
                replaceFragment(fragment)
            }
            is StreamFragment -> {
                replaceFragment(fragment)
            }
            is ListFragment -> {
                replaceFragment(fragment)
            }
        }
    }

    /**
     * For the menu key, focus first moves to the Home tab. The event then goes straight to
     * onKeyDown or onKeyUp, chosen by its action, so the default dispatch to focused views never
     * receives it.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        val isDown = event.action == KeyEvent.ACTION_DOWN
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            binding.tabs.tabHome.requestFocus()
            binding.tabs.tabHome.requestFocusFromTouch()
            return if (isDown) onKeyDown(keyCode, event) else onKeyUp(keyCode, event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Wires the header icons and the bottom tabs. Each click handler object is built from this
     * activity and an index of 0 or 1.
     */
    override fun setupClickListeners() = with(binding) {
        // --- Header Listeners ---
        header.ivRefresh?.setOnClickListener(ActionClick(this@DashboardActivity, 0))

        // An empty or missing stored username sends the user to login; setupContent makes the same
        // check.
        if (AppPreferences.prefs?.getString("username", "").isNullOrEmpty()) {
            DeviceUtils.redirectToLogin(this@DashboardActivity)
        }

        ClickUtils.setClickListener(header.ivSearch) {
            val fragment = currentFragment
            // A ListFragment searches in place. Every other fragment, including HomeFragment and
            // MenuFragment, starts StreamFragmentActivity in search mode.
            when (fragment) {
                is ListFragment -> {
                    // Show the list's search bar and focus its input
                    val streamBinding = fragment.binding
                    ViewUtils.show(streamBinding.searchBar, true)
                    streamBinding.etSearch.requestFocus()
                }
                else -> {
                    // A category named with the "all" string and given id "-1" is passed as the
                    // search screen's model.
                    val model = CategoryModel().apply {
                        this.name = getString(R.string.all)
                        this.id = "-1"
                    }

                    // This changes the action of this activity's own intent; the new intent built
                    // below carries its own search flag.
                    this@DashboardActivity.intent.action = "action_search"

                    // Section 2 searches series and section 3 searches live. Every other section,
                    // including home and more, searches movies.
                    model.type =
                        when (DashboardState.selectedSection) {
                            2 -> "series"
                            3 -> "live"
                            else -> "movie"
                        }

                    val intent = Intent(this@DashboardActivity, StreamFragmentActivity::class.java)
                    // The type and model go into the extras bundle and are also set as direct
                    // extras under the same keys.
                    intent.putExtras(Bundle().apply {
                        putBoolean("action_search", true)
                        putString("type", model.type)
                        putParcelable("model", model)
                    })
                    intent.putExtra("type", model.type)
                    intent.putExtra("model", model)
                    startActivity(intent)
                }
            }
        }

        header.ivMenu.setOnClickListener(HeaderClick(this@DashboardActivity, 0))

        header.ivSort.setOnClickListener(SectionClick(this@DashboardActivity, 0))

        header.ivVpn.setOnClickListener(TabClick(this@DashboardActivity, 0))

        // --- Bottom bar listeners ---
        tabs.tabHome.setOnClickListener(ToggleClick(this@DashboardActivity, 0))

        tabs.tabMovies.setOnClickListener(ActionClick(this@DashboardActivity, 1))

        tabs.tabSeries.setOnClickListener(HeaderClick(this@DashboardActivity, 1))

        tabs.tabLive.setOnClickListener(SectionClick(this@DashboardActivity, 1))

        tabs.tabMore.setOnClickListener(TabClick(this@DashboardActivity, 1))

        tabs.tabPlaylist.setOnClickListener(ToggleClick(this@DashboardActivity, 1))
    }

    override fun initData() {
    }

    override fun setupContent() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setupWindow()

        // An empty username, password or url leads to login. Because the second check sits in an
        // else-if, at most one redirect call is made here.
        if (AppPreferences.prefs?.getString("username", "").isNullOrEmpty()) {
            DeviceUtils.redirectToLogin(this)
        } else if (AppPreferences.prefs?.getString("password", "").isNullOrEmpty() ||
            AppPreferences.prefs?.getString("url", "").isNullOrEmpty()
        ) {
            DeviceUtils.redirectToLogin(this)
        }

        // The header cast icon is hidden on every device; on non-TV devices the MediaRouteButton
        // below is set up instead.
        binding.header.ivCast?.let { ViewUtils.hide(it, true) }

        // Any exception thrown by the Cast setup is logged, and the fields not yet assigned stay
        // null. Later lifecycle methods then pass through their null-safe calls.
        if (!DeviceUtils.isTv(this)) {
            try {
                castContext = CastContext.getSharedInstance()
                mediaRouteButton = findViewById(R.id.media_route_button)
                mediaRouteButton?.also { ViewUtils.hide(it, true) }
                mediaRouteButton?.also {
                    CastButtonFactory.setUpMediaRouteButton(applicationContext, it)
                }
                castStateListener = CastStateObserver(0, this)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("df", "" + e)
            }
        }

        // Restores the section held in DashboardState, so a recreated activity comes back to the
        // last section rather than home.
        showSelectedSection()

        // The drawer menu loads on phones and tablets. On a TV it loads only when the screen size
        // class is exactly large, and any layout without llDrawer skips it.
        if (!DeviceUtils.isTv(this) || ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            if (binding.llDrawer != null) {
                supportFragmentManager.beginTransaction().replace(R.id.llDrawer, MenuFragment())
                    .commit()
            }
        }

        if (!DeviceUtils.isLoggingDisabled()) {
            // Both steps run only when logging is enabled. The collector runs in viewModelScope,
            // so it stops when the view model is cleared.
            ViewUtils.observe(viewModel.longLiveData, this, LoginObserver(this))

            viewModel.viewModelScope.launch(block = CollectBlock(viewModel, null, false))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back presses are handled in order. An open drawer closes first and focus returns to the
        // Home tab. Otherwise a non-home section returns to home, and only on home is the exit
        // dialog shown.
        if (binding.drawer != null && binding.drawer!!.isDrawerOpen(GravityCompat.START)) {
            binding.drawer?.let {
                it.closeDrawers()
                it.clearFocus()
            }
            binding.tabs.tabHome.apply {
                isFocusable = true
                requestFocus()
                requestFocusFromTouch()
            }
            return
        }

        if (DashboardState.selectedSection != 0) {
            DashboardState.selectedSection = 0
            showSelectedSection()
            return
        }

        DialogUtils.showExitDialog(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every configuration change delivered to this activity starts a fresh dashboard and
        // finishes this one. The section survives because it lives in DashboardState.
        startActivity(Intent(this, DashboardActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cache clearing defaults to on when the preference or the preferences object is missing.
        val isAutoClearCache =
            AppPreferences.prefs?.getBoolean("isAutoClearCache", true) ?: true
        if (isAutoClearCache) {
            DeviceUtils.clearCache(this, false)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the menu key release after moving focus to the Home tab; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            binding.tabs.tabHome.apply {
                requestFocus()
                requestFocusFromTouch()
            }
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The locale is reapplied on pause only for a language other than English, which is also
        // the default when nothing is stored.
        val language = AppPreferences.prefs?.getString("language", "en") ?: "en"
        if (!language.equals("en", ignoreCase = true)) {
            LocaleUtils.applyLocale(this)
        }
        try {
            // Removes the Cast listeners that onResume added; any failure is logged rather than
            // thrown.
            castStateListener?.also { castContext?.removeCastStateListener(it) }
            castContext?.sessionManager?.removeSessionManagerListener(sessionListener)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("df", "" + e)
        }
    }

    override fun onRestart() {
        super.onRestart()

        // The flag is cleared before recreate(), so the rebuilt instance does not recreate again
        // on its next restart.
        if (DashboardState.needsRecreate) {
            DashboardState.needsRecreate = false
            recreate()
            binding.tabs.tabHome.apply {
                requestFocus()
                requestFocusFromTouch()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        try {
            // On every resume the VPN icon is hidden and the Live/Playlist tab choice is re-read,
            // so preference changes made on other screens take effect.
            ViewUtils.hide(binding.header.ivVpn, true)

            updateLiveTvVisibility()

            LocaleUtils.applyLocale(this)

            // On a TV or TV box, focus goes to the current section's tab so D-pad navigation
            // starts there. The menu icon is hidden only on TV boxes.
            if (DeviceUtils.isTv(this) || DeviceUtils.isTvBox(this)) {

                if (DeviceUtils.isTvBox(this)) {
                    ViewUtils.hide(binding.header.ivMenu, true)
                } else {
                    ViewUtils.show(binding.header.ivMenu, true)
                }

                // Section 0 and any unlisted number, such as 5, focus the Home tab.
                when (DashboardState.selectedSection) {
                    1 -> binding.tabs.tabMovies.requestFocus()
                    2 -> binding.tabs.tabSeries.requestFocus()
                    3 -> binding.tabs.tabLive.requestFocus()
                    4 -> binding.tabs.tabMore.requestFocus()
                    else -> binding.tabs.tabHome.apply {
                        requestFocus()
                        requestFocusFromTouch()
                    }
                }
            } else {
                ViewUtils.show(binding.header.ivMenu, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Listeners are re-added on non-TV devices. If no listener callback has set
            // castSession yet, it is filled from the session manager's current Cast session.
            if (!DeviceUtils.isTv(this)) {
                castStateListener?.also { castContext?.addCastStateListener(it) }
                castContext?.sessionManager?.addSessionManagerListener(sessionListener)

                if (castSession == null) {
                    castSession = CastContext.getSharedInstance()?.sessionManager?.currentCastSession
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        try {
            // Called before super.onStart; a failure is only logged, so the activity still starts
            // without Cast.
            CastContext.getSharedInstance()?.sessionManager?.addSessionManagerListener(sessionListener)
        } catch (e: Exception) {
            Log.e("df", "" + e)
        }
        super.onStart()
    }

    override fun onStop() {
        try {
            CastContext.getSharedInstance()?.sessionManager?.removeSessionManagerListener(sessionListener)
        } catch (e: Exception) {
            Log.e("df", "" + e)
        }
        super.onStop()
    }

    fun replaceFragment(fragment: Fragment) {
        // Each call commits a new transaction that replaces whatever is in the container. commit()
        // schedules the change rather than running it at once.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    fun updateLiveTvVisibility() = with(binding) {
        // A missing preference means the Live tab is shown.
        val isLiveTvHidden = AppPreferences.prefs?.getBoolean(
            "hideLiveTv",
            false
        ) ?: false

        // When Live TV is hidden, the Playlist tab takes the Live tab's place, and a current
        // section of 5 falls back to home.
        if (isLiveTvHidden) {
            if (DashboardState.selectedSection == 5) showHome()
            ViewUtils.hide(tabs.tabLive, true)
            ViewUtils.show(tabs.tabPlaylist, true)
        } else {
            ViewUtils.show(tabs.tabLive, true)
            ViewUtils.hide(tabs.tabPlaylist, true)
        }
    }

    //--------Section
    fun showSelectedSection() {
        // Section numbers: 1 movies, 2 series, 3 live, 4 more; 0 and any other number show home.
        when (DashboardState.selectedSection) {
            1 -> showMovies()
            2 -> showSeries()
            3 -> showLive()
            4 -> showMore()
            else -> showHome()
        }
    }

    /**
     * The sort icon, search icon and header are hidden first. updateHeader then shows the header
     * again with a transparent background, because home passes contentView 0, which is not 2.
     */
    fun showHome() = with(binding) {

        ViewUtils.hide(header.ivSort, true)
        ViewUtils.hide(header.ivSearch, true)
        ViewUtils.hide(header.root, true)

        // The section is set before updateHeader and updateTabSelection, since both read it.
        DashboardState.selectedSection = 0
        updateHeader()
        updateTabSelection(home = true)
        tabs.tabHome.requestFocus()

        replaceFragment(HomeFragment().also { currentFragment = it })

        animateTab(tabs.imgHome)
    }

    fun showMovies() = with(binding) {

        DashboardState.selectedSection = 1
        updateHeader()
        updateTabSelection(movies = true)

        // Defaults to 2 (stream) when unset. updateHeader reads the same value, and 2 keeps the
        // header hidden.
        val contentView =
            AppPreferences.prefs?.getInt("movieDashboardContentView", 2) ?: 2
        openContentFragment(contentView, "movie")

        animateTab(tabs.imgMovies)
    }

    fun showSeries() = with(binding) {

        DashboardState.selectedSection = 2
        updateHeader()
        updateTabSelection(series = true)

        val contentView =
            AppPreferences.prefs?.getInt("seriesDashboardContentView", 2) ?: 2
        openContentFragment(contentView, "series")

        animateTab(tabs.imgSeries)
    }

    fun showLive() {

        DashboardState.selectedSection = 3
        updateHeader()
        updateTabSelection(live = true)

        val contentView =
            AppPreferences.prefs?.getInt("liveDashboardView", 2) ?: 2
        openContentFragment(contentView, "live")

        // Auto play looks up this user's newest live entry. The query uses ORDER BY id DESC LIMIT
        // 1, so the loop body runs at most once.
        val autoPlay =
            AppPreferences.prefs?.getBoolean("auto_play_live_channel", false) ?: false
        if (autoPlay) {
            recentWatchDataBase.db = recentWatchDataBase.writableDatabase
            // "-1" is used when no user id is stored.
            val userId = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"

            // Most recently watched live channel of the current user
            var liveMedia: Any? = null
            var cursor: Cursor? = null
            try {
                cursor = recentWatchDataBase.db?.rawQuery(
                    "SELECT * FROM table_recent_watches WHERE userid=? AND stream_type='live' ORDER BY id DESC LIMIT 1",
                    arrayOf(userId)
                )
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        liveMedia = RecentWatchDatabase.fromCursor(cursor)
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Logs the exception's cause, which prints as "null" when there is none.
                AppLog.log(recentWatchDataBase, e.cause.toString())
            } finally {
                cursor?.close()
            }

            // A loading dialog is shown and DelayedTask runs on the main thread 2000 ms later with
            // the found entry. No entry means no dialog and no playback.
            if (liveMedia != null) {
                LoadingDialogs.show(this)
                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedTask(2, this, liveMedia),
                    2000L
                )
            }
        }
    }

    fun showMore() = with(binding) {

        // The More section puts a MenuFragment in the container. updateHeader's case 4 hides the
        // header and the search/sort group.
        DashboardState.selectedSection = 4
        updateHeader()
        updateTabSelection(more = true)
        replaceFragment(MenuFragment().also { currentFragment = it })

        animateTab(tabs.imgMenu)
    }

    //--------Header
    fun updateHeader() = with(binding) {
        // Time and date refresh only when a section is shown, not on a timer.
        header.tvTime.text = TimeUtils.currentTime()
        header.tvDate.text = TimeUtils.currentDate()

        // Per section it sets the title, the search/sort group visibility, the header visibility,
        // the background color and the content view number that decides whether the header is
        // hidden.
        when (DashboardState.selectedSection) {
            1 -> setHeaderBar(
                getString(R.string.movies),
                View.VISIBLE,
                View.VISIBLE,
                DeviceUtils.getAppBarColor(this@DashboardActivity),
                AppPreferences.prefs?.getInt("movieDashboardContentView", 2) ?: 2
            )

            2 -> setHeaderBar(
                getString(R.string.series),
                View.VISIBLE,
                View.VISIBLE,
                DeviceUtils.getAppBarColor(this@DashboardActivity),
                AppPreferences.prefs?.getInt("seriesDashboardContentView", 2) ?: 2
            )

            3 -> setHeaderBar(
                getString(R.string.live),
                View.VISIBLE,
                View.VISIBLE,
                DeviceUtils.getAppBarColor(this@DashboardActivity),
                AppPreferences.prefs?.getInt("liveDashboardView", 2) ?: 2
            )
            // With a null color the header keeps its previous background.
            4 -> setHeaderBar("", View.GONE, View.GONE, null, 0)
            5 -> setHeaderBar(
                getString(R.string.playlist),
                View.VISIBLE,
                View.VISIBLE,
                DeviceUtils.getAppBarColor(this@DashboardActivity),
                0
            )

            else -> {
                // On TV devices the home title is empty.
                val title = if (DeviceUtils.isTv(this@DashboardActivity) || DeviceUtils.isTvBox(
                        this@DashboardActivity
                    )
                ) {
                    ""
                } else {
                    getString(R.string.home)
                }
                setHeaderBar(
                    title, View.GONE, View.VISIBLE,
                    ContextCompat.getColor(this@DashboardActivity, R.color.transparent),
                    0
                )
            }
        }
    }

    /**
     * A contentView of 2 hides the header whatever appBarVisibility says. For example, Movies with
     * view 1 shows the header, while view 2 hides it.
     */
    fun setHeaderBar(
        title: String,
        searchSortVisibility: Int,
        appBarVisibility: Int,
        backgroundColor: Int?,
        contentView: Int
    ) = with(binding) {

        header.tvTitle.text = title
        header.searchSortGroup.visibility = searchSortVisibility

        val headerContainer = header.root
        backgroundColor?.let { headerContainer.setBackgroundColor(it) }

        if (contentView == 2) {
            ViewUtils.hide(headerContainer, true)
        } else {
            headerContainer.visibility = appBarVisibility
        }
    }

    /**
     * Each tab whose flag is true gets its selected icon and the theme primary color. The callers
     * pass one flag, and if no flag is passed every tab shows as unselected.
     */
    fun updateTabSelection(
        home: Boolean = false,
        movies: Boolean = false,
        series: Boolean = false,
        live: Boolean = false,
        more: Boolean = false,
        playlist: Boolean = false
    ) {
        val primaryColor = ThemeUtils.getPrimaryColor(this@DashboardActivity)
        val defaultColor = ContextCompat.getColor(this@DashboardActivity, R.color.Grey_200)

        with(binding.tabs) { // Binding for the tabs layout
            // Home tab
            imgHome.setImageResource(if (home) R.drawable.ic_home_selected else R.drawable.ic_home_unselected)
            txtHome.setTextColor(if (home) primaryColor else defaultColor)

            // Movies tab
            imgMovies.setImageResource(if (movies) R.drawable.ic_movies_selected else R.drawable.ic_movies_unselected)
            txtMovies.setTextColor(if (movies) primaryColor else defaultColor)

            // Series tab
            imgSeries.setImageResource(if (series) R.drawable.ic_series_selected else R.drawable.ic_series_unselected)
            txtSeries.setTextColor(if (series) primaryColor else defaultColor)

            // Live tab
            txtLive.setTextColor(if (live) primaryColor else defaultColor)
            imgLive.setImageResource(if (live) R.drawable.ic_live_selected else R.drawable.ic_live_unselected)

            // More tab
            txtMore.setTextColor(if (more) primaryColor else defaultColor)
            imgMenu.setImageResource(if (more) R.drawable.ic_menu else R.drawable.ic_menu_unselected)

            // Playlist tab
            txtPlaylist.setTextColor(if (playlist) primaryColor else defaultColor)
            imgPlaylist.setImageResource(if (playlist) R.drawable.ic_playlist_selected else R.drawable.ic_playlist_unselected)
        }
    }

    /**
     * Scales the icon to 1.2x over 300 ms and reverses once, so it ends at its original size. A
     * null view is ignored.
     */
    private fun animateTab(view: View?) {
        if (view != null) {
            val scaleUp = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f)
            )
            scaleUp.cancel()
            scaleUp.duration = animationDuration.toLong()
            scaleUp.repeatCount = 1
            scaleUp.repeatMode = ValueAnimator.REVERSE
            scaleUp.start()
        }
    }


    /**
     * Keeps castSession in step with the session manager. A started or resumed session replaces
     * it, an ended one clears it, and each of these changes invalidates the options menu.
     */
    inner class CastSessionListener : SessionManagerListener<Session> {

        override fun onSessionStarted(session: Session, sessionId: String) {
            castSession = session as CastSession
            invalidateOptionsMenu()
        }

        override fun onSessionStarting(session: Session) {
        }

        override fun onSessionStartFailed(session: Session, error: Int) {
        }

        override fun onSessionEnded(session: Session, error: Int) {
            // Compared by identity, so an older session ending does not clear a newer one.
            if ((session as CastSession) === castSession) {
                castSession = null
            }
            invalidateOptionsMenu()
        }

        override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
            castSession = session as CastSession
            invalidateOptionsMenu()
        }

        override fun onSessionResumeFailed(session: Session, error: Int) {
        }

        override fun onSessionSuspended(session: Session, reason: Int) {
        }

        override fun onSessionEnding(session: Session) {
        }

        override fun onSessionResuming(session: Session, sessionId: String) {
        }
    }
}
