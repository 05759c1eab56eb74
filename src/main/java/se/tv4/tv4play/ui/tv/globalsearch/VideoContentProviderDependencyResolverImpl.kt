/*
 * Resolves the provider's search dependencies only after the app is ready. getDependencies first
 * polls until the application reports it is initialized, then fetches remote config. Only if the
 * fetch returns true does it build the dependencies from the search API and config cache
 * suppliers; otherwise it logs and returns null.
 */
package se.tv4.tv4play.ui.tv.globalsearch

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.app.TV4Application
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction
import timber.log.Timber

class VideoContentProviderDependencyResolverImpl(
    provideApplication: () -> TV4Application,
    provideSearchApi: () -> SearchApi,
    provideLoadRemoteConfigAction: () -> LoadRemoteConfigAction,
    provideRemoteConfigCache: () -> RemoteConfigCache,
) : VideoContentProviderDependencyResolver {
    /**
     * Suppliers are stored without being invoked, so each lookup happens inside getDependencies
     * after the wait.
     */
    private val applicationProvider = provideApplication
    private val searchApiProvider = provideSearchApi
    private val loadRemoteConfigActionProvider = provideLoadRemoteConfigAction
    private val remoteConfigCacheProvider = provideRemoteConfigCache

    override suspend fun getDependencies(): VideoContentDependencies? {
        waitOnApplication()
        val configLoaded = loadRemoteConfigActionProvider().fetchConfig()
        return if (configLoaded) {
            VideoContentDependencies(
                searchApiProvider(),
                remoteConfigCacheProvider()
            )
        } else {
            Timber.e(Exception("Failed to load remote config"), "Failed to provide video content provider dependencies")
            null
        }
    }

    // Polls until the application has finished initializing.
    private suspend fun waitOnApplication() {
        // Each pass sleeps 100 ms, so a 1 s startup takes about ten checks; the loop has no time
        // limit and ends only on initialization or cancellation.
        while (!applicationProvider().isInitialized) {
            delay(100L)
            coroutineContext.ensureActive()
        }
    }
}
