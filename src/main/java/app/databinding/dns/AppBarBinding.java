/*
 * Wraps any app bar view a screen includes and looks up every id it knows beneath it through
 * ViewBindings.findChildViewById, so binding never fails on a missing child and that child's field
 * stays null. Alias fields are plain copies of one lookup's result, so an alias and its source are
 * null together. The class and its constructor are open to subclasses, and bind is the usual
 * entry.
 */
package app.databinding.dns;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xtream.millertv.store.R;

/**
 * The app bar include shared by the screens. Each screen's app bar layout holds the views it
 * uses; a view its layout leaves out stays null here. The screens name the same view in several
 * ways (ivBack, btnBack, backButton, imgBack; tvTitle, title, textTitle, titleText...), so those fields point at one view.
 */
public class AppBarBinding implements ViewBinding {
  /**
   * Always the view passed to bind; appBarLayout refers to the same object.
   */
  @NonNull
  public final View root;
  public final View appBarLayout;
  public final ImageView ivBack;
  public final ImageView btnBack;
  public final ImageView backButton;
  public final ImageView imgBack;
  public final TextView tvTitle;
  public final TextView title;
  public final TextView textTitle;
  public final TextView titleText;
  public final ImageView ivAdd;
  public final ImageView btnAdd;
  public final TextView tvAddUser;
  public final ImageView ivHelp;
  public final ImageView btnHelp;
  public final ImageView actionButton;
  public final ImageView dialogButton;
  public final TextView textVersion;
  public final TextView textBuild;
  public final ImageView ivHome;
  public final ImageView ivMenu;
  public final ImageView menuIcon;
  public final ImageView menuButton;
  public final ImageView ivFilter;
  public final ImageView filterIcon;
  public final View llSort;
  public final ImageView ivSort;
  public final ImageView sortButton;
  public final View layoutGrid;
  public final TextView tvRadioTitle;
  public final View clTitle;
  public final View clActions;
  public final View searchLayout;
  public final EditText etSearch;
  public final EditText searchEditText;
  public final ImageView ivSearch;
  public final ImageView searchIcon;
  public final ImageView ivFinalSearch;
  public final ImageView ivSearchCancel;
  public final ImageView clearSearchButton;
  public final ImageView ivGridView;
  public final ImageView gridIcon;
  public final ImageView gridViewButton;
  public final ImageView gridButton;
  public final ImageView ivListView;
  public final ImageView listIcon;
  public final ImageView listViewButton;

  protected AppBarBinding(@NonNull View root) {
    this.root = root;
    appBarLayout = root;
    // Every alias must be assigned after the field it copies; Java rejects reading a final field
    // before its assignment, so a reordering breaks the build rather than silently copying null.
    ivBack = ViewBindings.findChildViewById(root, R.id.ivBack);
    btnBack = ivBack;
    backButton = ivBack;
    imgBack = ivBack;
    tvTitle = ViewBindings.findChildViewById(root, R.id.tvTitle);
    title = tvTitle;
    textTitle = tvTitle;
    titleText = tvTitle;
    ivAdd = ViewBindings.findChildViewById(root, R.id.ivAdd);
    btnAdd = ivAdd;
    tvAddUser = ViewBindings.findChildViewById(root, R.id.tvAddUser);
    ivHelp = ViewBindings.findChildViewById(root, R.id.ivHelp);
    btnHelp = ivHelp;
    // dialogButton is its own lookup, not an alias of ivHelp or any other icon.
    dialogButton = ViewBindings.findChildViewById(root, R.id.dialogButton);
    textVersion = ViewBindings.findChildViewById(root, R.id.textVersion);
    textBuild = ViewBindings.findChildViewById(root, R.id.textBuild);
    ivHome = ViewBindings.findChildViewById(root, R.id.ivHome);
    // ivMenu is separate from menuIcon, which below copies ivBack; a bar that has both ids gives
    // two different views.
    ivMenu = ViewBindings.findChildViewById(root, R.id.ivMenu);
    ivFilter = ViewBindings.findChildViewById(root, R.id.ivFilter);
    llSort = ViewBindings.findChildViewById(root, R.id.llSort);
    ivSort = ViewBindings.findChildViewById(root, R.id.ivSort);
    sortButton = ivSort;
    layoutGrid = ViewBindings.findChildViewById(root, R.id.layoutGrid);
    tvRadioTitle = ViewBindings.findChildViewById(root, R.id.tvRadioTitle);
    clTitle = ViewBindings.findChildViewById(root, R.id.clTitle);
    clActions = ViewBindings.findChildViewById(root, R.id.clActions);
    searchLayout = ViewBindings.findChildViewById(root, R.id.searchLayout);
    etSearch = ViewBindings.findChildViewById(root, R.id.etSearch);
    searchEditText = etSearch;
    ivSearch = ViewBindings.findChildViewById(root, R.id.ivSearch);
    searchIcon = ivSearch;
    ivFinalSearch = ViewBindings.findChildViewById(root, R.id.ivFinalSearch);
    ivSearchCancel = ViewBindings.findChildViewById(root, R.id.ivSearchCancel);
    clearSearchButton = ivSearchCancel;
    // The local media bar (app_bar_list) gives the folder list's back, search and the downloads'
    // search and close under these names; a bar with an action icon of its own keeps it.
    menuIcon = ivBack;
    filterIcon = ivSearch;
    menuButton = ivSearchCancel;
    // Example: a bar with an actionButton id binds that view; a bar without it but with ivSearch
    // gets ivSearch; a bar with neither leaves actionButton null.
    ImageView action = ViewBindings.findChildViewById(root, R.id.actionButton);
    actionButton = action != null ? action : ivSearch;
    ivGridView = ViewBindings.findChildViewById(root, R.id.ivGridView);
    gridIcon = ivGridView;
    gridViewButton = ivGridView;
    // gridButton is its own lookup, independent of ivGridView and its aliases gridIcon and
    // gridViewButton.
    gridButton = ViewBindings.findChildViewById(root, R.id.gridButton);
    ivListView = ViewBindings.findChildViewById(root, R.id.ivListView);
    listIcon = ivListView;
    listViewButton = ivListView;
  }

  /**
   * Never throws for absent children, since every lookup above is optional; an empty bar yields a
   * binding whose fields other than root and appBarLayout are all null.
   */
  @NonNull
  public static AppBarBinding bind(@NonNull View view) {
    return new AppBarBinding(view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
