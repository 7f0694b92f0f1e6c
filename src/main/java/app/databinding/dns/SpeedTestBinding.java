/*
 * Gives the speed-test screen's views as fields: the test button, the ping, download and upload
 * text views, the chart container, the app bar and an ad container. Every field is non-null and
 * the constructor looks nothing up, so the caller must find each view before construction. getRoot
 * returns the root as a plain View.
 */
package app.databinding.dns;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of activity_speed_test; SpeedTestActivity builds this. */
public final class SpeedTestBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  /** The gauge needle. */
  @NonNull
  public final ImageView barSpeed;

  @NonNull
  public final TextView downText;

  @NonNull
  public final LinearLayout graphChart;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TextView pingText;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final Button testButton;

  @NonNull
  public final TextView uplText;

  /**
   * downText, pingText and uplText are all TextViews, so passing them in the wrong order still
   * compiles; check the order at each call.
   */
  public SpeedTestBinding(@NonNull View rootView, @NonNull ImageView barSpeed,
      @NonNull TextView downText, @NonNull LinearLayout graphChart, @NonNull AppBarBinding appBar,
      @NonNull TextView pingText, @NonNull RelativeLayout rlAds, @NonNull Button testButton,
      @NonNull TextView uplText) {
    this.rootView = rootView;
    this.barSpeed = barSpeed;
    this.downText = downText;
    this.graphChart = graphChart;
    this.appBar = appBar;
    this.pingText = pingText;
    this.rlAds = rlAds;
    this.testButton = testButton;
    this.uplText = uplText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
