/*
 * Read-write storage contract for an advertising id and a limit-ad-tracking flag.
 */
package se.tv4.tv4play.api.storage

interface AdvertisingSettingsStore {
    var advertisingId: String
    var isLimitAdTrackingEnabled: Boolean
}
