/*
 * Connects a WebView's page callbacks to the WebViewFragment that the listener hands out. When a
 * page starts, the signed-in session's access and refresh tokens are serialized with Gson and
 * handed to the page through an evaluated script. When a page finishes or fails to load, the
 * loading spinner's progress bar is hidden. The fragment is fetched again from the listener on
 * every callback rather than kept, and both end callbacks pass the event to the superclass before
 * touching any view.
 */
package se.tv4.tv4play.ui.mobile.web;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;

import se.tv4.tv4play.api.storage.UserStore;
import se.tv4.tv4playtab.databinding.FragmentWebViewBinding;
import se.tv4.tv4playtab.databinding.LayoutSpinnerBlackBackgroundBinding;

class WebViewClientCallbacksAdapter extends ActivityStartingWebViewClientDelegate {
        /**
         * Holds no fragment itself; each callback asks the listener for the fragment current at
         * that moment.
         */
        public final UpdateProgressBarListener listener;

        public WebViewClientCallbacksAdapter(UpdateProgressBarListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onPageStart() {
            WebViewFragment fragment = listener.getFragment();
            // Both tokens come from the same session getter, and Gson turns the pair into a JSON
            // object string that the script parses back into an object.
            WebViewFragment.TokenPair pair = new WebViewFragment.TokenPair(fragment.getUserStore().getSession().getAccessToken(),
                    fragment.getUserStore().getSession().getRefreshToken());
            // Exposes the session tokens to the loaded page as window.authenticationTokens
            String script = "javascript:(function() { window.authenticationTokens = JSON.parse('" + new Gson().toJson(pair)
                    + "'); })();";
            FragmentWebViewBinding binding = fragment.getBinding();
            // With no binding the script is skipped, so the page gets no tokens for that load.
            if (binding != null) {
                binding.webView.evaluateJavascript(script, null);
            }
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            // The superclass handles the event first; the spinner is hidden afterwards.
            super.onPageFinished(webView, url);
            WebViewFragment fragment = this.listener.getFragment();
            // Views are only touched while the fragment is attached, not being removed and still
            // has a context, so a callback arriving after the screen closes does nothing.
            if (fragment != null && !fragment.isRemoving() && !fragment.isDetached() && fragment.getContext() != null) {
                FragmentWebViewBinding binding = fragment.getBinding();
                if (binding != null) {
                    LayoutSpinnerBlackBackgroundBinding layoutSpinnerBlackBackgroundBinding = binding.loadingSpinner;
                    if (layoutSpinnerBlackBackgroundBinding != null) {
                        View view = layoutSpinnerBlackBackgroundBinding.progressBar;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        @Override
        public final void onReceivedError(WebView webView, int errorCode, CharSequence description, Uri uri) {
            // This hides the spinner the same way as onPageFinished, so a failed load does not
            // leave the spinner showing over the error.
            super.onReceivedError(webView, errorCode, description, uri);
            WebViewFragment fragment = this.listener.getFragment();
            if (fragment != null && !fragment.isRemoving() && !fragment.isDetached() && fragment.getContext() != null) {
                FragmentWebViewBinding binding = fragment.getBinding();
                if (binding != null) {
                    LayoutSpinnerBlackBackgroundBinding layoutSpinnerBlackBackgroundBinding = binding.loadingSpinner;
                    if (layoutSpinnerBlackBackgroundBinding != null) {
                        View view = layoutSpinnerBlackBackgroundBinding.progressBar;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
