/*
 * Logs in from an access/refresh token pair and returns whether it worked, retrying after
 * RemoteApiException with a fixed delay. A successful attempt stores the user through
 * SetUserAction, tracks an email login success and posts AuthenticateSuccessfulEvent with the
 * user. When the retries run out, it tracks a failure event carrying the exception message and
 * returns false.
 */
package se.tv4.tv4play.services.account.impl

import kotlinx.coroutines.delay
import se.tv4.tv4play.api.account.AuthApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.services.account.AccountServiceEvent
import se.tv4.tv4play.services.account.MobileLoginAction
import se.tv4.tv4play.services.account.SetUserAction
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.AccountEvent
import se.tv4.tv4play.services.util.EventBus
import timber.log.Timber

class MobileLoginActionImpl(
    private val authApi: AuthApi,
    private val setUserAction: SetUserAction,
    private val eventBus: EventBus<AccountServiceEvent>,
    private val trackingManager: TrackingManager,
) : MobileLoginAction {
    override suspend fun loginFromToken(
        accessToken: String,
        refreshToken: String,
        maxAttempts: Int,
        retryDelay: Long,
    ): Boolean {
        // This counts retries, not calls, so there are up to maxAttempts + 1 calls in total.
        var currentAttempt = 0

        // Retry the login until it succeeds or the attempts run out
        while (true) {
            try {
                val user = authApi.loginFromToken(accessToken, refreshToken)
                setUserAction.setUser(user)
                trackingManager.trackAccountEvent(AccountEvent.LoginSuccessEvent(method = AccountEvent.LoginMethod.EMAIL))
                eventBus.post(AccountServiceEvent.AuthenticateSuccessfulEvent(user))
                return true
            } catch (e: RemoteApiException) {
                // Example: with maxAttempts 2 and retryDelay 500, failures at attempts 0 and 1
                // each wait 500 ms; a third failure at attempt 2 returns false. With maxAttempts
                // 0, there is exactly one try and no wait.
                if (currentAttempt < maxAttempts) {
                    Timber.d(e, "Failed to login. Retry in $retryDelay ms")
                    delay(retryDelay)
                } else {
                    Timber.e(e, "Failed to login")
                    trackingManager.trackAccountEvent(
                        AccountEvent.LoginFailureEvent(
                            method = AccountEvent.LoginMethod.EMAIL,
                            message = e.message
                        )
                    )
                    return false
                }
            }
            // Reached only after a delayed retry, because success and final failure both return.
            currentAttempt++
        }
    }
}
