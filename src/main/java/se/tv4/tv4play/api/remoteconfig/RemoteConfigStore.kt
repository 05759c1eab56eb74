/*
 * Persists a remote config and an integer version; getConfig may yield null.
 */
package se.tv4.tv4play.api.remoteconfig

import se.tv4.tv4play.domain.model.config.RemoteConfig

interface RemoteConfigStore {

    fun getConfig(): RemoteConfig?

    fun saveConfig(remoteConfig: RemoteConfig)

    var version: Int
}
