/*
 * Turns activity_series_detail into an ActivitySeriesDetailBinding in one pass: it inflates the
 * layout, resolves the top-level views and binds the three includes along the way. The favourites
 * include goes through its own bind method. The info and progress includes are assembled here
 * inside run blocks, which return only their finished bindings. Everything is then handed
 * positionally to the ActivitySeriesDetailBinding constructor, so the order of the arguments, not
 * the order of the lookups, must match that class. A missing required view stops inflation at the
 * first failing lookup, in the order the lookups appear here.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.xtream.millertv.store.R
import databinding.ActivitySeriesDetailBinding
import databinding.IncludeFavPlaylistTrailerLayoutBinding
import databinding.IncludeInfoLayoutBinding
import app.databinding.dns.IncludeProgressBarBinding
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Builds ActivitySeriesDetailBinding by hand from activity_series_detail. Lookups followed by a
 * throw are required and fail with a NullPointerException naming the missing resource. The others
 * may be null, and the activity reaches those views with ?.
 */
object SeriesDetailActivityBindingInflater : (LayoutInflater) -> ActivitySeriesDetailBinding {
    /**
     * Because the object is a function type, it can be passed wherever a (LayoutInflater) ->
     * ActivitySeriesDetailBinding factory is expected. Each call inflates and binds a fresh
     * hierarchy.
     */
    override fun invoke(inflater: LayoutInflater): ActivitySeriesDetailBinding {
        // Inflated without a parent and not attached; the caller decides where the root goes.
        val view = inflater.inflate(R.layout.activity_series_detail, null, false)
        ViewBindings.findChildViewById(view, R.id.adGroup) as ConstraintLayout?
        val castRecyclerView = ViewBindings.findChildViewById(view, R.id.castRecyclerView) as RecyclerView?
        val includeFavPlaylistTrailerLayout =
            ViewBindings.findChildViewById<View>(view, R.id.includeFavPlaylistTrailerLayout)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.includeFavPlaylistTrailerLayout)))
        // The favourites, playlist and trailer include is required and is bound through its own
        // binding class.
        val favPlaylistTrailerBinding = IncludeFavPlaylistTrailerLayoutBinding.bind(includeFavPlaylistTrailerLayout)

        // The info include is bound inside run so its lookups stay local; only the finished
        // IncludeInfoLayoutBinding leaves the block.
        val infoBinding = run {
            // The info include is required. Without it, the NullPointerException names the id in
            // the package:type/entry form that getResourceName returns.
            val includeInfoLayout = ViewBindings.findChildViewById<View>(view, R.id.includeInfoLayout)
                ?: throw
                    NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                        R.id.includeInfoLayout)))

            // The result is not kept; this lookup only enforces that infoInnerView exists inside
            // the info layout.
            ViewBindings.findChildViewById(includeInfoLayout, R.id.infoInnerView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.infoInnerView)))

            ViewBindings.findChildViewById(includeInfoLayout, R.id.ivFavouriteHeart) as ImageView?
            val layoutCast = ViewBindings.findChildViewById(includeInfoLayout, R.id.layoutCast) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.layoutCast))
                )

            // Like every lookup in this block, this one searches under includeInfoLayout, so the
            // ids only need to exist inside the include. The result is kept as a plain View, so
            // any view type passes.
            val layoutDescription = ViewBindings.findChildViewById<View>(includeInfoLayout, R.id.layoutDescription)
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.layoutDescription))
                )

            // Each row container below must exist and be a LinearLayout. A wrong type fails at the
            // as cast with ClassCastException, and an absent view fails at the throw.
            val layoutDirector = ViewBindings.findChildViewById(includeInfoLayout, R.id.layoutDirector) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(R.id.layoutDirector)))

            // The duration row and the text view tvDuration are separate required lookups, and the
            // binding receives both.
            val layoutDuration = ViewBindings.findChildViewById(includeInfoLayout, R.id.layoutDuration) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.layoutDuration)))

            // layoutGenre and tvGenre are checked independently; both are required and are passed
            // to the binding side by side.
            val layoutGenre = ViewBindings.findChildViewById(includeInfoLayout, R.id.layoutGenre) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.layoutGenre)))

            // layoutRating is the LinearLayout row and ratingBar is a separate RatingBar lookup;
            // the binding gets both.
            val layoutRating = ViewBindings.findChildViewById(includeInfoLayout, R.id.layoutRating) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.layoutRating)))

            // Here the cast and the null check share one expression, so a missing release-date row
            // throws before the root cast below runs.
            val layoutReleaseDate = ViewBindings.findChildViewById(includeInfoLayout,
                R.id.layoutReleaseDate) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(R.id.layoutReleaseDate)))

            // The include root must be a RelativeLayout, otherwise this cast throws
            // ClassCastException.
            val layoutIncludeInfoLayout = includeInfoLayout as RelativeLayout
            // plotText is looked up without a check. The next lookup only enforces that
            // progressBarDetailsLoading exists.
            ViewBindings.findChildViewById(includeInfoLayout, R.id.plotText) as TextView?
            ViewBindings.findChildViewById(includeInfoLayout, R.id.progressBarDetailsLoading) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.progressBarDetailsLoading)))

            // Must be a RatingBar; any other widget type under this id throws ClassCastException.
            val ratingBar = ViewBindings.findChildViewById(includeInfoLayout, R.id.ratingBar) as RatingBar?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.ratingBar)))

            // From here, the text views tvCast through tvReleaseDate are all required TextViews,
            // each placed into the binding in the order the constructor call lists them.
            val tvCast = ViewBindings.findChildViewById(includeInfoLayout, R.id.tvCast) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.tvCast)))

            // tvDescription and layoutDescription are checked independently; one of them existing
            // does not satisfy the other.
            val tvDescription = ViewBindings.findChildViewById(includeInfoLayout, R.id.tvDescription) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.tvDescription)))

            // tvDirector goes to the binding right after tvDescription, matching the constructor
            // call at the end of this block.
            val tvDirector = ViewBindings.findChildViewById(includeInfoLayout, R.id.tvDirector) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.tvDirector)))

            // tvDuration is passed after tvDirector and before tvGenre.
            val tvDuration = ViewBindings.findChildViewById(includeInfoLayout, R.id.tvDuration) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.tvDuration)))

            // tvGenre must be a TextView; it is the fifth of the text views passed after
            // ratingBar.
            val tvGenre = ViewBindings.findChildViewById(includeInfoLayout, R.id.tvGenre) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.tvGenre)))

            // The result is not kept; this lookup only enforces that tv_no_Detail_found exists.
            ViewBindings.findChildViewById(includeInfoLayout, R.id.tv_no_Detail_found) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.tv_no_Detail_found)))

            ViewBindings.findChildViewById(includeInfoLayout, R.id.tvPlotReadMore) as TextView?
            val tvReleaseDate = ViewBindings.findChildViewById(includeInfoLayout, R.id.tvReleaseDate) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeInfoLayout.resources.getResourceName(
                    R.id.tvReleaseDate)))

            // Arguments are positional and must follow the IncludeInfoLayoutBinding parameter
            // order. That order is the root, then the cast, description, director, duration,
            // genre, rating and release date rows, then the rating bar and the text views.
            IncludeInfoLayoutBinding(layoutIncludeInfoLayout, layoutCast, layoutDescription, layoutDirector, layoutDuration,
                layoutGenre, layoutRating, layoutReleaseDate, ratingBar, tvCast, tvDescription, tvDirector,
                tvDuration,
                tvGenre, tvReleaseDate)
        }

        // The progress include is resolved in its own run block, so only the
        // IncludeProgressBarBinding escapes. The include's root must be a LinearLayout, otherwise
        // the cast throws.
        val progressBinding = run {
            val includeProgressBar = ViewBindings.findChildViewById<View>(view, R.id.includeProgressBar)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.includeProgressBar)))

            // The include root is itself the progress layout, so the same view is passed for both
            // constructor arguments.
            val progressLayout = includeProgressBar as LinearLayout
            IncludeProgressBarBinding(progressLayout, progressLayout)
        }

        // Required views fail here, at inflation, rather than at first use in the activity.
        val indicator = ViewBindings.findChildViewById(view, R.id.indicator) as ScrollingPagerIndicator?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.indicator)))
        // ivDown, ivMainBack, ivPlay and ivSort must each be an ImageView; if one is absent or of
        // another type, inflation stops.
        val ivDown = ViewBindings.findChildViewById(view, R.id.ivDown) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.ivDown)))
        // ivMainBack is required, so a layout variant without it cannot be inflated through this
        // object.
        val ivMainBack = ViewBindings.findChildViewById(view, R.id.ivMainBack) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.ivMainBack)))
        // ivPlay is required in the same way, and its type must be ImageView, not just any View.
        val ivPlay = ViewBindings.findChildViewById(view, R.id.ivPlay) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.ivPlay)))
        // ivSort is the last required image view; ivType after it is optional.
        val ivSort = ViewBindings.findChildViewById(view, R.id.ivSort) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.ivSort)))
        // ivType has no throw, so the binding receives null when the layout lacks it.
        // layoutBackDrop on the next line works the same way.
        val ivType = ViewBindings.findChildViewById(view, R.id.ivType) as ImageView?
        val layoutBackDrop = ViewBindings.findChildViewById(view, R.id.layoutBackDrop) as RelativeLayout?
        ViewBindings.findChildViewById(view, R.id.ll_details) as LinearLayout?
        ViewBindings.findChildViewById<View>(view, R.id.ll_other_data)
            ?: throw
                // The throw makes ll_other_data required even though its reference is not kept, so
                // removing it from the layout makes inflation fail.
                NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ll_other_data)))
        // llSeasonFocus must be a LinearLayout. seasonTitleView, looked up after the ads
        // containers, is kept as a plain View, like layoutDescription.
        val llSeasonFocus = ViewBindings.findChildViewById(view, R.id.llSeasonFocus) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.llSeasonFocus)))
        ViewBindings.findChildViewById(view, R.id.nested_other_data) as NestedScrollView?
        ViewBindings.findChildViewById(view, R.id.progressBarView) as LinearLayout?
        val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.recyclerView)))
        // rlAds, rlAds2, rlShadow, rlSideShadow and scrollView are optional. The activity reaches
        // rlShadow and rlSideShadow through ?. and hands the ads containers to loadAds as they
        // are.
        val rlAds = ViewBindings.findChildViewById(view, R.id.rlAds) as RelativeLayout?
        val rlAds2 = ViewBindings.findChildViewById(view, R.id.rlAds2) as RelativeLayout?
        val rlShadow = ViewBindings.findChildViewById(view, R.id.rlShadow) as RelativeLayout?
        val rlSideShadow = ViewBindings.findChildViewById(view, R.id.rlSideShadow) as RelativeLayout?
        val scrollView = ViewBindings.findChildViewById(view, R.id.scrollView) as ScrollView?
        val seasonTitleView = ViewBindings.findChildViewById<View>(view, R.id.seasonTitleView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.seasonTitleView)))
        // The episode-name, no-data, season-title and series-name text views are all required
        // TextViews.
        val tvCurrentEpisodeName = ViewBindings.findChildViewById(view, R.id.tvCurrentEpisodeName) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.tvCurrentEpisodeName)))
        ViewBindings.findChildViewById(view, R.id.tv_episode) as TextView?
        val tvNoDataFound = ViewBindings.findChildViewById(view, R.id.tvNoDataFound) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.tvNoDataFound)))
        // tvSeasonTitle and seasonTitleView are distinct ids; both are required and both reach the
        // binding.
        val tvSeasonTitle = ViewBindings.findChildViewById(view, R.id.tvSeasonTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.tvSeasonTitle)))
        // tvSeriesName is required and is passed to the binding just before viewPager.
        val tvSeriesName = ViewBindings.findChildViewById(view, R.id.tvSeriesName) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.tvSeriesName)))
        ViewBindings.findChildViewById(view, R.id.tv_session) as TextView?
        ViewBindings.findChildViewById(view, R.id.tv_youtube_trailer) as TextView?
        val viewPager = ViewBindings.findChildViewById(view, R.id.viewPager) as ViewPager?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.viewPager)))
        // The root passed below must be a RelativeLayout, and the constructor takes the views
        // positionally in the listed order.
        val youtubePlayerView = ViewBindings.findChildViewById(view, R.id.youtubePlayerView) as YouTubePlayerView?

        return ActivitySeriesDetailBinding(view as RelativeLayout, castRecyclerView,
            favPlaylistTrailerBinding, infoBinding, progressBinding, indicator,
            ivDown, ivMainBack, ivPlay, ivSort, ivType, layoutBackDrop,
            llSeasonFocus, recyclerView, rlAds, rlAds2,
            rlShadow, rlSideShadow, scrollView, seasonTitleView,
            tvCurrentEpisodeName, tvNoDataFound, tvSeasonTitle, tvSeriesName, viewPager,
            youtubePlayerView)
    }
}
