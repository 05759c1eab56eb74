/*
 * Builds the TV app's player settings: per-start playback options, the player config and the
 * client config that describe this device and user. Each override turns its call arguments plus
 * stored player, engineering and user settings into the player library's types. getPlayerConfig
 * lets the base class's buildPlayerConfig do the shared work and only replaces the app name. The
 * constructor hands most of its dependencies to the base class and keeps the engineering store and
 * app version for its own use.
 */
package se.tv4.tv4play.ui.tv.player.config

import android.content.Context
import android.util.DisplayMetrics
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.config.DeviceType
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.video.LiveStreamVariant
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.storage.AdvertisingSettingsStore
import se.tv4.tv4play.api.storage.EngineeringSettingsStore
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.domain.model.config.AdProvider
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.ui.common.player.config.BasePlayerConfigurationProvider

internal class TVPlayerConfigurationProvider(
    adSettingsStore: AdvertisingSettingsStore,
    playerSettingsStore: PlayerSettingsStore,
    authService: AuthService,
    clientIdentity: ClientIdentity,
    configCache: RemoteConfigCache,
    private val engineeringSettingsStore: EngineeringSettingsStore,
    userStore: UserStore,
    private val appVersion: String,
) : BasePlayerConfigurationProvider(
    configCache,
    authService,
    clientIdentity,
    userStore,
    adSettingsStore,
    playerSettingsStore,
    false
) {

    override fun getPlaybackOptions(
        clientConfig: ClientConfig,
        uiInitiatedPlayback: Boolean,
        fromStart: Boolean,
        isInstreamAutoPlay: Boolean,
        startPosition: Long,
        isLive: Boolean,
        secondaryPlayback: Boolean,
        shouldIncludePreroll: Boolean,
        assetId: String?
    ): PlaybackOptions {
        // When fromStart is true, any given start position is dropped, so fromStart=true with
        // startPosition=120000 seeks to 0.
        val seekPosition = if (fromStart) 0L else startPosition
        // Non-live content always gets ORIGIN, whatever fromStart says; live content starts at
        // START when fromStart is set and at LIVE otherwise.
        val startMode = when {
            !isLive -> LiveStreamVariant.ORIGIN
            fromStart -> LiveStreamVariant.START
            else -> LiveStreamVariant.LIVE
        }
        // The stored resume position only applies to the asset it was saved for
        val resumePosition = playerSettingsStore.adImmunityRemainingMs?.takeIf {
            // A null assetId always gives null here, even when the store holds a remaining value.
            assetId != null && playerSettingsStore.adImmunityRemainingAssetId == assetId
        }
        // An empty stored audio language falls back to "sv", while an empty subtitle language
        // becomes null instead.
        return PlaybackOptions(
            audioLanguage = playerSettingsStore.audioLanguage.takeIf { it.isNotEmpty() } ?: "sv",
            subtitleLanguage = playerSettingsStore.subtitleLanguage.takeIf { it.isNotEmpty() },
            subtitleSize = playerSettingsStore.subtitleSize,
            userInitiatedPlayback = !uiInitiatedPlayback,
            startPositionMs = seekPosition,
            startPositionIncludesInstreamAds = isAndroidTv || (isInstreamAutoPlay && seekPosition > 1),
            seekableLiveDurationMs = null,
            initialBitrate = 3_500_000,
            maxVideoWidth = 0,
            maxVideoHeight = 0,
            maxFrameRate = 0,
            maxBitRate = null,
            usedLiveStreamVariant = startMode,
            ignorePrerolls = false,
            isResumePlayback = false,
            startPaused = secondaryPlayback,
            useFallbackDrm = false,
            repeatPlayback = false,
            allowRetryCodecInitErrors = shouldIncludePreroll,
            enableLiveSeeking = false,
            enableVelnodex = true,
            forceReloadStream = false,
            initialAdImmunityMs = resumePosition,
            isRestart = false,
            ignoreLiveOffset = false,
        )
    }

    override fun getPlayerConfig(
        playerMode: PlayerMode,
        isLive: Boolean,
        isDownload: Boolean
    ): PlayerConfig {
        // PULSE is passed only when the engineering setting isForcePulse is on; otherwise null
        // goes to buildPlayerConfig.
        val basePlayerConfig = buildPlayerConfig(
            playerMode = playerMode,
            isTv = true,
            adProviderNullable = AdProvider.PULSE.takeIf { engineeringSettingsStore.getSharedSettings().isForcePulse },
            trackingEnabled = isLive,
            kilkayaEnabled = isDownload
        )
        // The copy replaces only appName and keeps every other field of the base result.
        return basePlayerConfig.copy(
            appName = "TV4 Play Android",
        )
    }

    override fun getClientConfig(playerMode: PlayerMode, context: Context, displayMetrics: DisplayMetrics): ClientConfig = ClientConfig(
        appVersion = appVersion,
        deviceType = DeviceType.TV,
        screenWidth = displayMetrics.widthPixels,
        screenHeight = displayMetrics.heightPixels,
        playerMode = playerMode,
        deviceTypeAdTags = when {
            // The DNA check runs first, so if both box flags were true, only "dnastb" would be
            // sent.
            isDnaStb -> listOf("dnastb")
            isTeliaStb -> listOf("teliastb")
            else -> emptyList()
        },
        userId = userStore.user.userId.id.takeIf { it.isNotEmpty() } ?: "-1",
        userPersistentId = userIdentifier,
        userAdvertisingId = advertisingId,
        useGenericAds = userStore.user.genericAds
    )

}
