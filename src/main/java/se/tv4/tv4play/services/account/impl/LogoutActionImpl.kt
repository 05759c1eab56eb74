/*
 * Signs the user out. It ends any Cast session, then asks the server to log out the current access
 * token. Local cleanup runs in finally, so it happens even when the remote call fails: it tracks
 * the logout, clears user state through ClearUserAction, clears AuthService, and posts LogoutEvent
 * on the bus.
 */
package se.tv4.tv4play.services.account.impl

import com.google.android.gms.cast.framework.CastContext
import se.tv4.tv4play.api.account.AuthApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.services.account.AccountServiceEvent
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.account.ClearUserAction
import se.tv4.tv4play.services.account.LogoutAction
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.AccountEvent
import se.tv4.tv4play.services.util.EventBus
import timber.log.Timber

class LogoutActionImpl(
    private val authApi: AuthApi,
    private val trackingManager: TrackingManager,
    private val clearUserAction: ClearUserAction,
    private val eventBus: EventBus<AccountServiceEvent>,
    private val userStore: UserStore,
    private val authService: AuthService,
) : LogoutAction {
    override suspend fun logout(pageName: String) {
        try {
            // End any active cast session before logging out
            CastContext.getSharedInstance()?.sessionManager?.endCurrentSession(true)

            // An empty token becomes null, so no remote call is made when there is no session, but
            // cleanup still runs.
            userStore.user.session.accessToken.ifEmpty { null }?.let { accessToken ->
                authApi.logout(accessToken)
            }
        } catch (e: RemoteApiException) {
            // Only RemoteApiException is caught here; any other exception still propagates once
            // the finally block has run.
            Timber.d(e, "Failed to log out user")
        } finally {
            // Tracked before clearUser, which in ClearUserActionImpl switches tracking to the
            // cleared user id.
            trackingManager.trackAccountEvent(AccountEvent.LogoutEvent(pageName))
            clearUserAction.clearUser()
            authService.clear()
            eventBus.post(AccountServiceEvent.LogoutEvent)
        }
    }
}
