/*
 * Implements SimplifiedWebViewClientCallbacks while holding a WebViewFragment.
 */
package se.tv4.tv4play.ui.mobile.web

class UpdateProgressBarListener(val fragment: WebViewFragment) :
        SimplifiedWebViewClientCallbacks
