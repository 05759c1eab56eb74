/*
 * Receives page events from a WebView client and, once a page finishes loading, moves focus into
 * that WebView, so key events such as Back reach it.
 */
package se.tv4.tv4play.ui.mobile.web

import android.net.Uri
import android.view.View
import android.webkit.WebView

open class ActivityStartingWebViewClientDelegate :
        WebViewClientDelegate {

    override fun onPageStart() {

    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Focus is needed because a WebView's key listener only receives keys while the view holds
        // focus.
        view?.requestFocus(View.FOCUS_DOWN)
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: CharSequence,
        failingUri: Uri
    ) {

    }

    companion object
}
