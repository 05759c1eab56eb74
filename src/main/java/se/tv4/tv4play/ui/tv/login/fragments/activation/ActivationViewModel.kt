/*
 * Drives TV device activation. A coroutine repeatedly asks the activation service for a code and
 * writes each attempt's state into one LiveData. Three LiveData are derived from it with
 * switchMap: the code text, its QR image and the login outcome. The login block polls for tokens
 * once a code exists, then calls loginFromToken and cancels the activation job. lastActivationTime
 * is shared with that block, which clears it after login, timeout or failure so the next
 * initActivation call is not throttled.
 */
package se.tv4.tv4play.ui.tv.login.fragments.activation

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.account.AuthApi
import se.tv4.tv4play.api.activation.ActivationService
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.account.InitActivationResult
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.services.account.AccountServiceEvent
import se.tv4.tv4play.services.account.SetUserAction
import se.tv4.tv4play.services.util.EventBus
import se.tv4.tv4play.services.util.ExponentialBackoffStrategy
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.util.ResourceState
import se.tv4.tv4play.services.util.isRetryable
import timber.log.Timber

/**
 * deviceUUID is sent with both the init and the finish calls. provideMillisSinceBoot is the clock
 * for the finish timeout, kept apart from the wall clock used for the init throttle.
 */
class ActivationViewModel(
    internal val activationService: ActivationService,
    private val authApi: AuthApi,
    private val setUserAction: SetUserAction,
    private val eventBus: EventBus<AccountServiceEvent>,
    internal val deviceUUID: String,
    internal val provideMillisSinceBoot: () -> Long,
) : ViewModel() {

    /**
     * Single source for all three derived streams. It is written only on the main thread, from
     * showLoading or from viewModelScope.
     */
    private val activationState = MutableLiveData<RequestState<InitActivationResult>>()

    /**
     * Each new activation state replaces the previous inner liveData block, so the derived streams
     * follow the latest code request.
     */
    val userCodeState = activationState.switchMap { requestState ->
        liveData<ResourceState<InitActivationResult>> { userCodeStateBlock(requestState) }
    }
    val qrCodeState = activationState.switchMap { requestState ->
        liveData<ResourceState<Bitmap>> { qrCodeStateBlock(requestState) }
    }
    /**
     * Passes the view model itself so the block can reach the service, the clock,
     * lastActivationTime and activationJob.
     */
    val loginState = activationState.switchMap { requestState ->
        liveData<RequestState<User>> { loginStateBlock(requestState, this@ActivationViewModel) }
    }

    /**
     * Wall-clock time of the last successful init. A value of 0 disables throttling, because 0
     * plus the interval is always earlier than the current time.
     */
    internal var lastActivationTime: Long = 0
    internal var activationJob: Job? = null

    /**
     * Clearing the timestamp lets the next initActivation call run at once; it does not cancel a
     * running activation job.
     */
    fun showLoading() {
        lastActivationTime = 0
        activationState.value = RequestState.Loading()
    }

    fun initActivation() {
        // Skips a new request within 5 minutes of the last success. For example, with a success at
        // T and a call at T + 2 min, T + 5 min is later than now, so it returns and the current
        // code stays shown.
        if (lastActivationTime + INIT_ACTIVATION_MIN_INTERVAL_MILLISECONDS > System.currentTimeMillis()) {
            return
        }
        // Only one activation loop runs at a time; a restart cancels the old loop together with
        // its pending delay.
        activationJob?.cancel()
        activationJob = viewModelScope.launch {
            while (true) {
                activationState.value = RequestState.Loading()
                try {
                    val backoffStrategy = ExponentialBackoffStrategy(
                        INIT_ACTIVATION_RETRY_DELAY_MILLISECONDS,
                        INIT_ACTIVATION_RETRY_MAX_DELAY_MILLISECONDS,
                        INIT_ACTIVATION_RETRY_MAX_ATTEMPTS
                    )
                    var result: InitActivationResult? = null
                    var activationFailureCount = 0
                    // Retries only retryable errors, waiting delayForAttempt(n) before retry n.
                    // After maxAttempts() failed retries, or on a non-retryable error, the
                    // exception is rethrown.
                    while (result == null) {
                        try {
                            result = activationService.initActivation(deviceUUID)
                        } catch (e: Exception) {
                            if (activationFailureCount < backoffStrategy.maxAttempts() && isRetryable(e)) {
                                Timber.d(e, "Failed retry $activationFailureCount")
                                delay(backoffStrategy.delayForAttempt(activationFailureCount))
                                activationFailureCount += 1
                            } else {
                                throw e
                            }
                        }
                    }
                    // Recorded only on success, so the throttle in initActivation guards a valid
                    // code.
                    lastActivationTime = System.currentTimeMillis()
                    activationState.value = RequestState.Success(result)
                } catch (activationException: RemoteApiException) {
                    Timber.e(activationException, "Failed to init activation")
                    lastActivationTime = 0
                    activationState.value = RequestState.Failure(
                        activationException.message,
                        activationException
                    )
                }
                // Start a fresh activation after a while, whether the last one succeeded or not
                delay(INIT_ACTIVATION_SECOND_STAGE_RETRY_DELAY_MILLISECONDS)
            }
        }
    }

    /**
     * Stores the user through setUserAction before posting AuthenticateSuccessfulEvent, so the
     * event is sent only after both login and storing succeed. Exceptions from these calls
     * propagate to the caller.
     */
    internal suspend fun loginFromToken(accessToken: String, refreshToken: String): User {
        val user = authApi.loginFromToken(accessToken, refreshToken)
        setUserAction.setUser(user)
        eventBus.post(AccountServiceEvent.AuthenticateSuccessfulEvent(user))
        return user
    }

    companion object {
        private const val INIT_ACTIVATION_MIN_INTERVAL_MILLISECONDS = 5 * 60 * 1000L
        private const val INIT_ACTIVATION_RETRY_DELAY_MILLISECONDS = 200L
        private const val INIT_ACTIVATION_RETRY_MAX_DELAY_MILLISECONDS = 10_000L
        private const val INIT_ACTIVATION_RETRY_MAX_ATTEMPTS = 10
        private const val INIT_ACTIVATION_SECOND_STAGE_RETRY_DELAY_MILLISECONDS = 45 * 60 * 1000L // 45 minutes in millis
        /**
         * Finish-side values read by loginStateBlock: a 15-minute overall limit, 5 s between polls
         * and 1 s between retries within one poll.
         */
        internal const val FINISH_ACTIVATION_TIMEOUT_MILLISECONDS = 15 * 60 * 1000L
        internal const val FINISH_ACTIVATION_POLLING_DELAY_MILLISECONDS = 5000L
        internal const val FINISH_ACTIVATION_RETRY_DELAY_MILLISECONDS = 1000L
    }
}
