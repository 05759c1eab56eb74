/*
 * Holds remote config in memory. getConfig returns the last value passed to updateConfig. Until an
 * update arrives, it falls back to a default read from the bundled remote-config.json asset.
 */
package se.tv4.tv4play.api.remoteconfig.impl

import android.content.Context

import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

import se.tv4.tv4play.api.remoteconfig.WritableRemoteConfigCache
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.domain.model.config.RemoteConfig

internal class MemoryRemoteConfigCache(
    context: Context,
    private val mapper: RemoteConfigMapper,
    private val buildConfig: TV4BuildConfig,
) : WritableRemoteConfigCache {
    private val appContext: Context = context.applicationContext
    private val configDeferred = CompletableDeferred<RemoteConfig>()
    private var config: RemoteConfig? = null
    /**
     * Decoded only on the first getConfig call made with no stored config, then reused. It is
     * mapped with the build's app version.
     */
    private val defaultConfig by lazy {
        appContext.assets.open("remote-config.json").use { stream ->
            Json.decodeFromStream<RemoteConfigJson>(stream)
        }.let { mapper.toRemoteConfig(it, buildConfig.version) }
    }

    override fun updateConfig(config: RemoteConfig) {
        this.config = config
        // Only the first update completes the deferred. Later calls replace config, but the
        // deferred keeps the first value.
        configDeferred.complete(config)
    }

    override fun getConfig(): RemoteConfig {
        return config ?: defaultConfig
    }
}
