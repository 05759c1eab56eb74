/*
 * Holds state for the bottom-navigation screen. It forwards only authenticate and logout account
 * events to a single-shot LiveData, and refetches the active profile whenever connectivity reports
 * Connected. At construction it emits an authenticate event for a stored session, subscribes to
 * the account event bus (disposed in onCleared), and starts collecting network status.
 * fetchActiveProfile cancels any earlier fetch and retries the profile request with backoff. It
 * then writes Success or Failure to profileState, while a cancelled fetch falls back to Loading
 * unless a Success is held. loadConfigAndModalMessages fetches remote config before picking the
 * next modal message.
 */
package se.tv4.tv4play.ui.mobile.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.networking.ConnectivityHelper
import se.tv4.tv4play.app.networking.NetworkStatus
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.services.account.AccountServiceEvent
import se.tv4.tv4play.services.account.LogoutAction
import se.tv4.tv4play.services.message.MessagesToShowUseCase
import se.tv4.tv4play.domain.model.message.ModalMessage
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction
import se.tv4.tv4play.services.util.EventBus
import se.tv4.tv4play.services.util.ExponentialBackoffStrategy
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.util.RetryStrategy
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import se.tv4.tv4play.ui.common.util.livedata.SingleLiveEvent
import timber.log.Timber

class BottomNavigationViewModel internal constructor(
  private val userStore: UserStore,
  private val userApi: UserApi,
  accountServiceEventBus: EventBus<AccountServiceEvent>,
  val messagesToShowUseCase: MessagesToShowUseCase,
  private val loadRemoteConfigAction: LoadRemoteConfigAction,
  private val logoutAction: LogoutAction,
  private val connectivityHelper: ConnectivityHelper
) : ViewModel() {

  /**
   * Starts as an already-disposed Disposable, so the dispose-if-live check in init does nothing
   * the first time.
   */
  private var accountSubscription: Disposable? = Disposables.disposed()

  internal val accountEvents = SingleLiveEvent<AccountServiceEvent?>()
  /**
   * Same object as accountEvents, exposed under a public name.
   */
  val events: SingleLiveEvent<AccountServiceEvent?> = accountEvents
  private val modalMessages = MutableLiveData<ModalMessage?>()
  val modalMessagesLiveData: MutableLiveData<ModalMessage?> = modalMessages
  private val profileState = MutableLiveState<RequestState<*>?>(null)
  val profileStateLiveData: MutableLiveState<RequestState<*>?> = profileState
  /**
   * Holds the running profile fetch so the next call can cancel it before starting another.
   */
  internal var profileJob: Job? = null
  private var refreshJob: Job? = null

  init {
    // With a stored session, observers get an authenticate event at once instead of waiting for
    // the bus to emit one.
    userStore.user.takeIf(User::hasSession)?.apply {
      accountEvents.value = AccountServiceEvent.AuthenticateSuccessfulEvent(this)
    }

    accountSubscription?.takeUnless(Disposable::isDisposed)?.dispose()
    // Any other bus event is dropped. Delivery is switched to the main thread, which setting
    // LiveData.value requires.
    accountSubscription =
      accountServiceEventBus.subject
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy { accountEvent ->
          when (accountEvent) {
            is AccountServiceEvent.AuthenticateSuccessfulEvent,
            is AccountServiceEvent.LogoutEvent -> accountEvents.value = accountEvent as AccountServiceEvent
            else -> Unit
          }
        }

    viewModelScope.launch {
      // Runs for the ViewModel's lifetime, and each Connected status starts a new fetch that
      // cancels any fetch still in flight.
      connectivityHelper.networkStatus.collect { networkStatus ->
        if (networkStatus is NetworkStatus.Connected) {
          fetchActiveProfile()
        }
      }
    }
  }

  override fun onCleared() {
    accountSubscription?.takeUnless(Disposable::isDisposed)?.dispose()
  }

  fun fetchActiveProfile() {
    profileJob?.cancel()
    profileJob = viewModelScope.launch {
      // Without a session no request is made and the profile state is cleared to null.
      if (!userStore.user.hasSession()) {
        profileState.value = null
        return@launch
      }

      val retryStrategy: RetryStrategy = ExponentialBackoffStrategy(100, 1000, 2)
      var attempt = 0
      var result = userApi.fetchProfileSettings()

      // Retry with backoff until the request succeeds or the attempts run out
      while (true) {
        val error = result.exceptionOrNull() ?: break
        // attempt counts retries, so the request runs at most maxAttempts() + 1 times. For
        // example, with maxAttempts() of 2, calls happen at attempts 0, 1 and 2, and the loop
        // stops after the third failure.
        if (attempt >= retryStrategy.maxAttempts()) break
        Timber.d(error, "Failed retry $attempt")
        delay(retryStrategy.delayForAttempt(attempt))
        attempt++
        result = userApi.fetchProfileSettings()
      }

      // A Failure carries a null payload along with the last error seen.
      result.fold(
        onSuccess = { settings ->
          profileState.value = RequestState.Success(settings.active)
        },
        onFailure = { error ->
          profileState.value = RequestState.Failure<UserProfile>(null, error)
        }
      )
    }.apply {
      // This runs after cancellation and after a finished fetch; a cancelled fetch resets the
      // state to Loading unless a Success is already held.
      invokeOnCompletion { cause ->
        // A fetch that ran to the end has already written its result
        if (cause == null) {
          return@invokeOnCompletion
        }

        // Nothing to do when the user has no session
        if (!userStore.user.hasSession()) {
          return@invokeOnCompletion
        }

        // Reset profile status only if it's not already a success state
        if (profileState.value !is RequestState.Success) {
          profileState.value = RequestState.Loading<UserProfile>()
        }
      }
    }
  }

  fun loadConfigAndModalMessages(runNow: Boolean) {
    viewModelScope.launch {
      // The modal message is chosen only after fetchConfig returns, because both steps run in
      // order in one coroutine.
      loadRemoteConfigAction.fetchConfig()
      modalMessages.value = messagesToShowUseCase.getNextModalMessage(runNow)
    }
  }

}
