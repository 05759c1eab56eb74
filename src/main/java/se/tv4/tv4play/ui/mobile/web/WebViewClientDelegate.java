/*
 * Callbacks a web view client reports page start, page finish and load errors to.
 */
package se.tv4.tv4play.ui.mobile.web;

import android.net.Uri;
import android.webkit.WebView;

public interface WebViewClientDelegate {
    void onPageFinished(WebView webView, String url);

    void onPageStart();

    void onReceivedError(WebView webView, int errorCode, CharSequence description, Uri uri);
}
