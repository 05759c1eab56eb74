/*
 * Holds an advertising ID and whether limited ad tracking is enabled.
 */
package se.tv4.tv4play.domain.model.config

data class AdvertisingSettings(
    val advertisingId: String,
    val isLimitAdTrackingEnabled: Boolean,
)
