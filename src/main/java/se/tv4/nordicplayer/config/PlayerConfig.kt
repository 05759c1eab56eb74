/*
 * Bundles the whole player configuration; the offline, ads and tracking sections are nullable and
 * may be absent.
 */
package se.tv4.nordicplayer.config

import se.tv4.nordicplayer.config.ads.AdsConfig
import se.tv4.nordicplayer.config.tracking.TrackingConfig

data class PlayerConfig (
    val appName: String,
    val playbackApiConfig: PlaybackApiConfig,
    val offlineConfig: OfflineConfig?,
    val adsConfig: AdsConfig?,
    val trackingConfig: TrackingConfig?,
    val playerSettings: PlayerSettings,
) {
    /**
     * Empty, so that extensions can attach to PlayerConfig itself.
     */
    companion object
}
