/*
 * Turns a successful activation code into a logged-in user. It polls finishActivation every 5
 * seconds until tokens arrive or 15 minutes pass on the injected boot clock, then logs in with the
 * tokens and emits the outcome. Non-success activation states emit nothing. It writes back into
 * the view model, cancelling its activation job on success and clearing lastActivationTime on
 * success, timeout or failure.
 */
package se.tv4.tv4play.ui.tv.login.fragments.activation

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.account.FinishActivationResult
import se.tv4.tv4play.domain.model.account.InitActivationResult
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.services.util.ConstantBackoffStrategy
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.util.isRetryable
import timber.log.Timber

internal suspend inline fun LiveDataScope<RequestState<User>>.loginStateBlock(
    requestState: RequestState<InitActivationResult>,
    model: ActivationViewModel
) {
    if (requestState is RequestState.Success) {
        emit(RequestState.Loading())
        try {
            // Measured with provideMillisSinceBoot rather than the wall clock. For example, a
            // requestTime of 1,000,000 times out once a check reads 1,900,001, a gap above 900,000
            // ms.
            val requestTime = model.provideMillisSinceBoot()
            var finishResult: FinishActivationResult? = null
            // A successful call may still return no result until the user has confirmed the code
            while (finishResult == null) {
                if (model.provideMillisSinceBoot() - requestTime > ActivationViewModel.FINISH_ACTIVATION_TIMEOUT_MILLISECONDS) {
                    model.lastActivationTime = 0
                    throw RemoteApiException("Failed to finish activation after timeout ${ActivationViewModel.FINISH_ACTIVATION_TIMEOUT_MILLISECONDS}")
                }
                Timber.d("Polling for token in ${ActivationViewModel.FINISH_ACTIVATION_POLLING_DELAY_MILLISECONDS} ms")
                // The wait comes before each call, so the first poll happens 5 s after the code is
                // shown.
                delay(ActivationViewModel.FINISH_ACTIVATION_POLLING_DELAY_MILLISECONDS)
                // A fresh strategy and counter are made for each poll, so retries used in one poll
                // don't reduce the next poll's budget.
                val retryStrategy = ConstantBackoffStrategy(ActivationViewModel.FINISH_ACTIVATION_RETRY_DELAY_MILLISECONDS)
                var finishActivationFailureCount = 0
                // Breaks on any returned value, including null, which sends the outer loop to
                // another poll. Retryable errors get up to maxAttempts() retries at a constant
                // delay.
                while (true) {
                    try {
                        finishResult = model.activationService.finishActivation(
                            requestState.data!!.userCode,
                            requestState.data!!.deviceCode,
                            model.deviceUUID
                        )
                        break
                    } catch (e: Exception) {
                        if (finishActivationFailureCount < retryStrategy.maxAttempts() && isRetryable(e)) {
                            Timber.d(e, "Failed retry $finishActivationFailureCount")
                            delay(retryStrategy.delayForAttempt(finishActivationFailureCount))
                            finishActivationFailureCount += 1
                        } else {
                            throw e
                        }
                    }
                }
            }
            val user = model.loginFromToken(
                finishResult.accessToken,
                finishResult.refreshToken
            )
            // Stops the periodic re-init loop, so no new code replaces the state after login.
            model.activationJob?.cancel()
            emit(RequestState.Success(user))
            model.lastActivationTime = 0
        } catch (remoteApiException: RemoteApiException) {
            Timber.e(remoteApiException, "Failed to finish activation")
            // Timeout exceptions also land here. The emitted Failure carries the exception's
            // cause, not the exception itself.
            model.lastActivationTime = 0
            emit(
                RequestState.Failure(
                    remoteApiException.message,
                    remoteApiException.cause
                )
            )
        }
    }
}
