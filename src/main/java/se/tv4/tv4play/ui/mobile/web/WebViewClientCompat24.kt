/*
 * WebViewClient that forwards page start, finish and error events to a delegate. It also routes
 * special URL schemes to outside apps. Links with the "market", "external-http" or
 * "external-https" scheme are sent out as ACTION_VIEW intents. The external schemes are first
 * rewritten to plain http or https. Every other link, and any link no app can open, stays in the
 * WebView.
 */
package se.tv4.tv4play.ui.mobile.web

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

/**
 * The request-based shouldOverrideUrlLoading overload was added in API 24, which this annotation
 * marks.
 */
@TargetApi(Build.VERSION_CODES.N)
internal class WebViewClientCompat24(private val delegate: ActivityStartingWebViewClientDelegate) :
        WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        delegate.onPageFinished(view, url)
    }

    /**
     * The URL and favicon are dropped, because the delegate only learns that some page began
     * loading.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        delegate.onPageStart()
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // This request-based callback fires for any failing resource, such as an image or iframe,
        // not only the main page. The error's code and description are unpacked together with the
        // request URL.
        delegate.onReceivedError(view, error.errorCode, error.description, request.url)
    }

    /**
     * Returning true tells the WebView the URL was handled and must not be loaded. Returning false
     * lets the WebView load it.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        // market links and external-http(s) links are handed to an outside app; the rest stay in the webview
        try {
            // Scheme matching ignores case, so "MARKET:" and "market:" are treated the same.
            when {
                "market".equals(url.scheme, ignoreCase = true) -> {
                    val intent = Intent(Intent.ACTION_VIEW, url)
                    view.context.startActivity(intent)
                    return true
                }
                "external-http".equals(url.scheme, ignoreCase = true) -> {
                    val intent =
                            Intent(Intent.ACTION_VIEW, url.buildUpon().scheme("http").build())
                    view.context.startActivity(intent)
                    return true
                }
                "external-https".equals(url.scheme, ignoreCase = true) -> {
                    val intent =
                            Intent(Intent.ACTION_VIEW, url.buildUpon().scheme("https").build())
                    view.context.startActivity(intent)
                    return true
                }
                else -> return false
            }
        } catch (e: ActivityNotFoundException) {
            // With no app to take the intent, the WebView then tries to load the original URL
            // itself.
            Timber.w(e, "Failed to launch activity, defaults to webview")
            return false
        }
    }
}
