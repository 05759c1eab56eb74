/*
 * Read-only source of the current remote config; getConfig never returns null.
 */
package se.tv4.tv4play.api.remoteconfig

import se.tv4.tv4play.domain.model.config.RemoteConfig

interface RemoteConfigCache {
    fun getConfig(): RemoteConfig
}
