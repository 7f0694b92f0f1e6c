/*
 * Bundles the parental-control screen's views: the app bar, a TabLayout and a ViewPager, and two
 * ad containers, each stored as passed with no lookup of its own. The root is typed as a plain
 * View, so getRoot gives no layout-specific type.
 */
package app.databinding.dns;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Views of activity_parental_control; ParentalControlActivityBindingInflater builds this. */
public final class ParentalControlBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Nullable, unlike rlAds, so check it before use.
   */
  @Nullable
  public final RelativeLayout rlAds2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public ParentalControlBinding(@NonNull View rootView, @NonNull AppBarBinding includeAppBar,
      @NonNull RelativeLayout rlAds, @Nullable RelativeLayout rlAds2, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
