/*
 * Runs one-time app startup work, then follows the app's foreground and background transitions.
 * run(), guarded by the launched flag, sets the Cast receiver id and registers this object on the
 * lifecycle from provideAppLifecycle. It then initializes tracking, records the launch event and
 * any active profile, and warms up decoders. After registration, onStart and onStop update the
 * crash logger's foreground state, and onStart also records an app-open event.
 */
package se.tv4.tv4play.app.startup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import se.tv4.cc3.cast.CastOptionsProvider
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.logging.CrashLogger
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.AppEvent
import se.tv4.tv4play.services.tracking.events.ProfileType
import timber.log.Timber

class AppLifecycleJobLauncher(
    private val crashLogger: CrashLogger,
    private val trackingInitializer: TrackingInitializer,
    private val trackingManager: TrackingManager,
    private val decoderWarmUp: WarmupHandler,
    private val provideAppLifecycle: () -> Lifecycle,
    private val userStore: UserStore
) : DefaultLifecycleObserver, Runnable {

    /**
     * Set only at the end of run(), so later calls skip all startup work and the observer is not
     * added to the lifecycle a second time.
     */
    private var launched: Boolean = false

    private val disposable: Disposable = EmptyDisposable.INSTANCE

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("AppLifecycleJobLauncher.onStart")
        crashLogger.setInForeground(true)
        trackingManager.trackAppEvent(AppEvent.AppOpenEvent)
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("AppLifecycleJobLauncher.onStop")
        crashLogger.setInForeground(false)
        disposable.dispose()
    }

    override fun run() {
        Timber.d("AppLifecycleJobLauncher.run")
        if (!launched) {
            CastOptionsProvider.chromecastWebReceiverId = "CAST_RECEIVER_APP_ID"
            val newLifecycle = provideAppLifecycle()
            newLifecycle.addObserver(this)
            trackingInitializer.run()
            trackingManager.trackAppEvent(AppEvent.AppLaunchEvent)

            // The profile is reported only when the session has a profile id, and its child or
            // adult type comes from the user's active-profile flag.
            val profileId = userStore.session.profileId
            if (profileId != null) {
                val user = userStore.user
                trackingManager.setProfile(
                    profileId = profileId,
                    profileType = if (user.isActiveProfileChild) ProfileType.CHILD else ProfileType.ADULT
                )
            }

            decoderWarmUp.run()
            launched = true
        }
    }
}
