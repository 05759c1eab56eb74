/*
 * Registers the remote-config and feature-toggle singletons: a mapper, a loading action built on a
 * Firebase remote config API, a config cache exposed under two interfaces, the toggle cache and a
 * token logger.
 */
package se.tv4.tv4play.di

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.binds
import org.koin.dsl.module
import se.tv4.tv4play.api.featuretoggle.FeatureToggleCache
import se.tv4.tv4play.api.featuretoggle.impl.UnleashFeatureToggleCache
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.remoteconfig.WritableRemoteConfigCache
import se.tv4.tv4play.api.remoteconfig.impl.FirebaseRemoteConfigApi
import se.tv4.tv4play.api.remoteconfig.impl.RemoteConfigCacheImpl
import se.tv4.tv4play.api.remoteconfig.impl.RemoteConfigMapper
import se.tv4.tv4play.api.remoteconfig.impl.RemoteConfigMapperImpl
import se.tv4.tv4play.app.logging.FirebaseTokenLogger
import se.tv4.tv4play.app.logging.FirebaseTokenLoggerImpl
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction
import se.tv4.tv4play.services.remoteconfig.impl.LoadRemoteConfigActionImpl

object ConfigurationModule {
    val module = module {
        single<RemoteConfigMapper> { RemoteConfigMapperImpl(get()) }
        single<LoadRemoteConfigAction> {
            // The Firebase API is built inline, so no other definition can get this instance; the
            // elapsedRealtime clock counts from boot including deep sleep and ignores wall-clock
            // changes, so intervals measured with it only move forward.
            LoadRemoteConfigActionImpl(
                FirebaseRemoteConfigApi(get()),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                { SystemClock.elapsedRealtime() },
                CoroutineScope(Dispatchers.Main),
            )
        }
        // Toggle work runs on an IO-dispatched scope created just for this singleton.
        single<FeatureToggleCache> { UnleashFeatureToggleCache(get(), get(), CoroutineScope(Dispatchers.IO)) }
        // binds registers this one instance under both the read-only and the writable cache types,
        // so code that reads the config and code that writes it share the same object and state.
        single<RemoteConfigCache> {
            RemoteConfigCacheImpl(get(), get(), get(), get())
        } binds arrayOf(RemoteConfigCache::class, WritableRemoteConfigCache::class)
        single<FirebaseTokenLogger> { FirebaseTokenLoggerImpl() }
    }
}
