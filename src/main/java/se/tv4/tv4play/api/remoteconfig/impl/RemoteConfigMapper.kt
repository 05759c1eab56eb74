/*
 * Converts Firebase remote config values, or a string map of defaults, into the domain
 * RemoteConfig.
 */
package se.tv4.tv4play.api.remoteconfig.impl

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import se.tv4.tv4play.domain.model.config.RemoteConfig

interface RemoteConfigMapper {
    fun map(remoteConfig: FirebaseRemoteConfig): RemoteConfig
    fun mapDefaults(defaults: HashMap<String, String>): RemoteConfig
}
