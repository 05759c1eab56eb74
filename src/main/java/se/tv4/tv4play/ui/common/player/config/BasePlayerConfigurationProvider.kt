/*
 * Turns the remote config, the stored user, advertising and player settings, and the device's
 * model name into the configuration objects that the player library consumes. buildPlayerConfig
 * reads the remote config cache when it is called and classifies the device through getDeviceType.
 * It then assembles the ad, tracking, playback API and offline sections into one PlayerConfig. The
 * auth object and the preference setters work the other way, writing changes from the player back
 * into the auth service and the player settings store. Getters recompute on each access, so a
 * changed remote config shows up on the next build.
 */
package se.tv4.tv4play.ui.common.player.config

import android.os.Build

import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

import se.tv4.nordicplayer.config.ClientAuthentication
import se.tv4.nordicplayer.config.DeviceType
import se.tv4.nordicplayer.config.OfflineConfig
import se.tv4.nordicplayer.config.PlaybackApiConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.config.PlayerSettings
import se.tv4.nordicplayer.config.ads.AdsConfig
import se.tv4.nordicplayer.config.ads.FreeWheelAdsConfig
import se.tv4.nordicplayer.config.ads.PulseAdsConfig
import se.tv4.nordicplayer.config.ads.TestAdServerConfig
import se.tv4.nordicplayer.config.tracking.FinnPanelConfig
import se.tv4.nordicplayer.config.tracking.KilkayaTrackingConfig
import se.tv4.nordicplayer.config.tracking.NielsenTrackingConfig
import se.tv4.nordicplayer.config.tracking.TrackingConfig
import se.tv4.nordicplayer.config.tracking.WireTrackingConfig
import se.tv4.nordicplayer.config.tracking.YouboraTrackingConfig
import se.tv4.nordicplayer.service.offline.service.DownloadService
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.storage.AdvertisingSettingsStore
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.domain.model.config.AdProvider
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.ui.common.util.device.getDeviceId

import timber.log.Timber

/**
 * isTablet only affects getDeviceType, and only when the model is not in a set-top-box list and
 * isTv is false; the interface members not implemented here are left to subclasses.
 */
