package app.textbinding;

import com.xtream.millertv.store.R;

/** The view tag that holds a field's bound text watcher. */
final class TextWatcherConstants {
  static final int ID = R.id.textWatcher;

  private TextWatcherConstants() {}
}
