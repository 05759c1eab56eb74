/*
 * Builds the mobile and tablet player's PlayerConfig, PlaybackOptions and ClientConfig by
 * combining stored settings, user data, the tablet flag and values inherited from
 * BasePlayerConfigurationProvider. Each override builds its result independently: none of them
 * calls another, and none writes any state, so they can be called in any order. getPlaybackOptions
 * receives a ClientConfig but builds its options only from its other arguments and the player
 * settings store.
 */
package se.tv4.tv4play.ui.mobile.player.config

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
import timber.log.Timber

class MobilePlayerConfigurationProvider(
    adSettingsStore: AdvertisingSettingsStore,
    playerSettingsStore: PlayerSettingsStore,
    private val engineeringSettingsStore: EngineeringSettingsStore,
    authService: AuthService,
    clientIdentity: ClientIdentity,
    configCache: RemoteConfigCache,
    userStore: UserStore,
    isTablet: Boolean,
    private val appVersion: String
) : BasePlayerConfigurationProvider(configCache, authService, clientIdentity, userStore, adSettingsStore, playerSettingsStore, isTablet) {

    /**
     * A PULSE ad provider is forced only when the engineering force-Pulse setting is on; otherwise
     * null is passed. includeVodAds is passed on as trackingEnabled and includePrerolls as
     * kilkayaEnabled.
     */
    override fun getPlayerConfig(playerMode: PlayerMode, includeVodAds: Boolean, includePrerolls: Boolean): PlayerConfig {
        return buildPlayerConfig(
            playerMode = playerMode,
            isTv = false,
            adProviderNullable = if (engineeringSettingsStore.getSharedSettings().isForcePulse) AdProvider.PULSE else null,
            trackingEnabled = includeVodAds,
            kilkayaEnabled = includePrerolls
        )
    }

    override fun getPlaybackOptions(
        clientConfig: ClientConfig,
        autoStart: Boolean,
        startFromBeginning: Boolean,
        includeVodAds: Boolean,
        startPosition: Long,
        isLive: Boolean,
        startPaused: Boolean,
        replayOnCodecInitError: Boolean,
        contentId: String?,
    ): PlaybackOptions {
        // startFromBeginning overrides any given position; for example, startPosition 90000 with
        // startFromBeginning true yields 0.
        val finalStartPosition = if (startFromBeginning) 0L else startPosition
        // Non-live content always uses ORIGIN. Live content uses START when starting from the
        // beginning and LIVE otherwise.
        val liveStreamVariant = if (!isLive) {
            LiveStreamVariant.ORIGIN
        } else if (startFromBeginning) {
            LiveStreamVariant.START
        } else {
            LiveStreamVariant.LIVE
        }
        // The stored resume position only applies to the content it was saved for
        val storedResumePosition = playerSettingsStore.adImmunityRemainingMs
        // The stored value is kept only when it exists, a contentId was given and the stored asset
        // id equals it. For example, a value stored for asset "a" and requested for "b" gives
        // null.
        val resumeLastPosition = if (storedResumePosition != null && contentId != null && playerSettingsStore.adImmunityRemainingAssetId == contentId) {
            storedResumePosition
        } else {
            null
        }
        Timber.d("Initial ad immunity: " + resumeLastPosition)
        // An empty stored audio language falls back to "sv", and an empty subtitle language
        // becomes null. startPositionIncludesInstreamAds is true on Android TV or when the start
        // position is above 1 ms, so a start from the beginning on a phone gives false.
        // userInitiatedPlayback and ignorePrerolls are the negations of autoStart and
        // includeVodAds.
        return PlaybackOptions(
            audioLanguage = playerSettingsStore.audioLanguage.ifEmpty {
                "sv"
            },
            subtitleLanguage = playerSettingsStore.subtitleLanguage
                .ifEmpty { null as String? },
            subtitleSize = playerSettingsStore.subtitleSize,
            userInitiatedPlayback = !autoStart,
            startPositionMs = finalStartPosition,
            usedLiveStreamVariant = liveStreamVariant,
            startPositionIncludesInstreamAds = (isAndroidTv || finalStartPosition > 1),
            seekableLiveDurationMs = null,
            initialBitrate = 3_500_000,
            maxVideoWidth = 0,
            maxVideoHeight = 0,
            maxFrameRate = 0,
            maxBitRate = null,
            ignorePrerolls = !includeVodAds,
            isResumePlayback = false,
            startPaused = startPaused,
            useFallbackDrm = false,
            repeatPlayback = false,
            allowRetryCodecInitErrors = replayOnCodecInitError,
            enableLiveSeeking = false,
            enableVelnodex = true,
            forceReloadStream = false,
            initialAdImmunityMs = resumeLastPosition,
            isRestart = false,
            ignoreLiveOffset = false,
        )
    }

    /**
     * Screen size comes from the display metrics in pixels. An empty user id is replaced by "-1",
     * and the device type is TABLET or MOBILE depending on the isTablet flag.
     */
    override fun getClientConfig(
        playerMode: PlayerMode,
        context: Context,
        displayMetrics: DisplayMetrics,
    ): ClientConfig {
        return ClientConfig(
            deviceType = if (isTablet) DeviceType.TABLET else DeviceType.MOBILE,
            screenWidth = displayMetrics.widthPixels,
            screenHeight = displayMetrics.heightPixels,
            appVersion = appVersion,
            userId = userStore.user.userId.id.ifEmpty { "-1" },
            userPersistentId = userIdentifier,
            userAdvertisingId = advertisingId,
            useGenericAds = userStore.user.genericAds,
            playerMode = playerMode,
            deviceTypeAdTags = when {
                // The DNA check runs first, so if both set-top-box flags are true, only "dnastb"
                // is sent.
                isDnaStb -> listOf("dnastb")
                isTeliaStb -> listOf("teliastb")
                else -> emptyList()
            },
        )
    }
}
