/*
 * Builds the movie screen's binding from an already inflated root through bind, finding every view
 * once. Optional views are found with ViewBindings.findChildViewById and stay null when the layout
 * lacks them. Only the name and the info block use the required lookup. The app bar, top details
 * and action sections are bound only when their container exists, so callers must null-check them
 * before reaching their fields. TopDetails is the nested binding of the top section; once its
 * container is found, each of its views uses the required lookup.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.databinding.dns.AppBarBinding;
import app.databinding.dns.RequiredViews;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.xtream.millertv.store.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * The movie screen (activity_movie_new_detail). Only the name and the info block are required;
 * every other view may be absent and is then null (those fields carry no annotation).
 */
public final class ActivityMovieNewDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;
  public final AppBarBinding includeAppBar;
  public final TopDetails includeTopDetails;
  @NonNull
  public final IncludeInfoLayoutBinding includeInfo;
  public final IncludeFavPlaylistTrailerLayoutBinding includeFavPlaylistTrailerLayout;
  @NonNull
  public final TextView tvName;
  public final TextView tvPlay;
  public final TextView tvPlayList;
  public final TextView btnTrailer;
  public final ImageView ivMainBack;
  public final ImageView ivPoster;
  public final ImageView ivBackdrop;
  public final LinearLayout llMovieDetails;
  public final ProgressBar progressBarRelatedVideos;
  public final RecyclerView recyclerView;
  public final RelativeLayout rlAds;
  public final RelativeLayout rlAds2;
  public final YouTubePlayerView youtubePlayerView;

  private ActivityMovieNewDetailBinding(@NonNull RelativeLayout root) {
    this.root = root;
    // findChildViewById searches the root's descendants. An included layout's root, found by its
    // include id, is then passed to that include's own binding.
    View appBar = ViewBindings.findChildViewById(root, R.id.includeAppBar);
    includeAppBar = appBar != null ? AppBarBinding.bind(appBar) : null;
    // The type is inferred from the variable, so a view of a different class under this id throws
    // ClassCastException here.
    RelativeLayout topDetails = ViewBindings.findChildViewById(root, R.id.includeTopDetails);
    includeTopDetails = topDetails != null ? new TopDetails(topDetails) : null;
    // Bound straight away with no null check, matching its @NonNull field.
    includeInfo = IncludeInfoLayoutBinding.bind(RequiredViews.find(root, R.id.includeInfo));
    View actions = ViewBindings.findChildViewById(root, R.id.includeFavPlaylistTrailerLayout);
    includeFavPlaylistTrailerLayout = actions != null ? IncludeFavPlaylistTrailerLayoutBinding.bind(actions) : null;
    tvName = RequiredViews.find(root, R.id.tvName);
    tvPlay = ViewBindings.findChildViewById(root, R.id.tvPlay);
    tvPlayList = ViewBindings.findChildViewById(root, R.id.tvPlayList);
    btnTrailer = ViewBindings.findChildViewById(root, R.id.btnTrailer);
    ivMainBack = ViewBindings.findChildViewById(root, R.id.ivMainBack);
    ivPoster = ViewBindings.findChildViewById(root, R.id.ivPoster);
    ivBackdrop = ViewBindings.findChildViewById(root, R.id.ivBackdrop);
    llMovieDetails = ViewBindings.findChildViewById(root, R.id.llMovieDetails);
    progressBarRelatedVideos = ViewBindings.findChildViewById(root, R.id.progressBarRelatedVideos);
    recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
    rlAds = ViewBindings.findChildViewById(root, R.id.rlAds);
    rlAds2 = ViewBindings.findChildViewById(root, R.id.rlAds2);
    youtubePlayerView = ViewBindings.findChildViewById(root, R.id.youtubePlayerView);
  }

  @NonNull
  public static ActivityMovieNewDetailBinding bind(@NonNull View view) {
    // The cast requires the passed view to be a RelativeLayout.
    return new ActivityMovieNewDetailBinding((RelativeLayout) view);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /** The backdrop pager at the top, with its indicator, shadow, play button and title. */
  public static final class TopDetails implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ScrollingPagerIndicator indicator;
    @NonNull
    public final RelativeLayout rlShadow;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final TextView tvMovieName;

    /**
     * Package-private, so only the outer binding builds it, and only after the top container has
     * been found.
     */
    TopDetails(@NonNull RelativeLayout root) {
      this.root = root;
      // Every view in this section uses the required lookup, unlike the optional views of the
      // outer binding.
      viewPager = RequiredViews.find(root, R.id.viewPager);
      indicator = RequiredViews.find(root, R.id.indicator);
      rlShadow = RequiredViews.find(root, R.id.rlShadow);
      ivPlay = RequiredViews.find(root, R.id.ivPlay);
      tvMovieName = RequiredViews.find(root, R.id.tvMovieName);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      // Returns the top section's container, not the screen's root.
      return root;
    }
  }
}
