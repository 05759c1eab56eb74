/*
 * Declares a suspending lookup that yields the device's advertising settings.
 */
package se.tv4.tv4play.api.ads

import se.tv4.tv4play.domain.model.config.AdvertisingSettings

interface AdvertisingSettingsApi {
    suspend fun fetchAdSettings(): AdvertisingSettings
}
