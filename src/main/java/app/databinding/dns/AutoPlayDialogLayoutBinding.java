/*
 * Holds the views of auto_play_dialog_layout: a FabButton, its parent layout, a backdrop image and
 * a title, under a ConstraintLayout root. The only way to build one is the public constructor,
 * which stores views the caller has already found, so whoever builds it must look them up and pass
 * them in this order.
 */
package app.databinding.dns;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velbevel.devplayer.utils.fabbutton.FabButton;

/**
 * The next-episode auto-play dialog (auto_play_dialog_layout).
 */
public final class AutoPlayDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final FabButton fabButton;
  @NonNull
  public final LinearLayout fabParentView;
  @NonNull
  public final ImageView ivBackdrop;
  @NonNull
  public final TextView tvTitle;

  public AutoPlayDialogLayoutBinding(@NonNull ConstraintLayout root, @NonNull FabButton fabButton,
      @NonNull LinearLayout fabParentView, @NonNull ImageView ivBackdrop, @NonNull TextView tvTitle) {
    this.root = root;
    this.fabButton = fabButton;
    this.fabParentView = fabParentView;
    this.ivBackdrop = ivBackdrop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
