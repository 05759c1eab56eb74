/*
 * Starts periodic background work after the splash screen and ties it to the app's foreground
 * state. run() registers this object on the supplied lifecycle once and refreshes analytics
 * consent. After that, each onStart launches ad-settings polling in a coroutine on ioScope and
 * starts feature-toggle polling. Each onStop cancels that coroutine and stops toggle polling.
 */
package se.tv4.tv4play.app.startup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import se.tv4.tv4play.api.featuretoggle.FeatureToggleCache
import se.tv4.tv4play.services.ads.PollAdvertisingSettingsAction
import se.tv4.tv4play.services.tracking.TrackingManager
import timber.log.Timber

class AppLifecyclePostSplashJobLauncher(
    private val ioScope: CoroutineScope,
    private val pollAdSettingsAction: PollAdvertisingSettingsAction,
    private val featureToggleCache: FeatureToggleCache,
    private val trackingManager: TrackingManager,
    private val provideAppLifecycle: () -> Lifecycle
) : DefaultLifecycleObserver, Runnable {

    private var launched: Boolean = false
    private var launchJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("AppLifecyclePostSplashJobLauncher.onStart")
        // Cancels the job left by an earlier start, so a repeated onStart does not leave an
        // untracked poll coroutine running.
        launchJob?.cancel()
        launchJob = ioScope.launch {
            pollAdSettingsAction.startPollAdSettings()
        }
        featureToggleCache.startPolling()
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("AppLifecyclePostSplashJobLauncher.onStop")
        launchJob?.cancel()
        featureToggleCache.stopPolling()
    }

    override fun run() {
        Timber.d("AppLifecyclePostSplashJobLauncher.run")
        if (!launched) {
            val newLifecycle = provideAppLifecycle()
            newLifecycle.addObserver(this)
            trackingManager.updateAnalyticsConsent()
            launched = true
        }
    }
}
