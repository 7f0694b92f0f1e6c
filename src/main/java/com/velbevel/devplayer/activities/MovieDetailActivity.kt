/*
 * Shows a movie's detail screen. The screen reads a StreamDataModel and a content type from the
 * intent, fills in the title and poster, and asks MovieSeriesViewModel for the favourite state,
 * extra details, backdrops and related movies. LiveData observers are registered in onCreate
 * before loadMovieDetails starts the loads, and they fill the info rows, backdrop pager, trailer
 * player and related list as results arrive. backdropList is shared state: loadMovieDetails clears
 * it and puts the cover first, the backdrops observer appends to it, and setupBackdropPager
 * rebuilds the pager from it. Every button click goes through one onClick switch on view ids, and
 * devices that DeviceUtils does not report as mobile get different focus targets plus the
 * related-movies load.
 */
package com.velbevel.devplayer.activities

import adapters.BackdropAdapter
import adapters.MovieStreamAdapter
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import base.BaseActivity4
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.xtream.millertv.store.R
import databinding.ActivityMovieNewDetailBinding
import download.DownloadHelper
import helpers.AppHelper
import helpers.PopUpHelper
import listeners.BackdropPageChangeListener
import app.prefs.AppPreferences
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher
import utils.AppUtils
import utils.AppToast
import utils.DeviceUtils
import utils.PermissionUtils
import utils.WindowUtils
import y4.ViewUtils
import java.util.ArrayList

/**
 * Registers itself as the click listener for every button, so onClick must handle each id that
 * onCreate wires up.
 */
class MovieDetailActivity : BaseActivity4(), View.OnClickListener {

    lateinit var binding: ActivityMovieNewDetailBinding
    val viewModel by viewModels<MovieSeriesViewModel>()

    /**
     * If this is null after reading the intent, onCreate calls finish(). Every later use goes
     * through a null check.
     */
    var streamModel: StreamDataModel? = null
    /**
     * Starts from the "category_id" extra and is then replaced by the model's category, unless the
     * extra was "-3". It is passed to loadRelatedMovies and to each MovieStreamAdapter.
     */
    var categoryId: String? = null
    var isFavourite: Boolean = false
    /**
     * Taken from the "type" extra and defaults to "movie". Only the value "playlist" changes
     * behaviour, by choosing playlistCategoryId as the category.
     */
    var contentType: String = ""
    /**
     * Tracks what setInfoVisibility last applied, so the layoutInfo click can flip it.
     */
    var isInfoVisible = true
    lateinit var appHelper: AppHelper
    var downloadHelper = DownloadHelper()
    var popUpHelper = PopUpHelper()
    /**
     * Set only in the listener's onReady. While it is null, initTrailerPlayer initializes the view
     * instead of loading the video directly.
     */
    var youTubePlayer: YouTubePlayer? = null
    var trailerListener: AbstractYouTubePlayerListener? = null
    /**
     * Index 0 is the cover when the model has one; the backdrops that arrive later are appended
     * after it.
     */
    var backdropList = ArrayList<String>()

