/*
 * Binds the details block of a series or movie. Its fifteen required views come either from bind
 * or from a caller using the public constructor. In both cases the constructor itself looks up
 * ivFavouriteHeart and progressBarDetailsLoading under root with ViewBindings.findChildViewById.
 * Those two fields are therefore filled whenever the layout has them, and are null otherwise. bind
 * casts the given view to RelativeLayout and finds each other child by id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.dns.RequiredViews;
import com.xtream.millertv.store.R;

/**
 * The details block of a series or movie: cast, description, director, duration, genre, rating
 * and release date rows.
 */
public final class IncludeInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;
  @NonNull
  public final LinearLayout layoutCast;
  /**
   * Typed as a plain View, unlike the other layout rows.
   */
  @NonNull
  public final View layoutDescription;
  @NonNull
  public final LinearLayout layoutDirector;
  @NonNull
  public final LinearLayout layoutDuration;
  @NonNull
  public final LinearLayout layoutGenre;
  @NonNull
  public final LinearLayout layoutRating;
  @NonNull
  public final LinearLayout layoutReleaseDate;
  @NonNull
  public final RatingBar ratingBar;
  @NonNull
  public final TextView tvCast;
  @NonNull
  public final TextView tvDescription;
  @NonNull
  public final TextView tvDirector;
  @NonNull
  public final TextView tvDuration;
  @NonNull
  public final TextView tvGenre;
  @NonNull
  public final TextView tvReleaseDate;
  /** Looked up here: the heart may be absent (then null); the movie screen reads both. */
  public final ImageView ivFavouriteHeart;
  /**
   * Null when the layout has no loading spinner; check before showing or hiding it.
   */
  public final ProgressBar progressBarDetailsLoading;

  /**
   * Public and positional: the fifteen arguments must follow this order. The two optional views
   * are not parameters and are found from root below.
   */
  public IncludeInfoLayoutBinding(@NonNull RelativeLayout root, @NonNull LinearLayout layoutCast,
      @NonNull View layoutDescription, @NonNull LinearLayout layoutDirector,
      @NonNull LinearLayout layoutDuration, @NonNull LinearLayout layoutGenre,
      @NonNull LinearLayout layoutRating, @NonNull LinearLayout layoutReleaseDate,
      @NonNull RatingBar ratingBar, @NonNull TextView tvCast, @NonNull TextView tvDescription,
      @NonNull TextView tvDirector, @NonNull TextView tvDuration, @NonNull TextView tvGenre,
      @NonNull TextView tvReleaseDate) {
    this.root = root;
    this.layoutCast = layoutCast;
    this.layoutDescription = layoutDescription;
    this.layoutDirector = layoutDirector;
    this.layoutDuration = layoutDuration;
    this.layoutGenre = layoutGenre;
    this.layoutRating = layoutRating;
    this.layoutReleaseDate = layoutReleaseDate;
    this.ratingBar = ratingBar;
    this.tvCast = tvCast;
    this.tvDescription = tvDescription;
    this.tvDirector = tvDirector;
    this.tvDuration = tvDuration;
    this.tvGenre = tvGenre;
    this.tvReleaseDate = tvReleaseDate;
    // These run after root is assigned and search its descendants; either result is null when no
    // child has the id.
    ivFavouriteHeart = ViewBindings.findChildViewById(root, R.id.ivFavouriteHeart);
    progressBarDetailsLoading = ViewBindings.findChildViewById(root, R.id.progressBarDetailsLoading);
  }

  @NonNull
  public static IncludeInfoLayoutBinding bind(@NonNull View view) {
    // The view must be the include's RelativeLayout root, or the cast throws before any lookup.
    return new IncludeInfoLayoutBinding((RelativeLayout) view,
        RequiredViews.find(view, R.id.layoutCast), RequiredViews.find(view, R.id.layoutDescription),
        RequiredViews.find(view, R.id.layoutDirector), RequiredViews.find(view, R.id.layoutDuration),
        RequiredViews.find(view, R.id.layoutGenre), RequiredViews.find(view, R.id.layoutRating),
        RequiredViews.find(view, R.id.layoutReleaseDate), RequiredViews.find(view, R.id.ratingBar),
        RequiredViews.find(view, R.id.tvCast), RequiredViews.find(view, R.id.tvDescription),
        RequiredViews.find(view, R.id.tvDirector), RequiredViews.find(view, R.id.tvDuration),
        RequiredViews.find(view, R.id.tvGenre), RequiredViews.find(view, R.id.tvReleaseDate));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
