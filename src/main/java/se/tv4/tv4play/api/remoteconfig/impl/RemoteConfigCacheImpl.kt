/*
 * Holds the current remote config in memory. The constructor seeds it from the persistent store,
 * and updateConfig replaces it and saves it back. Until either has supplied a config, getConfig
 * falls back to values parsed from the bundled defaults XML. configDeferred completes with the
 * first config seen, and any later complete call is ignored.
 */
package se.tv4.tv4play.api.remoteconfig.impl

import android.content.Context
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import kotlinx.coroutines.CompletableDeferred
import se.tv4.tv4play.R
import se.tv4.tv4play.api.remoteconfig.RemoteConfigStore
import se.tv4.tv4play.api.remoteconfig.WritableRemoteConfigCache
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.domain.model.config.RemoteConfig
import timber.log.Timber

class RemoteConfigCacheImpl(
    context: Context,
    private val mapper: RemoteConfigMapper,
    private val buildConfig: TV4BuildConfig,
    private val remoteConfigStore: RemoteConfigStore,
) : WritableRemoteConfigCache {
    /**
     * Only the application context is kept, so the cache does not hold a shorter-lived context
     * alive.
     */
    private val context = context.applicationContext

    private lateinit var cachedConfig: RemoteConfig
    private val configDeferred = CompletableDeferred<RemoteConfig>()
    /**
     * The XML is parsed at most once, and only if getConfig is called before any stored or updated
     * config exists.
     */
    private val lazyConfig = lazy {
        mapper.mapDefaults(HashMap(DefaultsXmlParser.getDefaultsFromXml(this.context, R.xml.remote_config_defaults)))
    }

    init {
        remoteConfigStore.getConfig()?.let { lastLoadedConfig ->
            Timber.d("Config from store: $lastLoadedConfig")
            cachedConfig = lastLoadedConfig
            configDeferred.complete(lastLoadedConfig)
        } ?: Timber.d("No config in store")
    }

    override fun getConfig(): RemoteConfig {
        // This is true once the store's config or an updateConfig call has set the field.
        return if (::cachedConfig.isInitialized) {
            cachedConfig
        } else {
            lazyConfig.value
        }
    }

    override fun updateConfig(remoteConfig: RemoteConfig) {
        cachedConfig = remoteConfig
        configDeferred.complete(cachedConfig)
        Timber.d("Remote config updated: $cachedConfig")
        // The in-memory value is set first, so readers get the new config even if persisting it is
        // slow or fails.
        remoteConfigStore.saveConfig(remoteConfig)
    }
}
