package se.tv4.tv4play.ui.mobile.myaccount.settings

import androidx.lifecycle.ViewModel
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.account.UserPackage
import se.tv4.tv4play.services.util.ConstantBackoffStrategy
import se.tv4.tv4play.services.util.runWithRetries
import timber.log.Timber

class AccountSettingsViewModel(val userStore: UserStore, val userApi: UserApi) : ViewModel() {

    suspend fun fetchUserPackage(): UserPackage? {
        // The user is read again here even though the caller has just read it.
        return if (!userStore.user.hasSession()) {
            // Without a session there is no package to fetch
            null
        } else try {
            // Retries use a constant 200 ms delay; how many attempts are made is set by the strategy.
            val retryStrategy = ConstantBackoffStrategy(200L)
            runWithRetries(retryStrategy) { userApi.fetchPackage() }
        } catch (exception: RemoteApiException) {
            Timber.w(exception, "Failed to fetch user package")
            null
        }
    }
}
