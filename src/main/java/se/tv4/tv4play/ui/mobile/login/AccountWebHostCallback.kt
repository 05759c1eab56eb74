package se.tv4.tv4play.ui.mobile.login

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import kotlinx.coroutines.launch
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import timber.log.Timber

class AccountWebHostCallback(
    val fragment: AccountWebHostFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Message from the web app.
        0 -> {
            val message = arg as String
            Timber.a.a("Webview AvodAuthHostApi message received")
            val viewModel = fragment.viewModel.value
            // A malformed message is logged and treated like one without tokens, so it never
            // throws into the web bridge.
            val result = try {
                viewModel.gson.fromJson(message, WebLoginResultJson::class.java)
            } catch (e: JsonParseException) {
                Timber.a.m(e, "Failed to parse web app result message")
                null
            }
            val payload = result?.payload
            // Login starts only when both tokens are present; a missing token drops the message
            // silently.
            if (payload?.accessToken != null && payload.refreshToken != null) {
                val accessToken = payload.accessToken
                val refreshToken = payload.refreshToken
                // While a login job is running, repeated messages are ignored, so at most one
                // login runs at a time.
                if (viewModel.loginJob == null) {
                    val job = viewModel.viewModelScope.launch {
                        viewModel.performLogin(accessToken, refreshToken)
                    }
                    viewModel.loginJob = job
                    // Clear the job once it completes so a new login can start.
                    job.invokeOnCompletion(LoginCompletionHandler(viewModel, 1))
                }
            }
            // The message counts as handled even if it was unparseable or ignored.
            true
        }
        // Login state observer.
        else -> {
            // A null state falls through to the empty branch, as does any state other than LOADING
            // or SUCCESS.
            val state = arg as AccountWebHostViewModel.MobileLoginState?
            fragment.context?.let { ctx ->
                when (state) {
                    AccountWebHostViewModel.MobileLoginState.LOADING -> {
                        // The binding is assumed present whenever a context exists; a null binding
                        // throws here.
                        val binding = fragment.binding!!
                        show(binding.loadingView.background)
                    }
                    AccountWebHostViewModel.MobileLoginState.SUCCESS -> {
                        val binding = fragment.binding!!
                        hide(binding.loadingView.background)
                        val builder = AlertDialog.Builder(ctx)
                        builder.c(2132083455)
                        builder.a()
                        val dialog = builder
                            .setPositiveButton(2132083211, DialogDismissClickListener(0))
                            .setOnDismissListener(FragmentDismissListener(fragment))
                            .create()
                        dialog.show()
                    }
                    else -> {}
                }
            }
            Unit
        }
    }
}
