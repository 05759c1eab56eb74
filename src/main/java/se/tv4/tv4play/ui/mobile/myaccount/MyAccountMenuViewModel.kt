/*
 * Keeps the account screen's state in one live value and refreshes it from the stored user and the
 * profile settings endpoint. fetchUserSettings cancels any running fetch. It then either clears
 * the profile request when there is no session or runs fetchActiveProfile, which publishes
 * Loading, retries thrown errors with backoff, and finally publishes Failure or Success. Each
 * update copies the current state, so fields it does not name keep their earlier values.
 */
package se.tv4.tv4play.ui.mobile.myaccount

import androidx.annotation.IdRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.domain.model.account.UserProfileSettings
import se.tv4.tv4play.services.offline.DownloadEnabledService
import se.tv4.tv4play.services.util.ExponentialBackoffStrategy
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.util.RetryStrategy
import se.tv4.tv4play.services.util.isRetryable
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import se.tv4.tv4playtab.R
import timber.log.Timber

class MyAccountMenuViewModel(
  val userStore: UserStore,
  private val userApi: UserApi,
  private val downloadEnabledService: DownloadEnabledService,
) : ViewModel() {

  data class MyAccountState(
    val user: User,
    val activeProfileRequest: RequestState<UserProfile>?,
    @IdRes val selectedTabId: Int,
    val isDownloadEnabled: Boolean,
  ) {
    /**
     * This is null unless the request succeeded, so Loading, Failure and no request all read as
     * having no active profile.
     */
    val activeProfile = (activeProfileRequest as? RequestState.Success)?.data
  }

  private val mutableState =
    MutableLiveState(MyAccountState(userStore.user, null, R.id.menu_tab_my_list, false))
  val state: MutableLiveState<MyAccountState> = mutableState

  internal var userSettingsJob: Job? = null

  fun fetchUserSettings() {
    userSettingsJob?.cancel()
    userSettingsJob = viewModelScope.launch {
      val user = userStore.user
      if (!user.hasSession()) {
        mutableState.value = mutableState.value.copy(user = user, activeProfileRequest = null)
      } else {
        fetchActiveProfile(user)
      }
    }.also { job ->
      job.invokeOnCompletion { if (userSettingsJob === job) userSettingsJob = null }
    }
  }

  private suspend fun fetchActiveProfile(user: User) {
    mutableState.value = mutableState.value.copy(user = user, activeProfileRequest = RequestState.Loading())
    // Retries the request with exponential backoff while the error is retryable
    val retryStrategy: RetryStrategy = ExponentialBackoffStrategy(100L, 1000L, 2)
    var attempt = 0
    var request: Result<UserProfileSettings>
    while (true) {
      try {
        request = userApi.fetchProfileSettings()
        break
      } catch (e: Exception) {
        // Attempts run from 0, so up to maxRetries retries follow the first call; a non-retryable
        // error or the last failure is published as a failed request.
        if (e is CancellationException) throw e
        if (attempt >= retryStrategy.maxAttempts() || !isRetryable(e)) {
          mutableState.value = mutableState.value.copy(activeProfileRequest = RequestState.Failure(null, e))
          return
        }
        Timber.w(e, "Failed retry $attempt")
        delay(retryStrategy.delayForAttempt(attempt))
        attempt++
      }
    }
    // A Result returned as failed is not retried and goes straight to Failure.
    val error = request.exceptionOrNull()
    if (error != null) {
      mutableState.value = mutableState.value.copy(activeProfileRequest = RequestState.Failure(null, error))
      return
    }
    val settings = request.getOrThrow()
    // The download flag is refreshed only on success, and every other path keeps its previous
    // value.
    val isDownloadEnabled = downloadEnabledService.isDownloadEnabled(true)
    mutableState.value = mutableState.value.copy(
      activeProfileRequest = RequestState.Success(settings.active),
      isDownloadEnabled = isDownloadEnabled,
    )
  }
}
