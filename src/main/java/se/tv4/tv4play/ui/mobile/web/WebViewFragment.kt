/*
 * Fragment that shows a WebView loading the URL given in its "URL_ARG" argument. In onViewCreated
 * it turns on JavaScript, DOM storage and zoom and disables long-press. It installs a
 * WebViewClientCompat24, which routes special links out of the page. A key listener makes Back
 * step through the WebView's history. onDestroyView destroys the WebView and drops the binding, so
 * binding is non-null only between onCreateView and onDestroyView.
 */
package se.tv4.tv4play.ui.mobile.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.annotations.SerializedName
import org.koin.android.ext.android.inject
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4playtab.databinding.FragmentWebViewBinding

class WebViewFragment : BaseFragment() {

    companion object {
        private const val URL_ARG = "URL_ARG"
    }

    var binding: FragmentWebViewBinding? = null
    val userStore: UserStore by inject()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before it is returned, so it is non-null when onViewCreated
        // runs.
        binding = FragmentWebViewBinding.inflate(layoutInflater)
        return binding!!.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // The wide viewport combined with overview mode makes the page open zoomed out to fit
            // the screen width.
            webView.settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = true
                setSupportZoom(true)
                domStorageEnabled = true
            }

            // Consuming long clicks suppresses the WebView's text selection and context actions.
            webView.setOnLongClickListener { true }
            webView.isLongClickable = false
            webView.isHapticFeedbackEnabled = false

            // The client chain is WebViewClientCompat24, then the callbacks adapter, then the
            // progress listener, which holds this fragment.
            webView.webViewClient = WebViewClientCompat24(
                    WebViewClientCallbacksAdapter(UpdateProgressBarListener(this@WebViewFragment))
            )

            webView.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
                    webView.goBack()
                    true
                } else false
            }

            // The URL is required, and a fragment built without the argument throws here.
            val url = requireArguments().getString(URL_ARG) ?: throw IllegalArgumentException("Url argument was null")
            webView.loadUrl(url)
        }
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the binding is dropped, because after that it could no
        // longer be reached.
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }

    /**
     * Gson maps this pair from JSON fields named accessToken and refreshToken.
     */
    data class TokenPair(
        @SerializedName("accessToken")
        val accessToken: String,
        @SerializedName("refreshToken")
        val refreshToken: String
    )
}
