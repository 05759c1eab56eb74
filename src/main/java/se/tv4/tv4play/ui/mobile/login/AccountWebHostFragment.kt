/*
 * Shows the account web page in a WebView and connects it to native login. onViewCreated copies
 * the entry point and email arguments into the activity-scoped view model, sets up the toolbar and
 * WebView, loads the URL the view model builds, and then observes its login state. The page
 * reaches native code through JsApi under the name AvodAuthHostApi, while WebView errors and
 * console output only go to Timber.
 */
package se.tv4.tv4play.ui.mobile.login

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.mobile.BaseActivity
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentAccountWebHostBinding

import timber.log.Timber

class AccountWebHostFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! in this class throws if
     * reached outside that window.
     */
    var binding: FragmentAccountWebHostBinding? = null

    private val trackingManager: TrackingManager by inject()
    /**
     * Scoped to the hosting activity, so entryPoint, email and loginState are shared with anything
     * else in that activity using this view model.
     */
    val viewModel by activityViewModel<AccountWebHostViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = FragmentAccountWebHostBinding.inflate(layoutInflater)
        binding = view
        return view.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set ViewModel entry point and email from arguments
        viewModel.apply {
            // Matches the argument against each view model entry point value; a missing or unknown
            // string gives null and keeps the current entryPoint, LOGIN by default.
            val entryPoint = AccountWebHostViewModel.AccountSiteEntryPoint.values().firstOrNull { it.value == arguments?.getString(EXTRA_WEBSITE_ENTRYPOINT) }
            val email = arguments?.getString(EXTRA_EMAIL)
            if (entryPoint != null) {
                this.entryPoint = entryPoint
            }
            if (email != null) {
                this.email = email
            }
        }
        // Setup actionbar-view as toolbar for fragment
        (activity as? BaseActivity)?.apply {
            setSupportActionBar(binding!!.toolbarLayout.toolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        binding!!.apply {
            webView.setBackgroundColor(ContextCompat.getColor(webView.context, R.color.backgroundColor))
            // Enable JS and DOM storage for the account web page
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            // When page JavaScript calls AvodAuthHostApi.postMessage(message), the string goes to
            // a new AccountWebHostCallback built with this fragment and 0, and its result is cast
            // to Boolean and returned to the page.
            webView.addJavascriptInterface(JsApi { AccountWebHostCallback(this@AccountWebHostFragment, 0)(it) as Boolean }, "AvodAuthHostApi")
            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    Timber.e(Exception("AccountWebApp error [${error?.errorCode}] ${error?.description} - ${request?.method} ${request?.url}"), "Webview error")
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // Reads the whole error body as text for the log; null when there is no
                    // response or no body.
                    val error = errorResponse?.data?.bufferedReader()?.use { it.readText() }
                    Timber.e(Exception("AccountWebApp http error [${errorResponse?.statusCode}] $error - ${request?.method} ${request?.url}"), "Webview http error")
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // The base implementation cancels the load, so this override only adds
                    // logging.
                    super.onReceivedSslError(view, handler, error)
                    Timber.e(Exception("AccountWebApp ssl error [${error?.primaryError}] - ${error?.url}"), "Webview ssl error")
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    super.onConsoleMessage(consoleMessage)
                    val message = "Webview console ${consoleMessage.message()} - ${consoleMessage.lineNumber()} ${consoleMessage.sourceId()}"
                    when (consoleMessage.messageLevel()) {
                        ConsoleMessage.MessageLevel.TIP -> Timber.v(message)
                        ConsoleMessage.MessageLevel.LOG -> Timber.i(message)
                        ConsoleMessage.MessageLevel.WARNING -> Timber.w(message)
                        ConsoleMessage.MessageLevel.ERROR -> Timber.e(message)
                        ConsoleMessage.MessageLevel.DEBUG -> Timber.d(message)
                        null -> Timber.d(message)
                    }
                    // Returning true marks the message as handled, so the WebView does not log it
                    // again itself.
                    return true
                }
            }
        }
        loadLoginPage()
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed; each
        // state is handed to an AccountWebHostCallback built with this fragment and 1.
        viewModel.loginState.observe(viewLifecycleOwner, AccountWebHostCallback(this, 1)::invoke)
        trackingManager.trackPageEvent(PageEvent.PageViewEvent("/account/login"))
    }

    fun loadLoginPage() {
        // Must run after the entry point and email are copied into the view model in
        // onViewCreated, since the URL is built from them.
        binding!!.webView.loadUrl(viewModel.createWebPageUrl())
    }

    enum class AccountSiteEntryPoint(private val value: String) {
        LOGIN("login"),
        REGISTER("register"),
    }

    companion object {
        private const val EXTRA_WEBSITE_ENTRYPOINT = "se.tv4.tv4play.EXTRA_WEBSITE_ENTRYPOINT"
        private const val EXTRA_EMAIL = "se.tv4.tv4play.EXTRA_EMAIL"

        /**
         * Create a new fragment instance of AccountWebHostFragment
         *
         * @param email preset email address
         */
        fun newInstance(email: String?): AccountWebHostFragment {
            // The entry point is always LOGIN here; when email is null the key is left out, so the
            // view model keeps any email it already had.
            return AccountWebHostFragment().apply {
                arguments = Bundle().apply {
                    if (email != null) {
                        putString(EXTRA_EMAIL, email)
                    }
                    putString(EXTRA_WEBSITE_ENTRYPOINT, AccountWebHostViewModel.AccountSiteEntryPoint.LOGIN.value)
                }
            }
        }
    }

    @Keep
    class JsApi(private val onPostMessage: (message: String) -> Boolean) {
        @JavascriptInterface
        fun postMessage(message: String): Boolean {
            return onPostMessage(message)
        }
    }
}
