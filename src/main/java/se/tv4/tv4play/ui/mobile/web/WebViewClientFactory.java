/*
 * Builds the app's WebViewClient by wrapping a new ActivityStartingWebViewClientDelegate in
 * WebViewClientCompat24.
 */
package se.tv4.tv4play.ui.mobile.web;

import android.webkit.WebViewClient;

public enum WebViewClientFactory {
    ;

    public static WebViewClient create() {
        return new WebViewClientCompat24(new ActivityStartingWebViewClientDelegate());
    }
}
