package app.databinding.dns;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xtream.millertv.store.R;

/**
 * A screen that hosts the stream list: activity_stream_fragment holds only its fragment
 * container. searchBar and etSearch are looked up here and are null in layouts without a search
 * bar.
 */
public final class StreamFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  public final View searchBar;
  public final EditText etSearch;

  public StreamFragmentBinding(@NonNull ConstraintLayout root) {
    this.root = root;
    searchBar = ViewBindings.findChildViewById(root, R.id.searchBar);
    etSearch = ViewBindings.findChildViewById(root, R.id.etSearch);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
