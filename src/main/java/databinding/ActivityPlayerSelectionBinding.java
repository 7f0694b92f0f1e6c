/*
 * Holds the views of the player-selection screen so an activity can reach them without its own
 * lookups. A caller builds it with inflate, or with bind on a view it already has. bind finds each
 * child by id. rlAds2 is looked up with ViewBindings.findChildViewById, which returns null when no
 * child has that id, and every other child goes through RequiredViews.find. The included app bar
 * is wrapped in its own AppBarBinding, so its inner views are reached through includeAppBar.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.dns.AppBarBinding;
import app.databinding.dns.RequiredViews;

import com.xtream.millertv.store.R;

/** Views of activity_player_selection: one spinner per content type. */
public final class ActivityPlayerSelectionBinding implements ViewBinding {

  /**
   * The layout's top view; bind casts it to LinearLayout, so a layout with another root type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /** The catch-up row; hidden unless the M3U login shows it. */
  @NonNull
  public final LinearLayout catchupSpinnerView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Null when the inflated layout has no child with id rlAds2; check it before use.
   */
  @Nullable
  public final RelativeLayout rlAds2;

  @NonNull
  public final Spinner spinnerCatchUp;

  @NonNull
  public final Spinner spinnerLive;

  @NonNull
  public final Spinner spinnerMovie;

  @NonNull
  public final Spinner spinnerSeries;

  /**
   * Private: instances come only from bind, which passes the found views in this order.
   */
  private ActivityPlayerSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout catchupSpinnerView, @NonNull AppBarBinding includeAppBar,
      @NonNull RelativeLayout rlAds, @Nullable RelativeLayout rlAds2,
      @NonNull Spinner spinnerCatchUp, @NonNull Spinner spinnerLive, @NonNull Spinner spinnerMovie,
      @NonNull Spinner spinnerSeries) {
    this.rootView = rootView;
    this.catchupSpinnerView = catchupSpinnerView;
    this.includeAppBar = includeAppBar;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.spinnerCatchUp = spinnerCatchUp;
    this.spinnerLive = spinnerLive;
    this.spinnerMovie = spinnerMovie;
    this.spinnerSeries = spinnerSeries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach getRoot() itself,
    // for example with setContentView.
    return bind(inflater.inflate(R.layout.activity_player_selection, null, false));
  }

  @NonNull
  public static ActivityPlayerSelectionBinding bind(@NonNull View rootView) {
    // The arguments match the constructor by position only, and four of them are Spinners, so
    // swapping two spinner lookups still compiles but binds the wrong views.
    return new ActivityPlayerSelectionBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.catchupSpinnerView),
        AppBarBinding.bind(RequiredViews.find(rootView, R.id.includeAppBar)),
        RequiredViews.find(rootView, R.id.rlAds),
        ViewBindings.findChildViewById(rootView, R.id.rlAds2),
        RequiredViews.find(rootView, R.id.spinnerCatchUp),
        RequiredViews.find(rootView, R.id.spinnerLive),
        RequiredViews.find(rootView, R.id.spinnerMovie),
        RequiredViews.find(rootView, R.id.spinnerSeries));
  }
}
