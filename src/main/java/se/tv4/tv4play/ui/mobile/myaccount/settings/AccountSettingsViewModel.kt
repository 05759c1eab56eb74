package se.tv4.tv4play.ui.mobile.myaccount.settings

import androidx.lifecycle.ViewModel
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.account.UserPackage
import se.tv4.tv4play.services.util.ConstantBackoffStrategy
import se.tv4.tv4play.services.util.withRetry
import timber.log.Timber

class AccountSettingsViewModel(val userStore: UserStore, val userApi: UserApi) : ViewModel() {

    suspend fun fetchUserPackage(): UserPackage? {
        // The user is read again here even though the caller has just read it.
        return if (!userStore.getUser().hasSession()) {
            // Without a session there is no package to fetch
            null
        } else try {
            // Retries use a constant 200 ms delay; how many attempts are made is set by withRetry.
            val retryStrategy = ConstantBackoffStrategy(200L)
            withRetry(retryStrategy = retryStrategy) { userApi.logoutUser() }
        } catch (exception: RemoteApiException) {
            Timber.w(exception, "Failed to fetch user package")
            null
        }
    }
}
