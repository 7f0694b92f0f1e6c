/*
 * Binds the action row shown under a series or movie, from an included view. bind casts the view
 * to LinearLayout. It finds tvPlay and layoutTrailerActions with ViewBindings.findChildViewById,
 * so those two are null when missing. Every other child goes through RequiredViews.find. The
 * results are handed to the private constructor, which only stores them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.dns.RequiredViews;
import com.xtream.millertv.store.R;

/**
 * The row of actions under a series or movie: play, trailer, playlist, favourite, download and
 * info. layoutTrailerActions and tvPlay may be absent and are then null.
 */
public final class IncludeFavPlaylistTrailerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final LinearLayout layoutPlay;
  /**
   * Null when the included layout has no tvPlay; set its text only after a check.
   */
  public final TextView tvPlay;
  @NonNull
  public final LinearLayout layoutWatchTrailer;
  /**
   * The other view found with findChildViewById, so it too is null when absent.
   */
  public final LinearLayout layoutTrailerActions;
  @NonNull
  public final LinearLayout layoutPlaylist;
  @NonNull
  public final LinearLayout layoutFavourite;
  @NonNull
  public final ImageView ivFavourite;
  @NonNull
  public final LinearLayout layoutDownload;
  @NonNull
  public final LinearLayout layoutInfo;
  @NonNull
  public final LinearLayout layoutExtraAction;

  /**
   * Private: only bind builds instances, passing views in this positional order.
   */
  private IncludeFavPlaylistTrailerLayoutBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout layoutPlay, TextView tvPlay, @NonNull LinearLayout layoutWatchTrailer,
      LinearLayout layoutTrailerActions, @NonNull LinearLayout layoutPlaylist,
      @NonNull LinearLayout layoutFavourite, @NonNull ImageView ivFavourite,
      @NonNull LinearLayout layoutDownload, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutExtraAction) {
    this.root = root;
    this.layoutPlay = layoutPlay;
    this.tvPlay = tvPlay;
    this.layoutWatchTrailer = layoutWatchTrailer;
    this.layoutTrailerActions = layoutTrailerActions;
    this.layoutPlaylist = layoutPlaylist;
    this.layoutFavourite = layoutFavourite;
    this.ivFavourite = ivFavourite;
    this.layoutDownload = layoutDownload;
    this.layoutInfo = layoutInfo;
    this.layoutExtraAction = layoutExtraAction;
  }

  /**
   * The view must be the include's root, a LinearLayout, or the cast throws.
   */
  @NonNull
  public static IncludeFavPlaylistTrailerLayoutBinding bind(@NonNull View view) {
    // The arguments match the constructor by position; swapping two LinearLayout lookups would
    // compile but wire the wrong actions.
    return new IncludeFavPlaylistTrailerLayoutBinding((LinearLayout) view,
        RequiredViews.find(view, R.id.layoutPlay), ViewBindings.findChildViewById(view, R.id.tvPlay),
        RequiredViews.find(view, R.id.layoutWatchTrailer),
        ViewBindings.findChildViewById(view, R.id.layoutTrailerActions),
        RequiredViews.find(view, R.id.layoutPlaylist), RequiredViews.find(view, R.id.layoutFavourite),
        RequiredViews.find(view, R.id.ivFavourite), RequiredViews.find(view, R.id.layoutDownload),
        RequiredViews.find(view, R.id.layoutInfo), RequiredViews.find(view, R.id.layoutExtraAction));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
