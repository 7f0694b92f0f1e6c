/*
 * Holds the dashboard's views under a DrawerLayout root, split into the outer binding and two
 * nested ones. The constructor takes the inflated root and looks up the optional llDrawer. It then
 * finds the views with ids header and tabs and hands each to its nested class, whose constructor
 * resolves that part's own children. inflate is the only entry point, so all three bindings are
 * filled in one pass.
 */
package app.databinding.dns;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xtream.millertv.store.R;

/**
 * The dashboard (content_new_dashboard): header, section container, bottom tabs and the drawer
 * that holds the menu. ivRefresh and ivCast are absent here and stay null.
 */
public final class ContentNewDashboardBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout root;
  /**
   * The same object as root, exposed under a second name.
   */
  public final DrawerLayout drawer;
  public final FrameLayout llDrawer;
  /**
   * Never null: the constructor always builds it from the required header view.
   */
  @NonNull
  public final Header header;
  @NonNull
  public final Tabs tabs;

  private ContentNewDashboardBinding(@NonNull DrawerLayout root) {
    this.root = root;
    drawer = root;
    llDrawer = ViewBindings.findChildViewById(root, R.id.llDrawer);
    // Header and Tabs receive the found views as their roots and resolve their children from them.
    header = new Header(RequiredViews.find(root, R.id.header));
    tabs = new Tabs(RequiredViews.find(root, R.id.tabs));
  }

  @NonNull
  public static ContentNewDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the cast throws ClassCastException if the
    // layout's root is not a DrawerLayout.
    return new ContentNewDashboardBinding((DrawerLayout) inflater.inflate(R.layout.content_new_dashboard, null, false));
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  /** The top bar: section title, clock, search/sort group and the menu, VPN and cast icons. */
  public static final class Header implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final Group searchSortGroup;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ImageView ivSort;
    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final ImageView ivVpn;
    public final ImageView ivRefresh;
    public final ImageView ivCast;

    /**
     * Package-private, so only this package constructs a Header; eight views are required and two
     * optional.
     */
    Header(@NonNull LinearLayout root) {
      this.root = root;
      tvTitle = RequiredViews.find(root, R.id.tvTitle);
      tvTime = RequiredViews.find(root, R.id.tvTime);
      tvDate = RequiredViews.find(root, R.id.tvDate);
      // searchSortGroup is a ConstraintLayout Group, whose visibility applies to every view it
      // references.
      searchSortGroup = RequiredViews.find(root, R.id.searchSortGroup);
      ivSearch = RequiredViews.find(root, R.id.ivSearch);
      ivSort = RequiredViews.find(root, R.id.ivSort);
      ivMenu = RequiredViews.find(root, R.id.ivMenu);
      ivVpn = RequiredViews.find(root, R.id.ivVpn);
      ivRefresh = ViewBindings.findChildViewById(root, R.id.ivRefresh);
      ivCast = ViewBindings.findChildViewById(root, R.id.ivCast);
    }

    /**
     * Returns the header bar, not the drawer.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
      return root;
    }
  }

  /** The bottom tabs: home, movies, series, live (or playlist) and more. */
  public static final class Tabs implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout tabHome;
    @NonNull
    public final ImageView imgHome;
    @NonNull
    public final TextView txtHome;
    @NonNull
    public final LinearLayout tabMovies;
    @NonNull
    public final ImageView imgMovies;
    @NonNull
    public final TextView txtMovies;
    @NonNull
    public final LinearLayout tabSeries;
    @NonNull
    public final ImageView imgSeries;
    @NonNull
    public final TextView txtSeries;
    @NonNull
    public final LinearLayout tabLive;
    @NonNull
    public final ImageView imgLive;
    @NonNull
    public final TextView txtLive;
    @NonNull
    public final LinearLayout tabPlaylist;
    @NonNull
    public final ImageView imgPlaylist;
    @NonNull
    public final TextView txtPlaylist;
    @NonNull
    public final LinearLayout tabMore;
    @NonNull
    public final ImageView imgMenu;
    @NonNull
    public final TextView txtMore;

    /**
     * All eighteen views are required, six tabs with an icon and a label each; both tabLive and
     * tabPlaylist are required, so the layout must contain both.
     */
    Tabs(@NonNull LinearLayout root) {
      this.root = root;
      tabHome = RequiredViews.find(root, R.id.tabHome);
      imgHome = RequiredViews.find(root, R.id.imgHome);
      txtHome = RequiredViews.find(root, R.id.txtHome);
      tabMovies = RequiredViews.find(root, R.id.tabMovies);
      imgMovies = RequiredViews.find(root, R.id.imgMovies);
      txtMovies = RequiredViews.find(root, R.id.txtMovies);
      tabSeries = RequiredViews.find(root, R.id.tabSeries);
      imgSeries = RequiredViews.find(root, R.id.imgSeries);
      txtSeries = RequiredViews.find(root, R.id.txtSeries);
      tabLive = RequiredViews.find(root, R.id.tabLive);
      imgLive = RequiredViews.find(root, R.id.imgLive);
      txtLive = RequiredViews.find(root, R.id.txtLive);
      tabPlaylist = RequiredViews.find(root, R.id.tabPlaylist);
      imgPlaylist = RequiredViews.find(root, R.id.imgPlaylist);
      txtPlaylist = RequiredViews.find(root, R.id.txtPlaylist);
      tabMore = RequiredViews.find(root, R.id.tabMore);
      // The more tab's icon is imgMenu, not imgMore.
      imgMenu = RequiredViews.find(root, R.id.imgMenu);
      txtMore = RequiredViews.find(root, R.id.txtMore);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return root;
    }
  }
}
