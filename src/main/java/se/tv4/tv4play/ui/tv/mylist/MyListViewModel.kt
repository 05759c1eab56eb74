/*
 * Loads the active user profile for My List and exposes it as LiveData that starts as null.
 * fetchActiveProfile runs in the view model scope and calls the profile settings API, retrying
 * with exponential backoff on retryable exceptions. It then publishes the settings' active
 * profile, or null when the returned Result is a failure.
 */
package se.tv4.tv4play.ui.tv.mylist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.domain.model.account.UserProfileSettings
import se.tv4.tv4play.services.util.ExponentialBackoffStrategy
import se.tv4.tv4play.services.util.RetryStrategy
import se.tv4.tv4play.services.util.isRetryable
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber

class MyListViewModel(
    private val userApi: UserApi,
) : ViewModel() {
    private val mutableState = MutableLiveState<UserProfile?>(null)
    val liveData: LiveData<UserProfile?> = mutableState.liveData

    fun fetchActiveProfile() {
        viewModelScope.launch {
            val retryStrategy: RetryStrategy = ExponentialBackoffStrategy(100L, 1000L, 2)
            var attempt = 0
            var result: Result<UserProfileSettings>
            // Retries retryable failures with backoff until the strategy's limit is reached
            while (true) {
                try {
                    result = userApi.fetchProfileSettings()
                    break
                } catch (e: Exception) {
                    // attempt counts retries from 0, so a maxAttempts of 3 allows up to four
                    // calls. Non-retryable exceptions, or hitting the limit, rethrow out of the
                    // coroutine, and the state keeps its last value.
                    if (attempt >= retryStrategy.maxAttempts() || !isRetryable(e)) {
                        throw e
                    }
                    Timber.w(e, "Failed retry $attempt")
                    delay(retryStrategy.delayForAttempt(attempt))
                    attempt++
                }
            }
            // A failure wrapped in the Result is not retried; only thrown exceptions are.
            mutableState.value = result.getOrNull()?.active
        }
    }

    companion object
}
