/*
 * Gives the home screen typed, final references to the views of fragment_home, so callers never
 * search the hierarchy themselves. inflate builds the layout unattached, adds its root to the
 * parent only when asked, and hands that root to the private constructor. The constructor looks up
 * each child under the root through RequiredViews.find. The no-data area is an include and is
 * exposed as its own IncludeNoDataBinding rather than as a raw view. All fields are set once in
 * the constructor, so a binding always refers to the one hierarchy it was built from.
 */
package com.velbevel.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.databinding.dns.IncludeNoDataBinding;
import app.databinding.dns.RequiredViews;
import com.xtream.millertv.store.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * The dashboard's home section (fragment_home): the backdrop pager, then the rows of recent,
 * continue-watching, favourite and playlist items.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The inflated root. Every other field is found beneath it, and getRoot returns it.
   */
  @NonNull
  public final RelativeLayout root;
  @NonNull
  public final NestedScrollView outerNestedScrollView;
  @NonNull
  public final RelativeLayout backdropView;
  @NonNull
  public final ViewPager viewPager;
  @NonNull
  public final ScrollingPagerIndicator indicator;
  @NonNull
  public final LinearLayout llOuterRecentMovie;
  @NonNull
  public final RecyclerView recyclerViewRecentMovie;
  @NonNull
  public final LinearLayout llOuterRecentSeries;
  @NonNull
  public final RecyclerView recyclerViewRecentSeries;
  @NonNull
  public final LinearLayout recentWatchMovieView;
  @NonNull
  public final TextView textContinueWatch;
  @NonNull
  public final RecyclerView recyclerViewRecentWatchMovie;
  @NonNull
  public final LinearLayout recentWatchSeriesView;
  @NonNull
  public final RecyclerView recyclerViewRecentWatchSeries;
  @NonNull
  public final RecyclerView recyclerViewMoviefav;
  @NonNull
  public final LinearLayout llPlaylistView;
  @NonNull
  public final RecyclerView recyclerViewPlaylist;
  /**
   * Bound through IncludeNoDataBinding.bind on the include's root, so its inner views are reached
   * through this nested binding.
   */
  @NonNull
  public final IncludeNoDataBinding includeNoDataFoundView;

  /**
   * Private, so bindings come only from inflate. The lookups run in field order, one per id, all
   * under the given root.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout root) {
    this.root = root;
    outerNestedScrollView = RequiredViews.find(root, R.id.outerNestedScrollView);
    backdropView = RequiredViews.find(root, R.id.backdropView);
    viewPager = RequiredViews.find(root, R.id.viewPager);
    indicator = RequiredViews.find(root, R.id.indicator);
    llOuterRecentMovie = RequiredViews.find(root, R.id.llOuterRecentMovie);
    recyclerViewRecentMovie = RequiredViews.find(root, R.id.recyclerViewRecentMovie);
    llOuterRecentSeries = RequiredViews.find(root, R.id.llOuterRecentSeries);
    recyclerViewRecentSeries = RequiredViews.find(root, R.id.recyclerViewRecentSeries);
    recentWatchMovieView = RequiredViews.find(root, R.id.recentWatchMovieView);
    textContinueWatch = RequiredViews.find(root, R.id.textContinueWatch);
    recyclerViewRecentWatchMovie = RequiredViews.find(root, R.id.recyclerViewRecentWatchMovie);
    recentWatchSeriesView = RequiredViews.find(root, R.id.recentWatchSeriesView);
    recyclerViewRecentWatchSeries = RequiredViews.find(root, R.id.recyclerViewRecentWatchSeries);
    recyclerViewMoviefav = RequiredViews.find(root, R.id.recyclerViewMoviefav);
    llPlaylistView = RequiredViews.find(root, R.id.llPlaylistView);
    recyclerViewPlaylist = RequiredViews.find(root, R.id.recyclerViewPlaylist);
    includeNoDataFoundView = IncludeNoDataBinding.bind(RequiredViews.find(root, R.id.includeNoDataFoundView));
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast requires fragment_home's root to be a RelativeLayout, otherwise it throws
    // ClassCastException. Passing false lets parent supply layout params without attaching the
    // view.
    RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentHomeBinding(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
