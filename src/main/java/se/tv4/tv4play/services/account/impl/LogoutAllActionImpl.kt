/*
 * Signs the user out through the server's log-out-all call for the current access token, after
 * ending any Cast session. As in single logout, the local cleanup sits in finally and so runs
 * whether or not the remote call succeeds: it tracks LogoutAllEvent, clears the user via
 * ClearUserAction, posts the same LogoutEvent as single logout, and clears AuthService.
 */
package se.tv4.tv4play.services.account.impl

import com.google.android.gms.cast.framework.CastContext
import se.tv4.tv4play.api.account.AuthApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.services.account.AccountServiceEvent
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.account.ClearUserAction
import se.tv4.tv4play.services.account.LogoutAllAction
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.AccountEvent
import se.tv4.tv4play.services.util.EventBus
import timber.log.Timber

class LogoutAllActionImpl(
    private val authApi: AuthApi,
    private val trackingManager: TrackingManager,
    private val clearUserAction: ClearUserAction,
    private val eventBus: EventBus<AccountServiceEvent>,
    private val userStore: UserStore,
    private val authService: AuthService,
) : LogoutAllAction {
    override suspend fun logoutAll(pageName: String) {
        try {
            // End any active cast session before logging out
            CastContext.getSharedInstance()?.sessionManager?.endCurrentSession(true)

            // With an empty access token, the remote call is skipped and only local cleanup
            // happens.
            userStore.user.session.accessToken.ifEmpty { null }?.let { accessToken ->
                authApi.logoutAll(accessToken)
            }
        } catch (e: RemoteApiException) {
            // Other exception types are not caught and propagate after the finally block.
            Timber.d(e, "Failed to log out all devices")
        } finally {
            trackingManager.trackAccountEvent(AccountEvent.LogoutAllEvent(pageName))
            clearUserAction.clearUser()
            // Here the event is posted before AuthService is cleared, the reverse of the order in
            // LogoutActionImpl.
            eventBus.post(AccountServiceEvent.LogoutEvent)
            authService.clear()
        }
    }
}
