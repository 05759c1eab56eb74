/*
 * Loads remote config through the Firebase API, puts it in the writable cache and writes selected
 * values into the config, app-rating, analytics and player stores. fetchConfig lets concurrent
 * callers share one in-flight load, skips work within five seconds of the last success, and
 * retries each load with a constant 2000 ms backoff. After each load, a collector in the injected
 * scope applies later config emissions to the cache and stores.
 */
package se.tv4.tv4play.services.remoteconfig.impl

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.remoteconfig.RemoteConfigStore
import se.tv4.tv4play.api.remoteconfig.WritableRemoteConfigCache
import se.tv4.tv4play.api.remoteconfig.impl.FirebaseRemoteConfigApi
import se.tv4.tv4play.api.storage.AnalyticsSettingsStore
import se.tv4.tv4play.api.storage.AppRatingStore
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.api.util.FirebaseApiException
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.domain.model.config.RemoteConfig
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction
import se.tv4.tv4play.services.util.ConstantBackoffStrategy
import se.tv4.tv4play.services.util.runWithRetries
import timber.log.Timber

class LoadRemoteConfigActionImpl(
    private val configApi: FirebaseRemoteConfigApi,
    private val buildConfig: TV4BuildConfig,
    private val configCache: WritableRemoteConfigCache,
    private val configStore: RemoteConfigStore,
    private val appRatingStore: AppRatingStore,
    private val analyticsStore: AnalyticsSettingsStore,
    private val playerStore: PlayerSettingsStore,
    private val provideMillisSinceBoot: () -> Long,
    private val coroutineScope: CoroutineScope,
) : LoadRemoteConfigAction {

    /**
     * Boot-clock time of the last successful fetch; null until the first success, so the throttle
     * never applies before then.
     */
    private var lastFetchMillis: Long? = null
    /**
     * Kept while active so concurrent callers await the same result instead of starting a second
     * load.
     */
    private var fetchJob: Deferred<Boolean>? = null
    private var configUpdatesJob: Job? = null

    /**
     * fetchRemote is true only when the build's version code differs from the stored version.
     */
    private suspend fun loadConfig(fetchRemote: Boolean) {
        val config = configApi.loadConfig(fetchRemote)
        configCache.updateConfig(config)
        saveConfig(config)
        Timber.d("Listen remote config updates")
        // Each successful load starts a collector in the shared scope; the earlier one is
        // cancelled here.
        configUpdatesJob?.cancel()
        configUpdatesJob = coroutineScope.launch {
            configApi.config
                .filter { config != it }
                .filterNotNull()
                .collectLatest { newConfig ->
                    configCache.updateConfig(newConfig)
                    saveConfig(newConfig)
                    Timber.d("Remote config updated")
                }
        }
    }

    override suspend fun fetchConfig(): Boolean {
        return coroutineScope {
            if (fetchJob?.isActive == true) {
                fetchJob?.await() == true
            } else {
                lastFetchMillis?.let {
                    // if it's been fetched in the last 5 seconds, return immediately
                    if (provideMillisSinceBoot() - it < 5000) return@coroutineScope true
                }
                val deferred: Deferred<Boolean> = async {
                    try {
                        runWithRetries(ConstantBackoffStrategy(2000L)) {
                            // Evaluated inside each attempt, so a retry rereads the stored
                            // version.
                            val shouldFetch =
                                buildConfig.versionCode != configStore.version
                            loadConfig(shouldFetch)
                        }
                        // Set only on success; a FirebaseApiException escaping the retries yields
                        // false and keeps the old timestamp.
                        lastFetchMillis = provideMillisSinceBoot()
                        true
                    } catch (e: FirebaseApiException) {
                        Timber.w(e, "Failed to fetch remote config")
                        false
                    }
                }
                fetchJob = deferred
                deferred.await() == true
            }
        }
    }


    private fun saveConfig(config: RemoteConfig) {
        Timber.d("Saving config to stores $config")
        configStore.apply {
            // Storing this build's version code makes later loads pass false for fetchRemote until
            // the version code changes.
            version = buildConfig.versionCode
        }
        appRatingStore.setAppRatingEnabled(config.isAppRatingDialogEnabled)
        analyticsStore.setSifoAnalyticsEnabled(config.isSifoAnalyticsEnabled)
        playerStore.apply {
            setMobileVideoQuality(config.videoQualityMobile)
            setTvVideoQuality(config.videoQualityTv)
            isKilkayaEnabled = config.isKilkayaEnabled
        }
    }

    companion object
}
