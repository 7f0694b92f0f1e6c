/*
 * Holds the web-view screen's views: the RelativeLayout root, the app bar and progress includes as
 * their own bindings, and the WebView, all non-null and stored as passed. getRoot returns the root
 * with its RelativeLayout type.
 */
package app.databinding.dns;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of activity_web_view; WebViewActivity builds this. */
public final class WebViewBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final WebView webView;

  public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull ProgressBarBinding progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
