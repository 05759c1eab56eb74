/*
 * Serves two roles for the account web host fragment, chosen by kind. Kind 0 takes a JSON message
 * from the web app and starts a login with its tokens through the fragment's view model. Any other
 * kind observes the login state, showing the loading view and, on success, a dialog whose closing
 * removes the fragment.
 */
package se.tv4.tv4play.ui.mobile.login

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import kotlinx.coroutines.launch
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R
import timber.log.Timber

class AccountWebHostCallback(
    val fragment: AccountWebHostFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Message from the web app.
        0 -> {
            val message = arg as String
            Timber.d("Webview AvodAuthHostApi message received")
            val viewModel = fragment.viewModel
            val result = try {
                // Malformed JSON is caught below and yields null, so no login starts, but the
                // message still returns true as handled.
                viewModel.gson.fromJson(message, WebLoginResultJson::class.java)
            } catch (e: JsonParseException) {
                Timber.w(e, "Failed to parse web app result message")
                null
            }
            val payload = result?.payload
            if (payload?.accessToken != null && payload.refreshToken != null) {
                val accessToken = payload.accessToken
                val refreshToken = payload.refreshToken
                // A token message that arrives while a login job is running is dropped, so two
                // logins never run in parallel.
                if (viewModel.loginJob == null) {
                    viewModel.login(accessToken, refreshToken)
                    // Clear the job once it completes so a new login can start.
                    viewModel.loginJob?.invokeOnCompletion(LoginCompletionHandler(viewModel, 1))
                }
            }
            true
        }
        // Login state observer.
        else -> {
            // Nothing happens when the fragment is detached, or when the state is null or anything
            // other than LOADING and SUCCESS.
            val state = arg as AccountWebHostViewModel.MobileLoginState?
            fragment.context?.let { ctx ->
                when (state) {
                    AccountWebHostViewModel.MobileLoginState.LOADING -> {
                        // binding!! throws if the fragment's view has already been destroyed.
                        val binding = fragment.binding!!
                        binding.loadingView.background.show()
                    }
                    AccountWebHostViewModel.MobileLoginState.SUCCESS -> {
                        val binding = fragment.binding!!
                        binding.loadingView.background.hide()
                        // Any dismissal, by the OK button or by cancelling, runs the dismiss
                        // listener and so closes the login fragment.
                        val builder = AlertDialog.Builder(ctx)
                        builder.setMessage(R.string.account_web_login_success)
                        val dialog = builder
                            .setPositiveButton(R.string.account_web_login_success_ok, DialogDismissClickListener(0))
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
