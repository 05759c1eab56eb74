/*
 * Defines the contract that player screens use to obtain player, client and playback
 * configuration, and to write player-side preference changes back. Implementations own the auth
 * hook and the offline setup the player reads. The setters take values the player reports, such as
 * the ad immunity left for an asset.
 */
package se.tv4.tv4play.ui.common.player.config

import android.content.Context
import android.util.DisplayMetrics

import se.tv4.nordicplayer.config.ClientAuthentication
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.config.OfflineConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.nordicplayer.video.PlaybackOptions

/**
 * Builds player config with optional features and ads provider.
 */
interface PlayerConfigurationProvider {

    val clientAuthentication: ClientAuthentication

    /**
     * Update the remaining ad immunity for the specified asset.
     */
    fun setAdImmunityRemaining(assetId: String, remaining: Long?)

    val offlineConfig: OfflineConfig

    fun getPlaybackOptions(
        playerConfig: ClientConfig,
        useResumePosition: Boolean,
        useAdditionalAds: Boolean,
        useAdditionalTracking: Boolean,
        startPositionMs: Long,
        startPaused: Boolean,
        useAdditionalPreferredLanguage: Boolean,
        restartPlaybackWhenPaused: Boolean,
        playerCodec: String?,
    ): PlaybackOptions

    /**
     * By default this builds for TV with tracking off, so callers on mobile or with tracking
     * enabled must pass both flags explicitly.
     */
    fun getPlayerConfig(
        playerMode: PlayerMode,
        isTv: Boolean = true,
        trackingEnabled: Boolean = false,
    ): PlayerConfig

    fun setPreferredAudioLanguage(language: String?)
    fun setPreferredSubtitleSize(subtitleSize: SubtitleSize)

    /**
     * Get [ClientConfig] for the given display metrics.
     */
    fun getClientConfig(
        playerMode: PlayerMode,
        context: Context,
        displayMetrics: DisplayMetrics,
    ): ClientConfig

    fun setPreferredSubtitleLanguage(language: String?)
}