    /**
     * The window feature, cutout mode and fullscreen flags are set before super.onCreate and
     * setContentView, because a window feature cannot be requested after content has been set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        WindowUtils.applyWindowTheme(this)
        setupActivity()
        // The layout is inflated without a parent and then bound. The binding fields reached with
        // ?. exist only in some layout variants, so every access to them must stay null-safe.
        binding = ActivityMovieNewDetailBinding.bind(layoutInflater.inflate(R.layout.activity_movie_new_detail, null, false))
        setContentView(binding.root)
        binding.includeTopDetails?.rlShadow?.background = WindowUtils.getBackgroundDrawable(this)

        // Inside intent.run, this is the Intent, which is why the activity is referenced as
        // this@MovieDetailActivity.
        intent.run {
            contentType = extras?.getString("type") ?: "movie"
            streamModel = extras?.getParcelable<StreamDataModel>("model")

            // Back closes the screen. The on-screen back buttons reach this same callback through
            // the dispatcher.
            onBackPressedDispatcher.addCallback(this@MovieDetailActivity, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })

            // Keeps isFavourite in step with the ViewModel, so toggleFavourite always receives the
            // current state.
            viewModel.favourite.observe(this@MovieDetailActivity) { isFav ->
                isFavourite = isFav
                DeviceUtils.setFavouriteIcon(binding.includeFavPlaylistTrailerLayout?.ivFavourite, isFav)
            }

            // A null emission is ignored. A non-null one hides the spinner, fills the info rows
            // and decides whether to show the trailer player.
            viewModel.streamDataModel.observe(this@MovieDetailActivity) { streamData ->
                streamData?.let {
                    ViewUtils.hide(binding.includeInfo.progressBarDetailsLoading, true)
                    showInfo(it)
                    initTrailerPlayer()
                }
            }

            // The backdrops are appended after the cover that loadMovieDetails placed first, so
            // index 0 stays the cover image.
            viewModel.backdrops.observe(this@MovieDetailActivity) { list ->
                if (!list.isNullOrEmpty()) {
                    backdropList.addAll(list)
                    setupBackdropPager()
                }
            }

            // A new adapter is built on every emission, using the categoryId as it stands at that
            // moment.
            viewModel.episodes.observe(this@MovieDetailActivity) {
                binding.progressBarRelatedVideos?.let { bar -> ViewUtils.hide(bar, true) }
                binding.recyclerView?.adapter = MovieStreamAdapter(it, this@MovieDetailActivity, "movie", categoryId, false)
            }

            // Copied to a local so it can be smart-cast, because streamModel is a mutable
            // property.
            val model = streamModel
            if (model != null) {
                binding.tvName.text = model.name
                binding.includeAppBar?.tvTitle?.text = model.name
                val posterUrl = model.cover
                // A failed poster load is only logged. The load is skipped when the poster view is
                // missing from this layout or the cover URL is empty.
                try {
                    val poster = binding.ivPoster
                    if (poster != null && !posterUrl.isNullOrEmpty()) {
                        Picasso.get().load(posterUrl).into(poster)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                viewModel.checkFavourite(model)
            } else {
                // finish() does not stop execution, so the rest of onCreate still runs with
                // streamModel null.
                finish()
            }

            // For example, the extra "-3" stays "-3", while "12" is replaced by the model's
            // categoryId. A missing extra becomes "-1" and is then also replaced.
            categoryId = intent.getStringExtra("category_id") ?: "-1"

            // The "-3" category id is kept as it came with the intent
            if (categoryId != "-3") {
                if (contentType == "playlist") {
                    categoryId = streamModel?.playlistCategoryId
                } else {
                    categoryId = streamModel?.categoryId
                }
            }

            // Runs after the observers are attached and categoryId is resolved, since the
            // related-movies request reads categoryId.
            loadMovieDetails()

            setInfoVisibility(true)

            binding.run {
                btnTrailer?.setOnClickListener(this@MovieDetailActivity)
                tvPlayList?.setOnClickListener(this@MovieDetailActivity)
                tvPlay?.setOnClickListener(this@MovieDetailActivity)
                includeTopDetails?.root?.setOnClickListener(this@MovieDetailActivity)
                includeTopDetails?.ivPlay?.setOnClickListener(this@MovieDetailActivity)
                ivMainBack?.setOnClickListener(this@MovieDetailActivity)
                includeAppBar?.ivBack?.setOnClickListener(this@MovieDetailActivity)
                includeInfo.ivFavouriteHeart?.setOnClickListener(this@MovieDetailActivity)
                includeFavPlaylistTrailerLayout?.run {
                    layoutPlay?.setOnClickListener(this@MovieDetailActivity)
                    layoutPlaylist.setOnClickListener(this@MovieDetailActivity)
                    layoutDownload.setOnClickListener(this@MovieDetailActivity)
                    layoutWatchTrailer.setOnClickListener(this@MovieDetailActivity)
                    layoutInfo.setOnClickListener(this@MovieDetailActivity)
                    layoutFavourite.setOnClickListener(this@MovieDetailActivity)
                    // The download row is shown only when downloads are enabled; the info row is
                    // always hidden here.
                    ViewUtils.show(layoutDownload, AppUtils.isDownloadEnabled())
                    ViewUtils.hide(layoutInfo, true)
                }
                includeTopDetails?.rlShadow?.background = WindowUtils.getBackgroundDrawable(this@MovieDetailActivity)

            }
        }
    }

    /**
     * Rebuilds the activity so the window setup and layout variant are applied again for the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        recreate()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.handlePermissionsResult(requestCode, permissions, grantResults, this, null)
    }

    /**
     * Sets focus and shows the loading state first, then seeds the backdrops with the cover and
     * asks the ViewModel for extras. The results come back through the observers registered in
     * onCreate.
     */
    fun loadMovieDetails() {
        // Set focus for play button
        binding.includeTopDetails?.ivPlay?.run {
            isFocusable = true
        }
        binding.includeTopDetails?.ivPlay?.requestFocus()

        binding.includeTopDetails?.run {
            tvMovieName.text = "${streamModel?.name ?: ""}"
        }
        ViewUtils.show(binding.includeInfo.progressBarDetailsLoading, true)

        binding.btnTrailer?.let { ViewUtils.hide(it, true) }

        setInfoVisibility(true)
        // On non-mobile devices, focus goes to the back button and related movies are requested.
        // Mobile devices skip the related list and focus tvPlay instead.
        if (!DeviceUtils.isMobile(this)) {

            binding.ivMainBack?.isFocusable = true
            binding.ivMainBack?.requestFocus()
            binding.ivMainBack?.requestFocusFromTouch()

            binding.progressBarRelatedVideos?.let { ViewUtils.show(it, true) }
            binding.recyclerView?.isNestedScrollingEnabled = false
            binding.recyclerView?.setHasFixedSize(false)

            viewModel.loadRelatedMovies(categoryId, contentType, "movie", 15)
        } else {
            binding.tvPlay?.requestFocus()

        }


        // Setup backdrop images
        backdropList.clear()
        streamModel?.let {
            if (!it.cover.isNullOrEmpty()) {
                backdropList.add(streamModel?.cover ?: "")
                setupBackdropPager()
            }
        }


        // Load additional movie data
        viewModel.loadMovieExtras(streamModel)
    }