abstract class BasePlayerConfigurationProvider(
    val remoteConfigCache: RemoteConfigCache,
    val authService: AuthService,
    val clientIdentity: ClientIdentity,
    val userStore: UserStore,
    val advertisingSettingsStore: AdvertisingSettingsStore,
    val playerSettingsStore: PlayerSettingsStore,
    val isTablet: Boolean,
) : PlayerConfigurationProvider {
    /**
     * Hands the player a live view of the session: getAuthToken reads authService.token on every
     * call rather than keeping a copy.
     */
    final override val clientAuthentication = object : ClientAuthentication {
        override fun getAuthToken(): String = authService.token

        // When refresh is true a refresh is requested; when false the session is only checked.
        // Either path returns null on a remote failure instead of throwing.
        override suspend fun refreshAuthentication(refresh: Boolean): String? = if (refresh) {
            try {
                authService.refreshSession(false)?.token
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to refresh access token")
                null
            }
        } else {
            try {
                authService.checkSession()?.token
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to get valid access token")
                null
            }
        }
    }

    /**
     * Both the asset id and the amount are overwritten together, so the store holds the immunity
     * for only one asset at a time; a null remaining is stored as null.
     */
    final override fun setAdImmunityRemaining(assetId: String, remaining: Long?) {
        playerSettingsStore.adImmunityRemainingAssetId = assetId
        playerSettingsStore.adImmunityRemainingMs = remaining
        Timber.d("Update ad immunity remaining for: $assetId, remaining: $remaining ms")
    }

    /**
     * Rebuilt from the current remote config on every access; buildPlayerConfig reads it once per
     * build.
     */
    final override val offlineConfig: OfflineConfig get() {
        val remoteConfig = remoteConfigCache.getConfig()
        return OfflineConfig(
            endpointUrl = remoteConfig.playerPlaybackEndpointUrl,
            drm = remoteConfig.playerPlaybackDrm,
            downloadServiceClass = DownloadService::class.java,
        )
    }

    final override fun setPreferredAudioLanguage(language: String?) {
        // A null language is stored as an empty string, so the store never holds null here.
        playerSettingsStore.audioLanguage = language.orEmpty()
        Timber.d("Update preferred audio language: $language")
    }

    final override fun setPreferredSubtitleSize(subtitleSize: SubtitleSize) {
        playerSettingsStore.setSubtitleSize(subtitleSize)
        Timber.d("Update preferred subtitle size: $subtitleSize")
    }

    final override fun setPreferredSubtitleLanguage(language: String?) {
        playerSettingsStore.subtitleLanguage = language.orEmpty()
        Timber.d("Update preferred subtitle language: $language")
    }

    /**
     * Resolution order: the logged-in user's id when the user has a session; otherwise the
     * advertising id hashed to MD5; null when neither exists.
     */
    val userIdentifier: String? get() = userStore.user.takeIf { it.hasSession() }?.userId?.id
        ?: advertisingId?.let { adId ->
            if (adId.isEmpty()) return@let ""
            try {
                val md = MessageDigest.getInstance("MD5")
                val md5 = md.digest(adId.toByteArray(Charsets.UTF_8))
                // BigInteger drops leading zero bytes, so a digest starting with 0x0a prints as 31
                // hex digits, not 32.
                var md5Str = BigInteger(1, md5).toString(16).lowercase(Locale.getDefault())
                // Left-pad to the full 32 hex digits
                while (32 - md5Str.length > 0) {
                    md5Str = "0$md5Str"
                }
                md5Str
            } catch (e: UnsupportedEncodingException) {
                Timber.e(e, "Failed to MD5 hash!")
                ""
            } catch (e: NoSuchAlgorithmException) {
                Timber.e(e, "Failed to MD5 hash!")
                ""
            }
        }

    /**
     * Null when ad tracking is limited or the stored id is empty; only then does
     * userIdentifier fall back to hashing.
     */
    val advertisingId: String? get() = advertisingSettingsStore.run {
        // Limited ad tracking wins over a stored id, so the raw id is never exposed while the
        // limit is on.
        advertisingId.takeUnless { isLimitAdTrackingEnabled || it.isEmpty() }
    }

    fun buildPlayerConfig(
        playerMode: PlayerMode,
        isTv: Boolean,
        adProviderNullable: AdProvider?,
        trackingEnabled: Boolean,
        kilkayaEnabled: Boolean,
    ): PlayerConfig {
        val remoteConfig = remoteConfigCache.getConfig()
        // Computed once and reused for both ad configs, so the pulse and FreeWheel sections always
        // agree on the device type.
        val apiClientDeviceType = getDeviceType(isTv)
        val pulseAdsConfig = with(remoteConfig) {
            PulseAdsConfig(
                maxAdHeight = if (isTv) playerAdsMaxHeightTv else playerAdsMaxHeightMobile,
                playStoreUrl = "https://play.google.com/store/apps/details?id=se.tv4.tv4playtab",
                deviceId = apiClientDeviceType.getDeviceId(),
                pulseHostUrl = "$playerAdsHostUrl/proxy/distributor/v2",
                showNoPrerollsOnResume = playerAdsShowNoPrerollsOnResume,
            )
        }
        val freeWheelAdsConfig = with(remoteConfig) {
            FreeWheelAdsConfig(
                baseUrl = playerFreeWheelBaseUrl,
                playerProfile = playerFreeWheelNetworkId +
                    when (apiClientDeviceType) {
                        DeviceType.TV,
                        DeviceType.STB_TELIA,
                        DeviceType.STB_DNA,
                        DeviceType.CAST,
                        -> ":ctv_androidtv"

                        DeviceType.TABLET,
                        -> ":android_app_tablet"

                        DeviceType.MOBILE,
                        -> ":android_app_phone"
                    },
                networkId = playerFreeWheelNetworkId,
                customSiteSectionIdVod = when (apiClientDeviceType) {
                    DeviceType.TV,
                    DeviceType.STB_TELIA,
                    DeviceType.STB_DNA,
                    DeviceType.CAST,
                    -> "ondomain_tv4playse_androidtv_app_vod"

                    DeviceType.TABLET -> "ondomain_tv4playse_mobile_tablet_app_android_vod"
                    DeviceType.MOBILE -> "ondomain_tv4playse_mobile_phone_app_android_vod"
                },
                customSiteSectionIdLive = when (apiClientDeviceType) {
                    DeviceType.TV,
                    DeviceType.STB_TELIA,
                    DeviceType.STB_DNA,
                    DeviceType.CAST,
                    -> "ondomain_tv4playse_androidtv_app_live"

                    DeviceType.TABLET -> "ondomain_tv4playse_mobile_tablet_app_android_live"
                    DeviceType.MOBILE -> "ondomain_tv4playse_mobile_phone_app_android_live"
                },
                customAdSlotName = playerFreeWheelPauseAdSlotName,
                deviceId = apiClientDeviceType.getDeviceId(),
                supportAdClick = !isTv,
            )
        }

        val testServerAdsConfig = TestAdServerConfig()

        // An explicit provider from the caller overrides the remote default. Both FreeWheel and
        // pulse configs are built regardless, but the matches below keep at most one of the three
        // provider sections non-null.
        val preferredProvider = adProviderNullable ?: remoteConfig.preferredAdProvider
        Timber.d("Preferred ad provider: $preferredProvider")
        val adsConfig = AdsConfig(
            freeWheelAdsConfig = when (preferredProvider) {
                AdProvider.FREEWHEEL -> freeWheelAdsConfig
                else -> null
            },
            pulseAdsConfig = when (preferredProvider) {
                AdProvider.PULSE -> pulseAdsConfig
                else -> null
            },
            testAdServerConfig = when (preferredProvider) {
                AdProvider.TEST -> testServerAdsConfig
                else -> null
            },
            maxBitRateKbps = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) 2500 else null
        )
        // Appended to the Youbora names without a space, giving distinct app and player names on
        // TV.
        val adsDeviceType = if (isTv) "TV" else ""
        // When tracking is disabled the whole section is null, so no tracker is configured
        // regardless of the per-tracker conditions below.
        val trackingConfig = if (trackingEnabled) {
            // Constructed but not part of the tracking config
            FinnPanelConfig(
                devideId = advertisingSettingsStore.advertisingId,
                baseUrl = remoteConfigCache.getConfig().finnPanelApiUrl,
            )
            TrackingConfig(
                youboraTrackingConfig = YouboraTrackingConfig(
                    appName = "TV4 Play Android$adsDeviceType",
                    playerId = "Nordic Android$adsDeviceType",
                ),
                nielsenTrackingConfig = NielsenTrackingConfig(
                    appId = if (isTv) {
                        "NIELSEN_TV_APP_ID"
                    } else {
                        "NIELSEN_MOBILE_APP_ID"
                    },
                ).takeIf { playerMode != PlayerMode.PREVIEW }, // Disabled in preview mode
                wireTrackingConfig = WireTrackingConfig(
                    endpointUrl = remoteConfig.playerWireEndpointUrl,
                    clientName = clientIdentity.clientName,
                    isUserLoggedIn = userStore.user.hasSession(),
                    deviceId = advertisingSettingsStore.advertisingId,
                    trackingIntervalMs = remoteConfig.playerWireTrackingIntervalMs,
                ).takeIf { playerMode != PlayerMode.PREVIEW }, // Disabled in preview mode
                kilkayaTrackingConfig = KilkayaTrackingConfig().takeIf { kilkayaEnabled && !isTv },
            )
        } else {
            null
        }

        return PlayerConfig(
            appName = "TV4 Play Android",
            playbackApiConfig = buildPlaybackApiConfig(isTv = isTv),
            offlineConfig = offlineConfig,
            adsConfig = adsConfig,
            trackingConfig = trackingConfig,
            playerSettings = PlayerSettings(
                defaultEndCreditsPositionFromEndMs = remoteConfig.playerDefaultEndCreditsPositionFromEndMs,
                tunnelingEnabled = remoteConfigCache.getConfig().playerTunnelingEnabledDeviceModels.any {
                    it.equals(Build.MODEL, ignoreCase = true)
                },
                preferSoftwareVideoDecoder = remoteConfigCache.getConfig().playerSoftwareDecoderDeviceModels.any {
                    it.equals(Build.MODEL, ignoreCase = true)
                },
                forceCodecAsyncQueuing = remoteConfigCache.getConfig().playerIsCodecAsyncQueuing,
                initialBitrateEstimate = if (remoteConfigCache.getConfig().playerLowInitialBitrateDeviceModels.any {
                        it.equals(Build.MODEL, ignoreCase = true)
                    }
                ) 100L else null,
                httpTimeoutMs = if (Build.MODEL == "Tv Hub") 24_000L else 16_000L,
            ),
        )
    }

    private fun buildPlaybackApiConfig(
        isTv: Boolean,
    ): PlaybackApiConfig {
        val remoteConfig = remoteConfigCache.getConfig()
        val apiClientDeviceType = getDeviceType(isTv)
        // DASH is forced for listed models and for any device below Android Q (API 29). For
        // example, an unlisted device on API 28 gets "dash", while one on API 29 gets the remote
        // protocol.
        val drmType = if (remoteConfig.playerDashOnlyDeviceModels.any {
                it.equals(Build.MODEL, ignoreCase = true)
            } || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                "dash"
        } else {
            remoteConfig.playerPlaybackProtocol
        }
        return PlaybackApiConfig(
                endpointUrl = remoteConfig.playerPlaybackEndpointUrl,
                device = when (apiClientDeviceType) {
                    DeviceType.TV, DeviceType.STB_TELIA, DeviceType.STB_DNA, DeviceType.CAST,
                     -> "android-tv"

                    DeviceType.TABLET, DeviceType.MOBILE,
                     -> "android"
                },
                model = Build.MODEL,
                protocol = drmType,
                drm = remoteConfig.playerPlaybackDrm,
            )
    }

    /**
     * Order matters: the set-top-box lists are checked before isTv and isTablet, so a listed model
     * is classified as an STB even when the caller passes isTv false; a model in both lists
     * becomes STB_TELIA.
     */
    fun getDeviceType(isTv: Boolean): DeviceType = when {
        isTeliaStb -> DeviceType.STB_TELIA
        isDnaStb -> DeviceType.STB_DNA
        isTv -> DeviceType.TV
        isTablet -> DeviceType.TABLET
        else -> DeviceType.MOBILE
    }

    val isTeliaStb: Boolean get() = remoteConfigCache.getConfig().playerStbTeliaModels.any {
        it.equals(Build.MODEL, ignoreCase = true)
    }

    /**
     * Despite its name, this is true only for models in the ignore-prerolls list from remote
     * config.
     */
    val isAndroidTv: Boolean get() = remoteConfigCache.getConfig().playerIgnorePrerollsDeviceModels.any {
        it.equals(Build.MODEL, ignoreCase = true)
    }

    val isDnaStb: Boolean get() = remoteConfigCache.getConfig().playerStbDnaModels.any {
        it.equals(Build.MODEL, ignoreCase = true)
    }

    companion object
}
