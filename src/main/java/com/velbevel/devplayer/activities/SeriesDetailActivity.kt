/*
 * Shows one series: its details, backdrops, trailer, seasons and episodes, built from a
 * StreamDataModel passed in the intent under "model". initView fills the info views from that
 * model and registers the LiveData observers. It then launches tasks that load the episodes, the
 * TMDB details and the favourite state through MovieSeriesViewModel. The seriesInfo observer reads
 * every episode from EpisodeListHolder and builds the sorted season list. It picks a starting
 * season from the last-watched row in the recent-watches table, and onSeasonSelected filters that
 * season's episodes into the list adapter. Play, cast, download and season-dialog actions all work
 * on currentEpisode and seasonEpisodes.
 */
package com.velbevel.devplayer.activities

import adapters.BackdropAdapter
import adapters.EpisodeAdapter
import adapters.SeasonAdapter
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import com.google.android.gms.cast.framework.CastContext
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.xtream.millertv.store.R
import databinding.ActivitySeriesDetailBinding
import dialogs.DialogActionListener
import download.DownloadHelper
import helpers.AppLog
import y4.ClickUtils
import y4.ViewUtils
import holders.EpisodeListHolder
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher
import kotlinx.coroutines.launch
import helpers.PopUpHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import app.prefs.AppPreferences
import storage.RecentWatchDatabaseHelper
import tasks.LoadEpisodeInfoTask
import tasks.LoadSeriesEpisodesTask
import tasks.LoadTmdbInfoTask
import tasks.ToggleFavouriteTask
import tmdbadapters.CastAdapter
import transformers.BackdropPageTransformer
import ui.ActivityClickListener
import ui.BaseActivity
import ui.CastConfirmListener
import ui.CastItemClickCallback
import ui.EpisodeDetailObserver
import ui.EpisodeSortCallback
import ui.FocusListener
import ui.ReadMoreSpan
import utils.AppToast
import utils.DeviceUtils
import utils.DialogCallback
import utils.DialogUtils
import utils.FeatureFlags
import utils.PlayerLauncher
import utils.WindowUtils
import java.util.Random

