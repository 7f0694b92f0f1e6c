/*
 * Carries the views of the series detail screen, already found by whoever calls the public
 * constructor. There is no bind or inflate here, so the caller decides which views exist. The
 * fields without @NonNull accept null, and code that reads them must check first. Three nested
 * bindings cover the included action row, the info block and the progress bar. getRoot returns the
 * RelativeLayout passed in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.databinding.dns.IncludeProgressBarBinding;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * The series screen (activity_series_detail), built by BindingInflater; the views it may leave
 * out are null (their fields carry no annotation).
 */
public final class ActivitySeriesDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;
  /**
   * May be null, like every unannotated field here; guard each use.
   */
  public final RecyclerView castRecyclerView;
  /**
   * Already bound by the caller; its own views are reached through it.
   */
  @NonNull
  public final IncludeFavPlaylistTrailerLayoutBinding includeFavPlaylistTrailerLayout;
  @NonNull
  public final IncludeInfoLayoutBinding includeInfoLayout;
  @NonNull
  public final IncludeProgressBarBinding includeProgressBar;
  @NonNull
  public final ScrollingPagerIndicator indicator;
  @NonNull
  public final ImageView ivDown;
  @NonNull
  public final ImageView ivMainBack;
  @NonNull
  public final ImageView ivPlay;
  @NonNull
  public final ImageView ivSort;
  /**
   * ivType, layoutBackDrop and the four ad and shadow layouts below may each be null.
   */
  public final ImageView ivType;
  public final RelativeLayout layoutBackDrop;
  @NonNull
  public final LinearLayout llSeasonFocus;
  @NonNull
  public final RecyclerView recyclerView;
  public final RelativeLayout rlAds;
  public final RelativeLayout rlAds2;
  public final RelativeLayout rlShadow;
  public final RelativeLayout rlSideShadow;
  /**
   * Null when the layout is built without a scroll container.
   */
  public final ScrollView scrollView;
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View seasonTitleView;
  @NonNull
  public final TextView tvCurrentEpisodeName;
  @NonNull
  public final TextView tvNoDataFound;
  @NonNull
  public final TextView tvSeasonTitle;
  @NonNull
  public final TextView tvSeriesName;
  @NonNull
  public final ViewPager viewPager;
  /**
   * Null when the screen has no trailer player; check before loading a video into it.
   */
  public final YouTubePlayerView youtubePlayerView;

  public ActivitySeriesDetailBinding(@NonNull RelativeLayout root,
      RecyclerView castRecyclerView,
      @NonNull IncludeFavPlaylistTrailerLayoutBinding includeFavPlaylistTrailerLayout,
      @NonNull IncludeInfoLayoutBinding includeInfoLayout,
      @NonNull IncludeProgressBarBinding includeProgressBar,
      @NonNull ScrollingPagerIndicator indicator,
      @NonNull ImageView ivDown,
      @NonNull ImageView ivMainBack,
      @NonNull ImageView ivPlay,
      @NonNull ImageView ivSort,
      ImageView ivType,
      RelativeLayout layoutBackDrop,
      @NonNull LinearLayout llSeasonFocus,
      @NonNull RecyclerView recyclerView,
      RelativeLayout rlAds,
      RelativeLayout rlAds2,
      RelativeLayout rlShadow,
      RelativeLayout rlSideShadow,
      ScrollView scrollView,
      @NonNull View seasonTitleView,
      @NonNull TextView tvCurrentEpisodeName,
      @NonNull TextView tvNoDataFound,
      @NonNull TextView tvSeasonTitle,
      @NonNull TextView tvSeriesName,
      @NonNull ViewPager viewPager,
      YouTubePlayerView youtubePlayerView) {
    this.root = root;
    this.castRecyclerView = castRecyclerView;
    this.includeFavPlaylistTrailerLayout = includeFavPlaylistTrailerLayout;
    this.includeInfoLayout = includeInfoLayout;
    this.includeProgressBar = includeProgressBar;
    this.indicator = indicator;
    this.ivDown = ivDown;
    this.ivMainBack = ivMainBack;
    this.ivPlay = ivPlay;
    this.ivSort = ivSort;
    this.ivType = ivType;
    this.layoutBackDrop = layoutBackDrop;
    this.llSeasonFocus = llSeasonFocus;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.rlShadow = rlShadow;
    this.rlSideShadow = rlSideShadow;
    this.scrollView = scrollView;
    this.seasonTitleView = seasonTitleView;
    this.tvCurrentEpisodeName = tvCurrentEpisodeName;
    this.tvNoDataFound = tvNoDataFound;
    this.tvSeasonTitle = tvSeasonTitle;
    this.tvSeriesName = tvSeriesName;
    this.viewPager = viewPager;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Returns the RelativeLayout given to the constructor.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
