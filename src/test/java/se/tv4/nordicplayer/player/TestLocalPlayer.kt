/*
 * Builds a PlayerConfig and a LocalPlayerImpl for unit tests, with fixed settings, a phone
 * ClientConfig and in-place fakes for authentication and the video service. testLocalPlayer takes
 * its config from testPlayerConfig and passes its adsConfig through, so both share one set of
 * defaults. The suppressed INVISIBLE_MEMBER and INVISIBLE_REFERENCE checks let this file reach
 * internal declarations of the player module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.player

import android.app.Application
import androidx.lifecycle.Lifecycle
import se.tv4.nordicplayer.config.ClientAuthentication
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.config.DeviceType
import se.tv4.nordicplayer.config.PlaybackApiConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.config.PlayerSettings
import se.tv4.nordicplayer.config.ads.AdsConfig
import se.tv4.nordicplayer.service.VideoService
import se.tv4.nordicplayer.service.offline.manager.DownloadManager

/** The player's configuration as in a test: its play API at [playbackApiUrl]. */
internal fun testPlayerConfig(playbackApiUrl: String = "https://playback.example", adsConfig: AdsConfig? = null) = PlayerConfig(
    appName = "test",
    playbackApiConfig = PlaybackApiConfig(playbackApiUrl, device = "android", model = "test", protocol = "dash", drm = "widevine"),
    offlineConfig = null,
    adsConfig = adsConfig,
    trackingConfig = null,
    playerSettings = PlayerSettings(
        defaultEndCreditsPositionFromEndMs = 30_000,
        tunnelingEnabled = false,
        preferSoftwareVideoDecoder = false,
        forceCodecAsyncQueuing = false,
        initialBitrateEstimate = null,
        httpTimeoutMs = 1_000,
        dnsFallbackLookupUrl = "",
        dnsFallbackBootstrapIps = emptyList(),
    ),
)

/** The player as the app builds it, on a phone, with no server behind its video service. */
internal fun testLocalPlayer(
    context: Application,
    lifecycle: Lifecycle,
    adsConfig: AdsConfig? = null,
    mode: PlayerMode = PlayerMode.NORMAL,
    downloadManager: DownloadManager? = null,
) = LocalPlayerImpl(
    context,
    context,
    testPlayerConfig(adsConfig = adsConfig),
    ClientConfig("1.0", DeviceType.MOBILE, 1080, 1920, "sv", "user", null, null, false, mode, emptyList()),
    object : ClientAuthentication {
        // Refresh reports no new token by returning null, so a caller that refreshes after an auth
        // error gets nothing back to retry with.
        override fun getAuthToken() = ""
        override suspend fun refreshAuthentication(force: Boolean): String? = null
    },
    { null },
    { false },
    lifecycle,
    null,
    object : VideoService {
        // Every call fails through error() with an IllegalStateException. A test that makes this
        // player reach the video service stops loudly instead of getting made-up data, and a test
        // that needs answers passes its own VideoService.
        override suspend fun getDrmLicense(assetId: String, token: String?, protocol: String?) = error("not used")
        override suspend fun getPlay(assetId: String, token: String?, overrideSource: String?) = error("not used")
        override suspend fun getStreamInfo(url: String) = error("not used")
    },
    downloadManager,
)
