/*
 * Base activity for screens with casting, and the receiver of notifications from RenoService. The
 * service is bound in onResume and unbound in onPause. While bound and at least STARTED, a
 * coroutine reads the service's notificationQueue and passes each notification not yet recorded in
 * renoStore to the subclass's handleRenoNotification. When a cast provider exists, onCreate
 * collects its flows while RESUMED: some changes rebuild the options menu, and a false visibility
 * removes the mini controller fragment.
 */
package se.tv4.tv4play.ui.mobile

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.Menu
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.cast.framework.CastButtonFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import se.tv4.nordicplayer.util.withPrevious
import se.tv4.tv4play.R
import se.tv4.tv4play.api.reno.dtos.RenoNotification
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.storage.impl.reno.RenoStore
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.account.LogoutAction
import se.tv4.tv4play.services.reno.RenoService
import se.tv4.tv4play.services.reno.RenoServiceBinder
import se.tv4.tv4play.ui.mobile.player.cast.TV4CastMiniControllerFragment
import se.tv4.tv4play.ui.mobile.player.config.CastProviderHolder
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesActivity
import timber.log.Timber
import kotlin.LazyThreadSafetyMode

abstract class BaseCastActivity : BaseActivity() {

    var menu: Menu? = null
    protected val castProviderHolder: CastProviderHolder by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val logoutAction by inject<LogoutAction>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val renoStore by inject<RenoStore>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val authService: AuthService by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val userStore: UserStore by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private var renoNotificationJob: Job? = null
    /**
     * Each connect cancels any earlier reading job before starting a new one, so only one loop
     * reads the queue. A binder that is not a RenoServiceBinder is ignored. onServiceDisconnected
     * does nothing, so the job stops only in onPause.
     */
    private val renoServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            (service as? RenoServiceBinder)?.let { binder ->
                renoNotificationJob?.cancel()
                renoNotificationJob = lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        for (notification in binder.service.notificationQueue) {
                            // The notification is marked handled before the handler runs, so a
                            // repeat of it is skipped even when the loop restarts after a rebind.
                            if (!renoStore.isNotificationHandled(notification)) {
                                renoStore.markNotificationHandled(notification)
                                handleRenoNotification(notification)
                            }
                        }
                    }
                }
            }
        }

        override fun onServiceDisconnected(className: ComponentName) {}
    }

    /**
     * Runs in lifecycleScope, on the main thread, from the queue-reading loop.
     */
    abstract fun handleRenoNotification(notification: RenoNotification)

    /**
     * afterTokenRefresh runs only when the refreshed user has no active subscription; otherwise
     * the profile screen opens and the callback is never called.
     */
    fun handleSubscriptionChanged(afterTokenRefresh: () -> Unit) {
        lifecycleScope.launch {
            // The session is refreshed before the user is read, so hasActiveSubscription reflects the
            // changed subscription.
            authService.refreshSession(true)
            val user = userStore.user
            if (user.hasActiveSubscription) {
                ManageProfilesActivity.start(this@BaseCastActivity)
            } else {
                afterTokenRefresh.invoke()
            }
        }
    }

    suspend fun logout(reason: String) {
        logoutAction.logout(reason)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no castProviderImpl, neither collector starts, so cast changes never rebuild the
        // menu or remove the mini controller.
        castProviderHolder.castProviderImpl?.let { castProvider ->

            // Rebuild the menu whenever route availability or the connection state changes
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Devices are reduced to "any available", so going from 0 to 2 devices emits,
                    // but going from 2 to 3 does not.
                    combine(
                        castProvider.castDevices.map { it.isNotEmpty() }.distinctUntilChanged(),
                        castProvider.connectionStateFlow,
                        ::Pair
                    )
                        .withPrevious()
                        .collectLatest {
                            // This makes the system call onPrepareOptionsMenu again, which sets up
                            // the route button anew.
                            invalidateOptionsMenu()
                        }
                }
            }

            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // When visibility is false and the mini controller fragment is present, it is
                    // removed from castFrame; no other value changes the fragments.
                    castProvider.shouldShowCastMiniController.collectLatest { miniControllerVisibility ->
                        supportFragmentManager
                            .findFragmentById(R.id.castFrame)
                            .let { it as TV4CastMiniControllerFragment? }
                            .also { Timber.d("CC3 Found cast mini controller ${it != null} should show it $miniControllerVisibility") }
                            .let { frag ->
                                if (miniControllerVisibility == false && frag != null) {
                                    // This is a plain commit, not one that allows state loss. It
                                    // is safe here because it only runs while RESUMED, before any
                                    // state is saved.
                                    supportFragmentManager.commit {
                                        remove(frag)
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * This pairs with bindService in onResume. The job is cancelled here because
     * repeatOnLifecycle(STARTED) would keep reading between pause and stop.
     */
    override fun onPause() {
        super.onPause()
        unbindService(renoServiceConnection)
        renoNotificationJob?.cancel()
        renoNotificationJob = null
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        // This runs on every invalidateOptionsMenu, so the visibility and route-button setup below
        // are applied again each time.
        menuInflater.inflate(R.menu.main, menu)

        menu.findItem(R.id.action_search).isVisible = false
        menu.findItem(R.id.alertsOption).isVisible = false

        // Keeps the last prepared menu, which is public so it can be reached from outside.
        this.menu = menu
        CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_menu_route)

        return true
    }

    override fun onResume() {
        super.onResume()
        // BIND_AUTO_CREATE starts RenoService if it is not already running. onServiceConnected
        // then starts the reading job.
        bindService(
            Intent(this, RenoService::class.java),
            renoServiceConnection,
            BIND_AUTO_CREATE
        )
    }

}
