/*
 * Backs the TV account screen. It exposes the current user as live state, fetches the user's
 * package with retries, builds a QR code for the account-details URL, and starts logout of this
 * device or of all sessions. The user state starts from UserStore and is read from it again
 * whenever the account event bus reports a successful authentication or a logout. onCleared
 * disposes that subscription. logout and logoutAll run in viewModelScope and keep their coroutine
 * in logoutJob until it finishes.
 */
package se.tv4.tv4play.ui.tv.myaccount.account

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.WriterException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.account.UserPackage
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.services.account.AccountServiceEvent
import se.tv4.tv4play.services.account.LogoutAction
import se.tv4.tv4play.services.account.LogoutAllAction
import se.tv4.tv4play.services.util.ConstantBackoffStrategy
import se.tv4.tv4play.services.util.EventBus
import se.tv4.tv4play.services.util.RetryStrategy
import se.tv4.tv4play.services.util.isRetryable
import se.tv4.tv4play.ui.common.util.QrCodeFactory
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber

class AccountInfoViewModel(
    internal val userStore: UserStore,
    private val logoutAction: LogoutAction,
    private val logoutAllAction: LogoutAllAction,
    private val userApi: UserApi,
    internal val urlConfig: UrlConfig,
    accountEventBus: EventBus<AccountServiceEvent>
) : ViewModel() {
    companion object

    private val currentUserState = MutableLiveState(userStore.user)

    /**
     * userState is the same object as currentUserState, so callers receive the mutable type.
     */
    val userState = currentUserState

    /**
     * After onError the Rx stream terminates, so the store is read one last time and no later
     * events update the state.
     */
    private val accountEventSubscription: Disposable = accountEventBus.subject
        .filter { event -> event is AccountServiceEvent.AuthenticateSuccessfulEvent || event is AccountServiceEvent.LogoutEvent }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = {
                currentUserState.value = userStore.user
            },
            onNext = {
                viewModelScope.launch {
                    // The value is read from the store rather than from the event, so it reflects
                    // whatever UserStore holds when the coroutine runs.
                    currentUserState.value = userStore.user
                }
            }
        )

    internal var logoutJob: Job? = null

    override fun onCleared() {
        accountEventSubscription?.takeIf { it.isDisposed.not() }?.dispose()
    }

    suspend fun fetchUserPackage(): UserPackage? {
        // Without a session this returns null and makes no API call.
        if (!currentUserState.value.hasSession()) return null
        val retryStrategy: RetryStrategy = ConstantBackoffStrategy(200L)
        var attempt = 0
        while (true) {
            try {
                // The inner catch turns RemoteApiException into null, so those failures are never
                // retried; only other exceptions reach the outer catch.
                return try {
                    userApi.fetchPackage()
                } catch (re: RemoteApiException) {
                    Timber.e(re, "Failed to fetch user package")
                    null
                }
            } catch (e: Exception) {
                // Retry only retryable failures, up to the strategy's limit
                if (attempt >= retryStrategy.maxAttempts() || !isRetryable(e)) throw e
                Timber.e(e, "Failed retry $attempt")
                delay(retryStrategy.delayForAttempt(attempt))
                attempt++
            }
        }
    }

    suspend fun makeUpdateAccountQrCode(): Bitmap? {
        return try {
            val url = urlConfig.updateAccountDetailsUrl
            // An encoding failure from the QR writer gives null instead of throwing, so callers
            // must handle a missing image.
            QrCodeFactory.generateQrCode(url, QrCodeFactory.defaultConfiguration)
        } catch (e: WriterException) {
            Timber.e(e, "Failed to generate faq qr code")
            null
        }
    }

    fun logout() {
        // Calling this again while a logout is running overwrites logoutJob without cancelling the
        // earlier job.
        logoutJob = viewModelScope.launch {
            logoutAction.logout("/my-account")
            logoutJob = null
        }
    }

    fun logoutAll() {
        logoutJob = viewModelScope.launch {
            logoutAllAction.logoutAll("/my-account")
            logoutJob = null
        }
    }
}
