package ui

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velbevel.devplayer.activities.WebViewActivity

/** Shows the sports guide's progress bar while its page loads. */
class WebViewChromeClient(private val activity: WebViewActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        activity.binding.progressBar.root.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }
}

/** Keeps the sports guide's links inside its WebView, hiding the progress bar when a page has loaded. */
class WebViewNavClient(private val activity: WebViewActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) = false

    override fun onPageFinished(view: WebView?, url: String?) {
        activity.binding.progressBar.root.visibility = View.GONE
    }
}
