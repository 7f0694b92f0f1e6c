package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
  /** Only some info layouts hold the heart; null where they don't. */
  public final ImageView ivFavouriteHeart;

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
    ivFavouriteHeart = ViewBindings.findChildViewById(root, R.id.ivFavouriteHeart);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
