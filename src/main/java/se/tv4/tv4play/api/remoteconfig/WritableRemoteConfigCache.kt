/*
 * Extends the read-only cache with updateConfig, so a loader can replace the config.
 */
package se.tv4.tv4play.api.remoteconfig

import se.tv4.tv4play.domain.model.config.RemoteConfig

interface WritableRemoteConfigCache : RemoteConfigCache {
    fun updateConfig(remoteConfig: RemoteConfig)
}