    /**
     * Shows or hides both the details block and the info include together, and records the state
     * for later toggling.
     */
    fun setInfoVisibility(visible: Boolean) {
        binding.llMovieDetails?.let { ViewUtils.show(it, visible) }
        ViewUtils.show(binding.includeInfo.root, visible)
        isInfoVisible = visible
    }

    /** Fills the info rows from the movie's info; a row without a value stays hidden. */
    fun showInfo(model: StreamDataModel) {
        // Each text view's parent is the row that gets hidden, so a genre, director or other field
        // with an empty or null value leaves no blank row.
        binding.includeInfo.run {
            listOf(tvGenre to model.genre, tvDirector to model.director, tvCast to model.cast,
                tvReleaseDate to model.releaseDate, tvDuration to model.duration, tvDescription to model.plot
            ).forEach { (view, value) ->
                view.text = value
                ViewUtils.show(view.parent as View, !value.isNullOrEmpty())
            }
            // A comma decimal is converted first and the value is halved. For example, "7,5"
            // becomes 7.5, which gives 3.75 stars. The rating row shows only when the result is
            // above zero.
            ratingBar.rating = DeviceUtils.parseRating(model.rating?.replace(",", ".") ?: "") / 2
            ViewUtils.show(layoutRating, ratingBar.rating > 0f)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Opens the trailer string in YouTubePlayerActivity when there is one. Otherwise a
            // toast shows, but only if the error message resource is not empty.
            R.id.btnTrailer, R.id.layoutWatchTrailer -> {
                val trailerUrl = streamModel?.youtubeTrailer
                if (!trailerUrl.isNullOrEmpty()) {
                    val intent = Intent(this@MovieDetailActivity, YouTubePlayerActivity::class.java)
                    intent.putExtra("youtube_trailer", trailerUrl)
                    startActivity(intent)
                } else {
                    val message = getString(R.string.no_trailer_error)
                    if (message.isNotEmpty()) {
                        AppToast.make(3000, 3, this@MovieDetailActivity, message).show()
                    }
                }
            }

            R.id.ivBack, R.id.ivMainBack -> {
                // Routed through the dispatcher so that the callback registered in onCreate
                // decides what back does.
                onBackPressedDispatcher.onBackPressed()
            }
            R.id.ivPlay, R.id.layoutPlay, R.id.tvPlay -> {
                streamModel?.let {
                    // The one-time observer is attached before onPlay is called, so the emission
                    // that onPlay triggers is caught. The player is then opened with the whole
                    // model.
                    ViewUtils.observeOnce(viewModel.play, this) {
                        val intent = Intent(this@MovieDetailActivity, PlayerEventActivity::class.java)
                        intent.putExtra("streamModel", streamModel)
                        startActivity(intent)
                    }
                    // A null streamId is sent as an empty string.
                    viewModel.onPlay(it.streamId ?: "")
                }
            }
            R.id.layoutDownload -> {
                streamModel?.let { downloadHelper.startDownload(this, it, null) }
            }
            R.id.layoutInfo -> {
                isInfoVisible = !isInfoVisible
                setInfoVisibility(isInfoVisible)
            }
            R.id.layoutPlaylist, R.id.tvPlayList -> {
                streamModel?.let { popUpHelper.showPlaylistDialog(this, it, null, null) }
            }
            R.id.layoutFavourite, R.id.ivFavouriteHeart -> {
                // Passes the currently known state; the new state comes back through the favourite
                // observer.
                viewModel.toggleFavourite(isFavourite, streamModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume puts focus back on the play control: layoutPlay on non-mobile devices, with
        // both ad containers removed, or tvPlay on mobile.
        if (!DeviceUtils.isMobile(this)) {
            binding.includeFavPlaylistTrailerLayout?.layoutPlay?.isFocusable = true
            binding.includeFavPlaylistTrailerLayout?.layoutPlay?.requestFocus()


            binding.rlAds?.visibility = View.GONE
            binding.rlAds2?.visibility = View.GONE
        } else {
            binding.tvPlay?.isFocusable = true
            binding.tvPlay?.requestFocus()
        }
    }

    fun loadBackdrop() {
        try {
            // Loads only the first entry of backdropList into ivBackdrop, shows the view when the
            // load succeeds and hides it on error.
            binding.ivBackdrop?.let { imageView ->
                if (backdropList.isNotEmpty()) {
                    val imageUrl = backdropList[0]
                    if (imageUrl.isNotEmpty()) {
                        Picasso.get().load(imageUrl).into(imageView, object : Callback {
                            override fun onSuccess() {
                                ViewUtils.show(imageView, true)
                            }

                            override fun onError(e: Exception?) {
                                ViewUtils.hide(imageView, true)
                            }
                        })
                    } else {
                        loadBackdrop()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Force scroll to the next backdrop
     */
    fun scrollToNextBackdrop(position: Int) {
        try {
            if (backdropList.isNotEmpty()) {
                val nextItem = position + 1
                if (position == (backdropList.size - 1)) {
                    Log.i("MovieDetailActivity", position.toString())
                } else if (nextItem < backdropList.size) {
                    binding.includeTopDetails?.viewPager?.setCurrentItem(nextItem, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up the backdrop pager and its indicator
     */
    fun setupBackdropPager() {
        // Safe to call repeatedly: each call sets a new adapter over the shared list, clears the
        // old page listeners before adding one, and reattaches the indicator to the pager.
        try {
            binding.includeTopDetails?.run {
                viewPager?.run {
                    val onPageChangeListener = BackdropPageChangeListener()
                    adapter = BackdropAdapter(this@MovieDetailActivity, backdropList)
                    clearOnPageChangeListeners()
                    addOnPageChangeListener(onPageChangeListener)
                    binding.includeTopDetails?.indicator?.attachToPager(this, ViewPagerAttacher())
                    adapter?.notifyDataSetChanged()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Initialize YouTube trailer player
    fun initTrailerPlayer() {

        // The trailer is shown only when all four checks pass: "lockLol" is true (default true),
        // "enableMovieTrailer" is true (default false), DeviceUtils accepts trailers, and the
        // model has a non-empty trailer.
        if ((AppPreferences.preferences?.getBoolean("lockLol", true) ?: true) &&
            AppPreferences.preferences?.getBoolean("enableMovieTrailer", false) == true &&
            DeviceUtils.isTrailerSupported(true) &&
            streamModel?.youtubeTrailer?.isNotEmpty() == true) {
            // Labelled so the listener inside can reach the player view. Showing the player hides
            // the top details block and shows layoutPlay and tvName.
            binding.youtubePlayerView?.run trailerView@{
                ViewUtils.show(this, true)
                binding.includeTopDetails?.root?.let {
                    ViewUtils.hide(it, true)
                }
                binding.includeFavPlaylistTrailerLayout?.layoutPlay?.let {
                    ViewUtils.show(it, true)
                }
                ViewUtils.show(binding.tvName, true)
                // If a player is already ready, the trailer is loaded again. Otherwise the view is
                // added as a lifecycle observer and initialized, and the player arrives later in
                // onReady.
                youTubePlayer?.let {
                    // Load trailer video if player already initialized
                    val trailerUrl = streamModel?.youtubeTrailer ?: ""
                    it.loadVideo(trailerUrl, 0f)
                } ?: run {
                    // Initialize player if not already done
                    lifecycle.addObserver(this@trailerView)
                    trailerListener = object : AbstractYouTubePlayerListener() {
                        override fun onReady(youTubePlayer: YouTubePlayer) {
                            this@MovieDetailActivity.youTubePlayer = youTubePlayer
                            val autoPlay =
                                AppPreferences.preferences?.getBoolean("autoPlayMovieTrailer", false) ?: false
                            val trailerUrl = streamModel?.youtubeTrailer ?: ""

                            // When "autoPlayMovieTrailer" is true, loadVideo starts playback at
                            // once. Otherwise cueVideo only prepares the video without playing it.
                            if (autoPlay) {
                                youTubePlayer.loadVideo(trailerUrl, 0f)
                            } else {
                                youTubePlayer.cueVideo(trailerUrl, 0f)
                            }
                        }

                        // On any player error, the view is released and hidden and the top details
                        // block comes back, matching the no-trailer layout.
                        override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                            this@trailerView.release()
                            binding.includeTopDetails?.root?.let {
                                ViewUtils.show(it, true)
                            }
                            ViewUtils.hide(this@trailerView, true)
                        }
                    }

                    // Player controls are shown only when "showMovieTrailerControls" is true. The
                    // other IFrame parameters are fixed for every trailer.
                    val options =
                        IFramePlayerOptions.Builder()
                            .controls(
                                if (AppPreferences.preferences?.getBoolean("showMovieTrailerControls", false) == true) 1 else 0
                            )
                            .rel(0)
                            .ivLoadPolicy(3)
                            .ccLoadPolicy(1)
                            .build()

                    initialize(trailerListener!!, true, options)
                }
            }
        } else {
            // This is the no-trailer layout: the top details block is visible, and the player,
            // layoutPlay and tvName are hidden.
            binding.run {
                includeTopDetails?.root?.let { ViewUtils.show(it, true) }
                youtubePlayerView?.let { ViewUtils.hide(it, true) }
                includeFavPlaylistTrailerLayout?.layoutPlay?.let { ViewUtils.hide(it, true) }
                ViewUtils.hide(tvName, true)
            }
        }
    }
}
