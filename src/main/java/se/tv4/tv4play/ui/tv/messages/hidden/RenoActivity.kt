/*
 * Base activity that receives notifications from RenoService while it is in the foreground. It
 * binds the service in onResume and unbinds it in onPause. On connection it starts a job that
 * reads the binder's notification queue while the activity is at least STARTED. That job skips
 * notifications that RenoStore reports as handled, marks the rest handled and passes them to the
 * subclass through onRenoNotification. It also offers logout and a session refresh for when a
 * subscription changes.
 */
package se.tv4.tv4play.ui.tv.messages.hidden

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import se.tv4.tv4play.api.reno.dtos.RenoNotification
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.storage.impl.reno.RenoStore
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.account.LogoutAction
import se.tv4.tv4play.services.reno.RenoService
import se.tv4.tv4play.services.reno.RenoServiceBinder
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesActivity
import timber.log.Timber

abstract class RenoActivity : FragmentActivity() {

    private val logoutAction: LogoutAction by inject()
    private val renoStore: RenoStore by inject()
    private val userStore: UserStore by inject()
    private val authService: AuthService by inject()
    private var renoNotificationJob: Job? = null

    // Checks the application id against the TV4 Play package prefix
    val isTv4PlayApp = "se.tv4.tv4playtab".startsWith("se.tv4.tv4play")

    suspend fun logout(errorMessage: String) {
        logoutAction.logout(errorMessage)
    }

    /**
     * Refreshes the session, then opens profile management if isTv4PlayApp holds and the refreshed
     * user has an active subscription; otherwise it calls afterTokenRefresh.
     */
    fun handleSubscriptionChanged(afterTokenRefresh: () -> Unit) {
        lifecycleScope.launch {
            authService.refreshSession(true)
            if (isTv4PlayApp && userStore.user.hasActiveSubscription) {
                ManageProfilesActivity.start(this@RenoActivity)
            } else {
                afterTokenRefresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        bindService(
            Intent(this, RenoService::class.java),
            renoServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onPause() {
        super.onPause()
        unbindService(renoServiceConnection)
        // Cancelling the job here, together with the unbind, stops the queue from being read while
        // paused; the next onResume binds again and a new job starts.
        renoNotificationJob?.cancel()
        renoNotificationJob = null
    }

    private val renoServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            (service as? RenoServiceBinder)?.let {
                // An earlier job is cancelled first, so a reconnect never leaves two loops reading
                // the same queue.
                renoNotificationJob?.cancel()
                renoNotificationJob = lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        for (notification in it.service.notificationQueue) {
                            Timber.d("Received RENO event: ${notification.type}")
                            // The notification is marked before dispatch, so if it is read again,
                            // for example after the job restarts, it is not passed to the subclass
                            // twice.
                            if (!renoStore.isNotificationHandled(notification)) {
                                renoStore.markNotificationHandled(notification)
                                onRenoNotification(notification)
                            }
                        }
                    }
                }
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {}
    }

    abstract fun onRenoNotification(notification: RenoNotification)
}