class SeriesDetailActivity : BaseActivity<ActivitySeriesDetailBinding>(SeriesDetailActivityBindingInflater),
    View.OnClickListener,
    SeasonAdapter.Listener, EpisodeAdapter.Listener {

    /**
     * Starts as the intent's parcelable, is replaced by each seriesInfo emission, and has its
     * empty fields filled in place by the TMDB observer, so later reads see the merged values.
     */
    var streamData: StreamDataModel? = null
    /**
     * Mirrors the last favouriteState value; ToggleFavouriteTask receives it so it can flip the
     * current state.
     */
    var isFavourite: Boolean = false

    // YouTube player
    var youTubePlayer: YouTubePlayer? = null
    /**
     * Built once, the first time setupTrailer finds no player; its onReady callback is what stores
     * youTubePlayer.
     */
    var youTubeListener: AbstractYouTubePlayerListener? = null

    val viewModel: MovieSeriesViewModel by viewModels()

    // Adapters & helpers
    var backdropAdapter: BackdropAdapter? = null
    var episodeAdapter: EpisodeAdapter? = null
    /**
     * Two separate PopUpHelper instances: this one opens the playlist dialog, and popUpHelper
     * below is handed to each EpisodeAdapter.
     */
    var dialogManager = PopUpHelper()
    var popUpHelper = PopUpHelper()
    /**
     * Receives single-episode downloads requested by the episode list through onDownload.
     */
    var downloadHelper = DownloadHelper()

    // Data
    val allEpisodes = arrayListOf<EpisodeSeasonModel>()
    val seasonEpisodes = arrayListOf<EpisodeSeasonModel>()
    /**
     * Comes from the recent-watch row when one matches, otherwise from the first episode of the
     * shown season in setupEpisodeList; onSeasonSelected does not clear it, so it keeps its value
     * across season changes.
     */
    var currentEpisode: EpisodeSeasonModel? = null
    /**
     * Replaced by loadBackdrops, which splits the model's comma-separated backdrop paths and may
     * append the cover; the pager, the episode adapter and the cast dialog read from it.
     */
    var backdropUrls: ArrayList<String>? = arrayListOf()
    /**
     * Holds a season number, not a position in seasonNumbers.
     */
    var currentSeason: Int = 0
    /**
     * Distinct season numbers in ascending order; each seriesInfo emission merges its seasons into
     * the ones already held.
     */
    val seasonNumbers = arrayListOf<Int>()

    /**
     * Routes every view that shows a season, plays, or toggles favourite/playlist/trailer to
     * onClick, where the view id chooses the action.
     */
    override fun setupListeners() {
        binding.includeFavPlaylistTrailerLayout.layoutWatchTrailer.setOnClickListener(this)
        binding.includeFavPlaylistTrailerLayout.layoutPlaylist.setOnClickListener(this)
        binding.includeFavPlaylistTrailerLayout.layoutFavourite.setOnClickListener(this)
        // Safe calls are needed because the binding exposes these views as nullable, so they are
        // absent from some layout variants.
        binding.includeFavPlaylistTrailerLayout.layoutTrailerActions?.setOnClickListener(this)

        ClickUtils.bindClick(binding.tvSeasonTitle, this)

        binding.tvSeriesName.setOnClickListener(this)
        binding.ivDown.setOnClickListener(this)
        ClickUtils.bindClick(binding.seasonTitleView, this)
        binding.layoutBackDrop?.setOnClickListener(this)
        binding.ivPlay.setOnClickListener(this)
        binding.viewPager.setOnClickListener(this)
        ClickUtils.bindClick(binding.llSeasonFocus, this)
        binding.ivMainBack.setOnClickListener(this)
        binding.tvCurrentEpisodeName.setOnClickListener(this)
        binding.includeFavPlaylistTrailerLayout.layoutPlay.setOnClickListener(this)

        // Turned off here before any data arrives; nothing else in this class shows it again.
        ViewUtils.hide(binding.includeFavPlaylistTrailerLayout.layoutExtraAction, true)
        binding.rlShadow?.background = WindowUtils.shadowBackground(this)

        if (DeviceUtils.isTv(this)) {
            // A missing preference reads as 4, and any value other than 2, 3 or 4 falls through to
            // the theme-one shadow.
            val sideShadowRes = when (AppPreferences.prefs?.getInt("themes", 4) ?: 4) {
                2 -> R.drawable.theme_two_side_shadow
                3 -> R.drawable.theme_three_side_shadow
                4 -> R.drawable.theme_four_side_shadow
                else -> R.drawable.theme_one_side_shadow
            }
            binding.rlSideShadow?.background = ContextCompat.getDrawable(this, sideShadowRes)
        }

        // The sort icon exists only in some layouts; when present, it opens the sort dialog for
        // the "type_EPISODE" kind, and EpisodeSortCallback receives the choice.
        binding.ivSort?.let { sortView ->
            ClickUtils.setClickAction(sortView) { _ ->
                DialogUtils.showSortDialog(this, "type_EPISODE", EpisodeSortCallback(this))
            }
        }

        binding.ivType?.setOnClickListener(
            ActivityClickListener(7, this))
    }

    /**
     * Three observers: the loading flag drives the progress overlay, tmdbInfo fills gaps in the
     * model, and seriesInfo builds seasons and episodes. favouriteState updates the heart icon.
     */
    override fun observeViewModel() {
        viewModel.isLoading.observe(this) {
            ViewUtils.setVisible(binding.includeProgressBar.progressBarLayout, it)
        }
        // TMDB data only fills fields the series model lacks, so values from the intent always
        // win. Each filled field is written back into streamData and its row is made visible.
        viewModel.tmdbInfo.observe(this) { response ->
            if (response != null) {
                val castList = response.credits?.castList
                // A missing credits block or an empty cast list hides the cast row.
                if (castList.isNullOrEmpty()) {
                    binding.castRecyclerView?.let { ViewUtils.hide(it, true) }
                } else {
                    binding.castRecyclerView?.let { ViewUtils.setVisible(it, true) }
                    binding.castRecyclerView?.layoutManager =
                        LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                    binding.castRecyclerView?.adapter = CastAdapter(this, castList, CastItemClickCallback(this))
                }

                streamData?.let { model ->
                    val infoLayout = binding.includeInfoLayout
                    if (model.releaseDate.isNullOrEmpty() && !response.releaseDate.isNullOrEmpty()) {
                        model.releaseDate = response.releaseDate
                        infoLayout.tvReleaseDate.text = response.releaseDate
                        ViewUtils.setVisible(infoLayout.layoutReleaseDate, true)
                    }
                    if (model.genre.isNullOrEmpty()) {
                        var genre = ""
                        // Genres are joined with ", " except after the last one; for example, the
                        // names Drama, Crime and Mystery become "Drama, Crime, Mystery".
                        val size = response.genres?.size ?: 0
                        response.genres?.forEachIndexed { index, item ->
                            genre += item.name + if (index == size - 1) "" else ", "
                        }
                        model.genre = genre
                        if (genre.isNotEmpty()) {
                            infoLayout.tvGenre.text = genre
                            ViewUtils.setVisible(infoLayout.layoutGenre, true)
                        }
                    }
                    if (model.cast.isNullOrEmpty()) {
                        var cast = ""
                        // The separator is added only once cast already holds text, so the first
                        // name has no leading comma.
                        response.credits?.castList?.forEach { member ->
                            cast += (if (cast.isEmpty()) "" else ", ") + member.name
                        }
                        model.cast = cast
                        infoLayout.tvCast.text = cast
                        ViewUtils.setVisible(infoLayout.layoutCast, true)
                    }
                    if (model.director.isNullOrEmpty() && !response.director.isNullOrEmpty()) {
                        model.director = response.director
                        infoLayout.tvDirector.text = response.director ?: ""
                        ViewUtils.setVisible(infoLayout.layoutDirector, true)
                    }

                    // The TMDB backdrop is stored as a full image address on the model;
                    // loadBackdrops then rebuilds backdropUrls from model.backdropPath plus the
                    // cover and refreshes the pager.
                    if (model.backdropPath.isNullOrEmpty() && !response.backdrop_path.isNullOrEmpty()) {
                        val path = "https://image.tmdb.org/t/p/w500/" + response.backdrop_path
                        model.backdropPath = path
                        backdropUrls?.add(path)
                        loadBackdrops()
                    }

                    // An overview is shown only when the model has neither a plot nor a
                    // description.
                    if (model.plot.isNullOrEmpty() && model.description.isNullOrEmpty() && !response.overview.isNullOrEmpty()) {
                        model.description = response.overview
                        infoLayout.tvDescription.text = response.overview ?: ""
                        ViewUtils.setVisible(infoLayout.tvDescription, true)
                        ViewUtils.setVisible(infoLayout.layoutDescription, true)
                    }

                    // The row is gated on a positive runtime, but the text shown is the response's
                    // duration string.
                    if (model.duration.isNullOrEmpty() && (response.runtime ?: 0) > 0) {
                        model.duration = response.duration
                        infoLayout.tvDuration.text = response.duration
                        ViewUtils.setVisible(infoLayout.layoutDuration, true)
                    }

                    // TMDB's vote average is halved to fit the star bar; for example, 7.6 becomes
                    // 3.8 before rounding. It is applied only while the bar is still at zero, so a
                    // rating set in initView is kept.
                    response.voteAverage?.toDouble()?.let { avg ->
                        if (avg > 0 && infoLayout.ratingBar.rating <= 0f) {
                            val rating = DeviceUtils.roundRating(avg / 2)
                            infoLayout.ratingBar.rating = rating
                            ViewUtils.setVisible(infoLayout.layoutRating, true)
                        }
                    }
                }
            }
        }
        // Episodes are read from the shared EpisodeListHolder, not from the emitted model, which
        // only replaces streamData.
        viewModel.seriesInfo.observe(this) { model ->
            streamData = model
            allEpisodes.apply {
                clear()
                addAll(EpisodeListHolder.episodes ?: arrayListOf())
            }

            if (allEpisodes.isNotEmpty()) {
                ViewUtils.hide(binding.includeProgressBar.progressBarLayout, true)
                // A missing season number counts as 0, and the set merges in seasons already held.
                // For example, episodes from seasons 2, 1 and 1 with an empty list give [1, 2]
                // after sorting.
                val seasonSet = allEpisodes.mapTo(hashSetOf()) { it.seasonNumber ?: 0 }
                seasonSet.addAll(seasonNumbers)
                seasonNumbers.clear()
                seasonNumbers.addAll(seasonSet)
                seasonNumbers.sort()

                // The season dropdown arrow appears only when there is more than one season to
                // pick from.
                ViewUtils.setVisible(binding.ivDown, seasonNumbers.size > 1)
                val hasData = seasonNumbers.isNotEmpty()
                ViewUtils.hide(binding.includeProgressBar.progressBarLayout, true)
                binding.ivSort?.let { ViewUtils.setVisible(it, hasData) }
                binding.ivType?.let { ViewUtils.setVisible(it, hasData) }
                ViewUtils.setVisible(binding.llSeasonFocus, hasData)
                ViewUtils.setVisible(binding.tvCurrentEpisodeName, hasData)

                // Last watched episode of this series for the current user; the last matching row wins
                val dbHelper = viewModel.repository.databaseHelper
                // A missing user id reads as "-1", and both query arguments are passed as bound
                // strings.
                val userId = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"
                val seriesId = streamData?.seriesId.toString()
                var cursor: Cursor? = null
                val recent: StreamDataModel? = try {
                    val writableDatabase: SQLiteDatabase? = dbHelper.writableDatabase
                    // The opened database is also stored on the helper before the query runs.
                    dbHelper.database = writableDatabase
                    cursor = writableDatabase?.rawQuery(
                        "SELECT * FROM table_recent_watches WHERE userid=? AND series_id=?",
                        arrayOf(userId, seriesId)
                    )
                    var lastWatched: StreamDataModel? = null
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            lastWatched = RecentWatchDatabaseHelper.readStreamModel(cursor)
                        } while (cursor.moveToNext())
                    }
                    lastWatched
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLog.logError(dbHelper, e.cause.toString())
                    null
                } finally {
                    // Closes the cursor on success and on failure alike.
                    cursor?.close()
                }

                // The recent row may name an episode or a season that no longer exists. A missing
                // episode leaves currentEpisode unchanged, and a missing season falls back to
                // seasonNumbers[0], which exists because allEpisodes is not empty here.
                if (recent != null) {
                    allEpisodes.firstOrNull { it.id == recent.episodeId }?.let {
                        currentEpisode = it
                    }
                    val index = seasonNumbers.indexOfFirst { it == recent.seasonNumber }
                    if (index != -1) currentSeason = seasonNumbers[index]
                    val season = if (index != -1) currentSeason else seasonNumbers[0]
                    onSeasonSelected(season, true)
                    updateEpisodeTitle()
                } else {
                    // With no recent row, currentEpisode is usually still null, so this call does
                    // nothing. onSeasonSelected then reaches setupEpisodeList, which picks the
                    // first episode and sets the title.
                    updateEpisodeTitle()
                    onSeasonSelected(seasonNumbers[0], true)
                }

                ViewUtils.hide(binding.tvNoDataFound, true)
            } else {
                // The application context is used for this toast instead of the activity.
                AppToast.make(
                    3000, 3, AppActivity.appContext(),
                    AppActivity.appContext().getString(R.string.no_episode_api_error)
                ).show()
                ViewUtils.setVisible(binding.tvNoDataFound, true)
            }
        }
        viewModel.favouriteState.observe(this) {
            isFavourite = it
            DeviceUtils.setFavouriteIcon(binding.includeFavPlaylistTrailerLayout.ivFavourite, isFavourite)
        }
    }

    /**
     * The clicked view's id picks the action; ids not listed here do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivMainBack -> onBackPressedDispatcher.onBackPressed()
            // ToggleFavouriteTask runs as the coroutine body with the current flag; the new state
            // comes back through favouriteState.
            R.id.layoutFavourite -> viewModel.viewModelScope.launch(
                block = ToggleFavouriteTask(isFavourite, viewModel, streamData, null)
            )

            R.id.layoutPlaylist -> streamData?.let { dialogManager.showPlaylistDialog(this, it, null, null) }
            // The stored trailer value is passed to YouTubePlayerActivity as the "youtube_trailer"
            // extra. When there is no trailer, a toast shows the no-trailer text, as long as that
            // text is not empty.
            R.id.layoutWatchTrailer -> {
                val url = streamData?.youtubeTrailer
                if (url.isNullOrEmpty()) {
                    val msg = getString(R.string.no_trailer)
                    if (msg.isNotEmpty()) AppToast.make(3000, 3, this, msg).show()
                } else startActivity(
                    Intent(
                        this,
                        YouTubePlayerActivity::class.java
                    ).apply { putExtra("youtube_trailer", url) })
            }

            // All these play targets start the player on currentEpisode, with the current season's
            // episodes as the list. Nothing happens while the season has no episodes.
            R.id.layoutBackDrop, R.id.viewPager, R.id.ivPlay, R.id.layoutPlay, R.id.tvCurrentEpisodeName ->
                if (seasonEpisodes.isNotEmpty()) {
                    PlayerLauncher.startPlayer(this, currentEpisode, seasonEpisodes, streamData)
                }

            R.id.ivDown, R.id.tvSeasonTitle, R.id.llSeasonFocus, R.id.seasonTitleView -> {
                // Focus is cleared from the season row before the dialog takes over.
                binding.llSeasonFocus.clearFocus()
                if (seasonNumbers.isNotEmpty()) {
                    try {
                        val dlg = DialogUtils.createDialog(this, R.layout.show_category_dialog)
                        val ivCancel = dlg.findViewById<ImageView>(R.id.ivCancel)
                        val recyclerView = dlg.findViewById<RecyclerView>(R.id.recyclerView)
                        recyclerView?.layoutManager =
                            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                        // The adapter gets currentSeason so it can mark it, and this activity as
                        // its listener, so picking a season calls back into onSeasonSelected.
                        val seasonAdapter = SeasonAdapter(
                            seasonNumbers, currentSeason, this, this, DialogCallback(dlg)
                        )
                        recyclerView?.adapter = seasonAdapter
                        ivCancel.setOnClickListener(DialogActionListener(dlg, 1))
                        // The dialog fills the screen over a translucent overlay colour instead of
                        // the default dialog frame.
                        dlg.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        dlg.window?.setBackgroundDrawable(
                            ColorDrawable(ContextCompat.getColor(this, R.color.colorOverlay))
                        )
                        dlg.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Fills the info views from the intent model first, then launches the episode task and finally
     * the TMDB task. Observers are registered before either task starts.
     */
    override fun initView() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // May be null; every later use of streamData guards for that.
        streamData = getIntent().extras?.getParcelable("model")

        binding.tvCurrentEpisodeName.requestFocus()
        ViewUtils.hide(binding.tvNoDataFound, true)
        observeViewModel()
        streamData?.let { viewModel.checkFavourite(it) }
        binding.ivMainBack.onFocusChangeListener = FocusListener(binding, 0)
        ViewUtils.setVisible(binding.includeFavPlaylistTrailerLayout.layoutPlay, true)

        binding.tvSeriesName.text = streamData?.name ?: ""
        binding.castRecyclerView?.let { ViewUtils.hide(it, true) }

        try {
            val infoLayout = binding.includeInfoLayout
            // Runs before the TMDB task is launched below, so the first backdrop can be passed to
            // it.
            loadBackdrops()
            // Duration is hidden at first; only the TMDB observer shows it, and only when the
            // runtime is positive.
            ViewUtils.hide(infoLayout.layoutDuration, true)

            val model = streamData
            val director = model?.director
            if (!director.isNullOrEmpty()) {
                ViewUtils.setVisible(infoLayout.layoutDirector, true)
                infoLayout.tvDirector.text = director
            } else {
                infoLayout.tvDirector.text = getString(R.string.n_a)
                ViewUtils.hide(infoLayout.layoutDirector, true)
            }

            // rating holds model.rating and is halved; rating5Based holds model.rating5Based and is
            // used as is. Empty or "0" counts as missing. A decimal comma is replaced first, so
            // "7,5" is parsed as "7.5" and then halved.
            var rating = model?.rating ?: ""
            var rating5Based = model?.rating5Based ?: ""
            if (rating.isNotEmpty() && rating != "0") {
                if (rating.contains(",")) {
                    rating = rating.replace(",", ".")
                }
                // The halved value puts a 10-point score onto the star bar, while rating5Based
                // below is used unchanged.
                infoLayout.ratingBar.rating = DeviceUtils.parseRating(rating) / 2
            } else if (rating5Based.isNotEmpty() && rating5Based != "0") {
                if (rating5Based.contains(",")) {
                    rating5Based = rating5Based.replace(",", ".")
                }
                infoLayout.ratingBar.rating = DeviceUtils.parseRating(rating5Based)
            } else {
                ViewUtils.hide(infoLayout.layoutRating, true)
            }

            val releaseDate = streamData?.releaseDate
            if (!releaseDate.isNullOrEmpty()) {
                ViewUtils.setVisible(infoLayout.layoutReleaseDate, true)
                infoLayout.tvReleaseDate.text = releaseDate
            } else {
                infoLayout.tvReleaseDate.text = getString(R.string.n_a)
                ViewUtils.hide(infoLayout.layoutReleaseDate, true)
            }

            val genre = streamData?.genre
            if (!genre.isNullOrEmpty()) {
                ViewUtils.setVisible(infoLayout.layoutGenre, true)
                infoLayout.tvGenre.text = genre
            } else {
                infoLayout.tvGenre.text = getString(R.string.n_a)
                ViewUtils.hide(infoLayout.layoutGenre, true)
            }

            val cast = streamData?.cast
            if (!cast.isNullOrEmpty()) {
                ViewUtils.setVisible(infoLayout.layoutCast, true)
                infoLayout.tvCast.text = cast
            } else {
                infoLayout.tvCast.text = getString(R.string.n_a)
                ViewUtils.hide(infoLayout.layoutCast, true)
            }

            if (!streamData?.youtubeTrailer.isNullOrEmpty()) {
                ViewUtils.setVisible(binding.includeFavPlaylistTrailerLayout.layoutWatchTrailer, true)
                // setupTrailer runs inside this try block, so an exception from its player setup
                // ends up in the catch below.
                setupTrailer()
            } else {
                ViewUtils.hide(binding.includeFavPlaylistTrailerLayout.layoutWatchTrailer, true)
            }

            val longText = streamData?.plot
            val plotView = infoLayout.tvDescription
            if (!longText.isNullOrEmpty()) {
                ViewUtils.setVisible(infoLayout.layoutDescription, true)
                // Long plots are cut to 260 characters plus "...", which makes 263 characters. The
                // 9-character "view more" then takes indices 263 to 272, which is why both spans
                // use that range; changing the cut length means changing those indices.
                if (longText.length > 260) {
                    plotView.isFocusable = true
                    val shortTxt = longText.substring(0, 260) + "..."
                    val shortText = SpannableString(shortTxt + "view more")
                    // ReadMoreSpan receives the full text, so tapping the link can replace the
                    // shortened version.
                    val span = ReadMoreSpan(longText, this, infoLayout, shortText)
                    val typedValue = TypedValue()
                    // The link text uses the theme's accent colour, resolved at run time.
                    theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
                    shortText.setSpan(span, 263, 272, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    shortText.setSpan(
                        ForegroundColorSpan(typedValue.data),
                        263,
                        272,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    plotView.text = shortText
                    // LinkMovementMethod is what makes the clickable span respond to taps.
                    plotView.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    plotView.text = longText
                }
            } else {
                plotView.text = getString(R.string.n_a)
                // An empty plot is hidden and made unfocusable, so focus navigation skips it.
                plotView.isFocusable = false
                ViewUtils.hide(plotView, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Episodes arrive through the seriesInfo observer once this task finishes.
        viewModel.viewModelScope.launch(block = LoadSeriesEpisodesTask(streamData, viewModel, null))

        // These season and sort controls stay hidden until seriesInfo shows them according to
        // hasData.
        ViewUtils.hide(binding.ivSort, true)
        ViewUtils.hide(binding.ivType, true)
        ViewUtils.hide(binding.llSeasonFocus, true)
        ViewUtils.hide(binding.tvCurrentEpisodeName, true)

        // An empty string is passed to the TMDB task when no backdrop or cover is known.
        val firstBackdrop = if (backdropUrls.isNullOrEmpty()) {
            ""
        } else {
            backdropUrls?.get(0) ?: ""
        }
        val series = streamData
        if (series != null) {
            viewModel.viewModelScope.launch(
                block = LoadTmdbInfoTask(series, viewModel, firstBackdrop, null)
            )
        }
    }

    /**
     * Does nothing while currentEpisode is null. For season 2, episode 5, both labels read the
     * play text followed by " - S2E5".
     */
    fun updateEpisodeTitle() {
        currentEpisode?.let { ep ->
            val title = "${getString(R.string.play)} - S${ep.seasonNumber}E${ep.episodeNumber}"
            binding.tvCurrentEpisodeName.text = title
            binding.includeFavPlaylistTrailerLayout.tvPlay?.text = title
        }
    }

    /**
     * Returns early on an empty list. Otherwise each call builds a new adapter over backdropUrls
     * and reattaches the indicator to the pager.
     */
    fun setupBackdropPager() {
        try {
            if (backdropUrls.isNullOrEmpty()) return
            val transformer = BackdropPageTransformer()
            backdropAdapter = BackdropAdapter(this, backdropUrls!!)

            binding.viewPager.adapter = backdropAdapter
            binding.viewPager.setPageTransformer(false, transformer)
            binding.indicator.attachToPager(binding.viewPager, ViewPagerAttacher())

            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Moves the pager straight to the last backdrop
                override fun onPageSelected(position: Int) {
                    binding.viewPager.setCurrentItem(backdropUrls!!.size - 1, false)
                }

                override fun onPageScrollStateChanged(position: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Backdrop paths are stored comma-separated. For example, "a.jpg,b.jpg" plus cover "c.jpg"
     * gives [a.jpg, b.jpg, c.jpg]. With no backdrop path, only the cover is used, and with
     * neither, the list and pager are left as they are.
     */
    fun loadBackdrops() {
        val model = streamData ?: return
        val backdropPath = model.backdropPath
        if (backdropPath.isNullOrEmpty()) {
            if (!model.cover.isNullOrEmpty()) {
                backdropUrls = arrayListOf(model.cover ?: "")
                setupBackdropPager()
            }
        } else {
            // Splitting on a literal comma keeps empty pieces, so a trailing comma gives an empty
            // entry.
            backdropUrls = ArrayList(Regex(",").split(backdropPath))
            if (!model.cover.isNullOrEmpty()) {
                backdropUrls?.add(model.cover ?: "")
                setupBackdropPager()
            }
            if (!backdropUrls.isNullOrEmpty()) {
                setupBackdropPager()
            }
        }
    }

    fun playEpisode(episode: EpisodeSeasonModel?) {
        // DeviceUtils.isClickAllowed gates repeated taps before anything is launched.
        if (!DeviceUtils.isClickAllowed()) return
        AppPreferences.prefs?.getBoolean("isActive", true)

        val isTv = DeviceUtils.isTv(this)
        val episodes = seasonEpisodes
        // On TV the local player is always used. Elsewhere a confirm dialog offers cast or online
        // play when a current cast session exists and is connected. Any exception falls back
        // to the local player.
        if (isTv) {
            PlayerLauncher.startPlayer(this, episode, episodes, streamData)
            return
        }
        try {
            val session = CastContext.getSharedInstance()?.sessionManager?.currentCastSession
            if (session != null && session.isConnected()) {
                // The cast dialog gets one backdrop chosen at random, or an empty string when
                // there are none.
                val backdropUrl = if (backdropUrls.isNullOrEmpty()) {
                    ""
                } else {
                    backdropUrls?.let { it[Random().nextInt(backdropUrls!!.size)] }
                }
                // The confirm dialog's two buttons choose between casting to the session and
                // playing locally; CastConfirmListener carries the session, the episode and the
                // season's list.
                DialogUtils.showConfirmDialog(
                    this, "",
                    getString(R.string.cast_play_cast_confirmation),
                    CastConfirmListener(this, this, session, episode, backdropUrl, episodes),
                    getString(R.string.play_with_cast),
                    getString(R.string.play_online)
                )
            } else {
                PlayerLauncher.startPlayer(this, episode, episodes, streamData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("df", "$e")
            PlayerLauncher.startPlayer(this, episode, episodes, streamData)
        }
    }

    // ======= Listeners impl =======
    override fun onSeasonSelected(season: Int, focusList: Boolean) {
        currentSeason = season
        binding.tvSeasonTitle.text = "${getString(R.string.sessons)} $season"
        seasonEpisodes.apply {
            clear()
            allEpisodes.filter { (it.seasonNumber ?: 0) == season }.forEach { add(it) }
        }
        setupEpisodeList()

        // After data loads, focus goes to the current-episode label; after a choice in the dialog,
        // it returns to the season row.
        if (focusList) binding.tvCurrentEpisodeName.requestFocus()
        else {
            binding.llSeasonFocus.apply {
                requestFocus()
                requestFocusFromTouch()
            }
        }
    }

    /**
     * Passes the episode with a null second argument; DownloadHelper decides what to do with it.
     */
    override fun onDownload(episode: EpisodeSeasonModel?) {
        downloadHelper.startDownload(this, null, episode)
    }

    /**
     * When episode info is enabled, a one-shot observer is attached before the info task is
     * launched, so EpisodeDetailObserver handles the result for this view and episode. Otherwise
     * the episode plays directly.
     */
    override fun onEpisodeClick(view: View, episode: EpisodeSeasonModel) {
        if (FeatureFlags.isEpisodeInfoEnabled()) {
            ViewUtils.observeOnce(viewModel.episodeInfo, this, EpisodeDetailObserver(view, this, episode))
            viewModel.viewModelScope.launch(
                block = LoadEpisodeInfoTask(viewModel, episode.id.toString(), null)
            )
        } else {
            playEpisode(episode)
        }
    }

    // ======= RecyclerView helpers =======
    fun setupEpisodeList() {
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)

        if (DeviceUtils.isTv(this)) {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(
                    this@SeriesDetailActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                setNestedScrollingEnabled(false)
                setHasFixedSize(true)
            }
        } else {
            // A missing preference falls to the vertical list. Value 2 gives 3 columns on large
            // screens and 2 elsewhere, and value 3 gives 2 and 1.
            when (AppPreferences.prefs?.getInt("seriesItemViewType", 1)) {
                2 -> binding.recyclerView.layoutManager = GridLayoutManager(
                    this,
                    if (DeviceUtils.isLargeScreen(this)) 3 else 2
                )

                3 -> {
                    val span = if (!DeviceUtils.isLargeScreen(this)) 1 else 2
                    binding.recyclerView.layoutManager = GridLayoutManager(this, span)
                }

                else -> binding.recyclerView.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            }
        }

        // The adapter gets its own copy of the season list, so clearing seasonEpisodes on the next
        // season change leaves the shown list intact. An empty season leaves the previous adapter
        // in place.
        if (seasonEpisodes.isNotEmpty()) {
            val episodes = ArrayList<EpisodeSeasonModel>()
            episodes.addAll(seasonEpisodes)
            episodeAdapter = EpisodeAdapter(
                episodes,
                this,
                backdropUrls,
                streamData,
                popUpHelper,
                this
            )
            // Sets the first episode of the season only when none has been chosen yet, such as
            // from a recent watch.
            if (currentEpisode == null) {
                currentEpisode = episodes[0]
                updateEpisodeTitle()
            }
            binding.recyclerView.adapter = episodeAdapter
        }
        // Focus moves to the trailer actions after every list rebuild, when that view exists.
        binding.includeFavPlaylistTrailerLayout.layoutTrailerActions?.requestFocus()
        binding.includeFavPlaylistTrailerLayout.layoutTrailerActions?.requestFocusFromTouch()
    }

    // ======= YouTube =======
    fun setupTrailer() {
        val typePlay = AppPreferences.prefs?.getBoolean("lockLol", true) ?: true
        if (typePlay) {
            val isYouTubeEnabled = AppPreferences.prefs?.getBoolean("enableSeriesTrailer", false) ?: false
            if (isYouTubeEnabled && DeviceUtils.canShowTrailer(true)) {
                val url = streamData?.youtubeTrailer
                if (!url.isNullOrEmpty()) {
                    val playerView: YouTubePlayerView? = binding.youtubePlayerView
                    // With a player view present, the inline player replaces the backdrop. Without
                    // one, the method still returns, leaving those views as they are.
                    if (playerView != null) {
                        ViewUtils.setVisible(playerView, true)
                        binding.layoutBackDrop?.let { ViewUtils.hide(it, true) }
                        binding.includeFavPlaylistTrailerLayout.layoutTrailerActions?.let {
                            ViewUtils.setVisible(it, true)
                        }

                        val player = youTubePlayer
                        // When a player already exists, it just loads the trailer again, so the
                        // listener and initialization below run only once.
                        if (player != null) {
                            player.loadVideo(streamData?.youtubeTrailer ?: "", 0f)
                        } else {
                            // Registering the view as a lifecycle observer ties the player to this
                            // activity's lifecycle.
                            lifecycle.addObserver(playerView)
                            youTubeListener =
                                object : AbstractYouTubePlayerListener() {
                                    override fun onReady(youTubePlayer: YouTubePlayer) {
                                        this@SeriesDetailActivity.youTubePlayer = youTubePlayer
                                        val autoPlay = AppPreferences.prefs
                                            ?.getBoolean("autoPlaySeriesTrailer", false) ?: false
                                        val videoId = streamData?.youtubeTrailer ?: ""
                                        // With "autoPlaySeriesTrailer" set, the video starts right
                                        // away; otherwise it is only cued and waits for the user.
                                        if (autoPlay) {
                                            youTubePlayer.loadVideo(videoId, 0f)
                                        } else {
                                            youTubePlayer.cueVideo(videoId, 0f)
                                        }
                                    }

                                    override fun onError(
                                        youTubePlayer: YouTubePlayer,
                                        error: PlayerError
                                    ) {
                                        // On a player error, the view is released and the backdrop
                                        // comes back in its place.
                                        playerView.release()
                                        binding.layoutBackDrop?.let { ViewUtils.setVisible(it, true) }
                                        ViewUtils.hide(playerView, true)
                                    }
                                }

                            // controls is 1 only when "showSeriesTrailerControls" is set.
                            val builder = IFramePlayerOptions.Builder()
                            val controls = if (AppPreferences.prefs?.getBoolean(
                                    "showSeriesTrailerControls",
                                    false
                                ) == true
                            ) 1 else 0
                            builder.controls(controls)
                            builder.rel(0)
                            builder.ivLoadPolicy(3)
                            builder.ccLoadPolicy(1)
                            val opts = builder.build()

                            val listener = youTubeListener!!
                            // Manual initialize requires automatic initialization to be off; if it
                            // is on, the thrown exception reaches the catch in initView and the
                            // trailer is not set up.
                            if (playerView.enableAutomaticInitialization) {
                                throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.")
                            }
                            playerView.initialize(listener, true, opts)
                        }
                    }
                    return
                }
            }
        }
        binding.layoutBackDrop?.let { ViewUtils.setVisible(it, true) }
        binding.youtubePlayerView?.let { ViewUtils.hide(it, true) }
        binding.includeFavPlaylistTrailerLayout.layoutTrailerActions?.let { ViewUtils.hide(it, true) }
    }

    // ======= Lifecycle =======
    override fun onDestroy() {
        // Clears the shared episode list so a later screen does not read this series' episodes.
        super.onDestroy()
        EpisodeListHolder.episodes = null
    }

    /**
     * Each resume returns focus to the back button and loads the ad containers through the base
     * class.
     */
    override fun onResume() {
        super.onResume()
        binding.ivMainBack.requestFocus()
        binding.ivMainBack.requestFocusFromTouch()
        loadAds(binding.rlAds, binding.rlAds2)
    }

    /**
     * Rebuilds the episode list so the TV, grid or list choice and the column count fit the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupEpisodeList()
    }
}
