/*
 * Loads the landing trailer URL once, when the view model is created, and exposes the progress as
 * LiveData: Loading first, then Success with the URL or Failure. A failed first call is retried
 * through a ConstantBackoffStrategy built with 200, for as long as the strategy's attempt limit
 * and isRetryable allow.
 */
package se.tv4.tv4play.ui.tv.login.fragments.landing

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.LandingPageTrailerApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.services.util.ConstantBackoffStrategy
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.util.RetryStrategy
import se.tv4.tv4play.services.util.isRetryable
import timber.log.Timber

@StabilityInferred(parameters = 0)
class LoginLandingViewModel(
    api: LandingPageTrailerApi
) : ViewModel() {

    /**
     * state below exposes this same object as read-only LiveData for observers.
     */
    val mutableState = MutableLiveData<RequestState<String>>()
    val state: LiveData<RequestState<String>> = mutableState

    init {
        viewModelScope.launch {
            mutableState.value = RequestState.Loading()
            val strategy: RetryStrategy = ConstantBackoffStrategy(200L)
            var attempt = 0

            try {
                val result = api.getTrailerUrl()
                mutableState.value = RequestState.Success(result)
            } catch (error: Exception) {
                var currentError = error
                try {
                    // Keep retrying while the strategy allows it and the last error is retryable
                    while (attempt < strategy.maxAttempts() && isRetryable(currentError)) {
                        Timber.w(currentError, "Failed retry ${attempt}")
                        // Each retry waits first. attempt counts retries, not the first call: if
                        // maxAttempts() returned 3, up to four calls would be made in total.
                        delay(strategy.delayForAttempt(attempt))
                        attempt += 1
                        try {
                            val result = api.getTrailerUrl()
                            mutableState.value = RequestState.Success(result)
                            // Returning from the launch block skips the rethrow below, so Success
                            // stays the final state.
                            return@launch
                        } catch (retryError: Exception) {
                            currentError = retryError
                        }
                    }
                    // Reached when retries run out or the last error is not retryable; the catch
                    // below turns a RemoteApiException into Failure.
                    throw currentError
                } catch (error: RemoteApiException) {
                    mutableState.postValue(RequestState.Failure(error.message, error.cause))
                }
            }
        }
    }
}
