/*
 * Holds the views of live_cat_dialoge_fragment: two lists, back, next and previous icons, an end
 * layout and a loading include, under a ConstraintLayout root. The only way to build one is the
 * public constructor, which stores views the caller has already found, so the caller must pass
 * them in this order.
 */
package app.databinding.dns;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The live categories and channels dialog (live_cat_dialoge_fragment).
 */
public final class LiveCatDialogeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final View endLayout;
  @NonNull
  public final IncludeProgressBarBinding includeProgressBar;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivNext;
  @NonNull
  public final ImageView ivPrev;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RecyclerView recyclerViewCat;

  /**
   * ivBack, ivNext and ivPrev share a type, as do recyclerView and recyclerViewCat, so swapped
   * arguments compile and bind the wrong views.
   */
  public LiveCatDialogeFragmentBinding(@NonNull ConstraintLayout root, @NonNull View endLayout,
      @NonNull IncludeProgressBarBinding includeProgressBar, @NonNull ImageView ivBack,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrev, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewCat) {
    this.root = root;
    this.endLayout = endLayout;
    this.includeProgressBar = includeProgressBar;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.recyclerView = recyclerView;
    this.recyclerViewCat = recyclerViewCat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
