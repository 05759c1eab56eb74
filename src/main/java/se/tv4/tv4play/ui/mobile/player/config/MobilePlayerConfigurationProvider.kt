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
    private val playerSettingsStore: PlayerSettingsStore,
    private val engineeringSettingsStore: EngineeringSettingsStore,
    authService: AuthService,
    clientIdentity: ClientIdentity,
    configCache: RemoteConfigCache,
    private val userStore: UserStore,
    private val isTablet: Boolean,
    private val appVersion: String
) : BasePlayerConfigurationProvider(configCache, authService, clientIdentity, userStore, adSettingsStore, playerSettingsStore, isTablet) {

    override fun getPlayerConfig(playerMode: PlayerMode, includeVodAds: Boolean, includePrerolls: Boolean): PlayerConfig {
        return buildPlayerConfig(
            playerMode = playerMode,
            json = false,
            adProvider = if (engineeringSettingsStore.getSharedSettings().isPulseEnabled()) AdProvider.PULSE else null,
            includeVodAds = includeVodAds,
            includePrerolls = includePrerolls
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
        // Starting from the beginning overrides any start position passed in.
        val finalStartPosition = if (startFromBeginning) 0L else startPosition
        // Non-live content always gets ORIGIN. Live content starts from the beginning with START,
        // otherwise it joins at the live edge with LIVE.
        val liveStreamVariant = if (!isLive) {
            LiveStreamVariant.ORIGIN
        } else if (startFromBeginning) {
            LiveStreamVariant.START
        } else {
            LiveStreamVariant.LIVE
        }
        // The stored resume position only applies to the content it was saved for
        val storedResumePosition = playerSettingsStore.getResumePosition()
        // Resume position is used only when both it and the content id are present and the stored
        // id matches, so a position saved for other content is never applied.
        val resumeLastPosition = if (storedResumePosition != null && contentId != null && playerSettingsStore.getResumeContentId() == contentId) {
            storedResumePosition
        } else {
            null
        }
        Timber.Forest.a("Initial ad immunity: " + resumeLastPosition)
        return PlaybackOptions(
            audioLanguage = playerSettingsStore.getAudioLanguage().ifEmpty {
                "sv"
            },
            subtitleLanguage = playerSettingsStore.getSubtitleLanguage()
                .ifEmpty { null as String? },
            subtitleSize = playerSettingsStore.getSubtitleSize(),
            isUserInitiated = !autoStart,
            startPosition = finalStartPosition,
            liveStreamVariant = liveStreamVariant,
            startPositionIncludesInstreamAds = (isAndroidTv || finalStartPosition > 1),
            includeVodAds = includeVodAds,
            includePrerolls = false,
            startPaused = startPaused,
            resumeImmunityOffset = resumeLastPosition,
            retryCodecInitErrors = replayOnCodecInitError
        )
    }

    override fun getClientConfig(
        playerMode: PlayerMode,
        context: Context,
        displayMetrics: DisplayMetrics,
    ): ClientConfig {
        return ClientConfig(
            device = if (isTablet) DeviceType.TABLET else DeviceType.MOBILE,
            width = displayMetrics.widthPixels,
            height = displayMetrics.heightPixels,
            appVersion = appVersion,
            userId = userStore.getUser().account.id.ifEmpty { "-1" },
            userPersistentId = userIdentifier,
            advertisingId = advertisingId,
            useGenericAds = userStore.getUser().useGenericAds,
            playerMode = playerMode,
            additionalAdTags = when {
                // Only one set-top-box tag is sent. If both flags were true, the DNA tag wins
                // because it is checked first.
                isDnaStb -> listOf("dnastb")
                isTeliaStb -> listOf("teliastb")
                else -> emptyList()
            },
        )
    }
}
