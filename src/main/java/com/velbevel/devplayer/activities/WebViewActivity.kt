/*
 * Shows a web page inside the activity. onCreate inflates the layout, binds the app bar, progress
 * bar and web view by hand, and sets the content view. It then configures the web view and loads
 * the address from the "url" intent extra, or a fixed fallback. If any of the three views is
 * missing, it throws instead.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import com.xtream.millertv.store.R
import app.databinding.dns.AppBarBinding
import app.databinding.dns.ProgressBarBinding
import app.databinding.dns.WebViewBinding
import ui.ActivityClickListener
import ui.WebViewChromeClient
import ui.WebViewNavClient

/**
 * <h1>WebViewActivity</h1>
 *
 * This activity uses a webview to display a sports guide
 */
class WebViewActivity : AppCompatActivity() {

    /**
     * Assigned only after all three lookups succeed, so reading it before onCreate completes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WebViewBinding
    /**
     * Empty until onCreate stores the address that is actually loaded.
     */
    var url: String = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_web_view, null, false)
        var missingId = R.id.appbar_include
        val appBarView = ViewBindings.findChildViewById<View>(rootView, missingId)
        if (appBarView != null) {
            val appBar = AppBarBinding.bind(appBarView)
            // The progress bar and web view lookups use literal IDs; missingId is updated only on
            // their failure branches below.
            val progressBarView = ViewBindings.findChildViewById<View>(rootView, R.id.includeProgressBar)
            if (progressBarView != null) {
                val progressBar = ProgressBarBinding.bind(progressBarView)
                val webView = ViewBindings.findChildViewById(rootView, R.id.webView) as WebView?
                if (webView != null) {
                    // Casting the root throws ClassCastException if the layout's top element is
                    // not a RelativeLayout.
                    val layout = rootView as RelativeLayout
                    binding = WebViewBinding(layout, appBar, progressBar, webView)
                    setContentView(layout)

                    // AppBar Setup
                    binding.appBar.tvTitle.text = getString(R.string.sport_guides)
                    binding.appBar.btnBack.setOnClickListener(ActivityClickListener(8, this))

                    // getStringExtra returns null when the extra is absent, which selects the
                    // fallback address.
                    url = intent.getStringExtra("url") ?: "https://www.tvsportguide.com/widget/YOUR_WIDGET_ID/?heading=Events&border_color=black&autoscroll=0v"

                    binding.webView.apply {
                        // Passing true also deletes cached disk files, not only the in-memory
                        // cache.
                        clearCache(true)   // Remove Cache for WebView
                        // Both clients receive the activity, and they are set before loadUrl so
                        // they handle the first page load.
                        webChromeClient = WebViewChromeClient(this@WebViewActivity)
                        webViewClient = WebViewNavClient(this@WebViewActivity)
                        settings.apply {
                            // Enabling JavaScript and DOM storage lets the page run scripts and
                            // use web storage.
                            javaScriptEnabled = true
                            domStorageEnabled = true
                        }
                        isClickable = false
                        loadUrl(this@WebViewActivity.url)
                    }
                    // Returning here skips the throw that ends every failure path.
                    return
                }
                // Reached only when the web view lookup returned null.
                missingId = R.id.webView
            } else {
                missingId = R.id.includeProgressBar
            }
        }
        // missingId names the failed lookup: the app bar, progress bar or web view.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
