/*
 * Reacts to activation LiveData values on the activation fragments. Kind 0 handles the login
 * request state, kind 1 updates the displayed user code, and any other kind updates the QR image.
 * Loading shows a placeholder or progress bar, Ready shows the result, and Error opens an error
 * dialog whose retry is an ActivationRetryAction with the matching kind. A finished login is
 * tracked, and on success it is handed on as a fragment result.
 */
package se.tv4.tv4play.ui.tv.login.fragments.activation

import android.graphics.Bitmap
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import se.tv4.tv4play.domain.model.account.InitActivationResult
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.services.tracking.events.AccountEvent
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.util.ResourceState
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.common.util.AnimationUtils
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import timber.log.Timber

// kind selects the observed state: 0 login state, 1 activation code, otherwise QR code
class ActivationStateObserver(
    private val fragment: ActivationBaseFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val requestResult = value
        when (kind) {
            // Values are cast without checks, so each observer must watch the LiveData whose type
            // matches its kind, or a ClassCastException is thrown.
            0 -> handleActivationResult(fragment, requestResult as RequestState<*>)
            1 -> handleCodeResult(fragment as ActivationCodeFragment, requestResult as ResourceState<*>)
            else -> handleQrCodeResult(fragment as ActivationQrCodeFragment, requestResult as ResourceState<*>)
        }
    }

    private fun handleCodeResult(fragment: ActivationCodeFragment, requestResult: ResourceState<*>) {
        when (requestResult) {
            // "----" is shown as placeholder code while no activation code is available
            is ResourceState.Loading<*> -> fragment.showUserCode("----", "", true)
            is ResourceState.Ready<*> -> {
                val result = requestResult.data as InitActivationResult
                fragment.showUserCode(result.userCode, result.verificationUrl, false)
            }
            is ResourceState.Error<*> -> {
                // Resets to the placeholder code and an empty URL before offering the retry
                // dialog.
                fragment.showUserCode("----", "", false)
                ErrorDialog.showErrorDialog(fragment.requireContext(), ActivationRetryAction(fragment, 1))
            }
        }
    }

    private fun handleQrCodeResult(fragment: ActivationQrCodeFragment, requestResult: ResourceState<*>) {
        Timber.d("QR Code generator result: %s", requestResult)
        // The binding is force-unwrapped, so this must only run while the fragment's view binding
        // is set.
        with(fragment.binding!!) {
            // The progress bar shows only during Loading. The image is cleared on Loading and
            // Error and replaced on Ready, so an old QR code never stays on screen.
            qrCodeProgressBar.setVisible(requestResult is ResourceState.Loading<*>)
            when (requestResult) {
                is ResourceState.Loading<*> -> qrCodeImageView.setImageBitmap(null)
                is ResourceState.Ready<*> -> {
                    // Ready data here must be a Bitmap, unlike the code branch, which expects
                    // InitActivationResult.
                    qrCodeImageView.setImageBitmap(requestResult.data as Bitmap)
                    AnimationUtils.fadeIn(qrCodeImageView)
                }
                is ResourceState.Error<*> -> {
                    qrCodeImageView.setImageBitmap(null)
                    ErrorDialog.showErrorDialog(fragment.requireContext(), ActivationRetryAction(fragment, 2))
                }
            }
        }
    }

    private fun handleActivationResult(fragment: ActivationBaseFragment, requestResult: RequestState<*>) {
        // Loading is ignored. Success and failure each record a tracking event whose login method
        // follows the fragment's activation type.
        when (requestResult) {
            is RequestState.Loading<*> -> return
            is RequestState.Success<*> -> {
                fragment.trackingManager.value.trackAccountEvent(
                    AccountEvent.LoginSuccessEvent(
                        method = when (fragment.activationType) {
                            ActivationType.QR_CODE -> AccountEvent.LoginMethod.QR
                            ActivationType.ACTIVATION_CODE -> AccountEvent.LoginMethod.ACTIVATION_CODE
                        },
                    )
                )

                val user = requestResult.data as User
                // Delivers the username and session access token as ActivationSuccess under these
                // request and bundle keys, so any listener must use the same strings.
                fragment.setFragmentResult(
                    "REQUEST_KEY_ACTIVATION_RESULT", bundleOf(
                        "BUNDLE_KEY_ACTIVATION_RESULT" to ActivationBaseFragment.Companion.ActivationResult.ActivationSuccess(
                            user.username,
                            user.session.accessToken
                        )
                    )
                )
            }
            is RequestState.Failure<*> -> {
                fragment.trackingManager.value.trackAccountEvent(
                    AccountEvent.LoginFailureEvent(
                        method = when (fragment.activationType) {
                            ActivationType.QR_CODE -> AccountEvent.LoginMethod.QR
                            ActivationType.ACTIVATION_CODE -> AccountEvent.LoginMethod.ACTIVATION_CODE
                        },
                        message = requestResult.message
                    )
                )
                // Retry kind 0 restarts activation on the base fragment without a cast.
                ErrorDialog.showErrorDialog(fragment.requireContext(), ActivationRetryAction(fragment, 0))
            }
        }
    }
}
