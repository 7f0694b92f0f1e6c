/*
 * Binds activity_import through bind, which casts the root to LinearLayout and finds each view
 * once by id. extraView uses ViewBindings.findChildViewById, which returns null when the view is
 * absent, so a layout may leave it out. Every other view goes through RequiredViews.find, the
 * lookup this code uses for views it treats as mandatory. Fields are named differently from the
 * rows they show, so rely on each field's own comment when changing a row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.dns.RequiredViews;

import com.xtream.millertv.store.R;

/** Views of activity_import, shared by the Xtream, EPG and M3U import screens. */
public final class ActivityImportBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /** Block of the movie, series and live rows; the EPG import hides it. */
  @Nullable
  public final LinearLayout extraView;

  @NonNull
  public final LinearLayout liveContainer;

  /** Status of the movies row. */
  @NonNull
  public final TextView movieFlag;

  @NonNull
  public final ProgressBar pbLoadDownload;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvEpgStatus;

  /** Status of the series row. */
  @NonNull
  public final TextView tvMovie;

  @NonNull
  public final TextView tvMsg;

  /** Status of the live row. */
  @NonNull
  public final TextView tvSeries;

  /**
   * Private, so bind is the only path that builds this binding.
   */
  private ActivityImportBinding(@NonNull LinearLayout rootView, @Nullable LinearLayout extraView,
      @NonNull LinearLayout liveContainer, @NonNull TextView movieFlag,
      @NonNull ProgressBar pbLoadDownload, @NonNull ProgressBar pbLoading,
      @NonNull ProgressBar progressbar, @NonNull TextView tvDownload,
      @NonNull TextView tvEpgStatus, @NonNull TextView tvMovie, @NonNull TextView tvMsg,
      @NonNull TextView tvSeries) {
    this.rootView = rootView;
    this.extraView = extraView;
    this.liveContainer = liveContainer;
    this.movieFlag = movieFlag;
    this.pbLoadDownload = pbLoadDownload;
    this.pbLoading = pbLoading;
    this.progressbar = progressbar;
    this.tvDownload = tvDownload;
    this.tvEpgStatus = tvEpgStatus;
    this.tvMovie = tvMovie;
    this.tvMsg = tvMsg;
    this.tvSeries = tvSeries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, then handed to bind.
    return bind(inflater.inflate(R.layout.activity_import, null, false));
  }

  @NonNull
  public static ActivityImportBinding bind(@NonNull View rootView) {
    // The arguments must follow the constructor's order. Swapping two views of the same type, such
    // as two TextViews, would still compile but bind the wrong views.
    return new ActivityImportBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.extraView),
        RequiredViews.find(rootView, R.id.liveContainer),
        RequiredViews.find(rootView, R.id.movieFlag),
        RequiredViews.find(rootView, R.id.pbLoadDownload),
        RequiredViews.find(rootView, R.id.pbLoading),
        RequiredViews.find(rootView, R.id.progressbar),
        RequiredViews.find(rootView, R.id.tvDownload),
        RequiredViews.find(rootView, R.id.tvEpgStatus),
        RequiredViews.find(rootView, R.id.tvMovie),
        RequiredViews.find(rootView, R.id.tvMsg),
        RequiredViews.find(rootView, R.id.tvSeries));
  }
}
