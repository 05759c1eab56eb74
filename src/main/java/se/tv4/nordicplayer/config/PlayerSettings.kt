package se.tv4.nordicplayer.config

/**
 * Background delays default in rising order: kill after 5000 ms, reload after 50000 ms, close
 * after 300000 ms (5 minutes). Ad immunity defaults to 60000 ms, one minute. A null value is
 * allowed for each of these delays. Subtitle size 0.0533 is 5.33% of the surface. Settings without
 * defaults, such as httpTimeoutMs and tunnelingEnabled, must be passed by the caller.
 */
data class PlayerSettings(
    // Default end credits position in milliseconds from the end of the video.
    val defaultEndCreditsPositionFromEndMs: Long,

    // Defines the maximum auto start of the next content when playing a playlist without
    // user interaction.
    val maxNextContentAutoStartAmount: Int = 3,

    // Override the security level for the DRM playback session. The available security level
    // differs between devices and Android supports many levels but only L1 and L3 in practice.
    val enforcedSecurityLevel: SecurityLevel? = null,

    // Determine if we should fall back to another security level.
    val allowSecurityLevelFallback: Boolean = true,

    val tunnelingEnabled: Boolean,
    val preferSoftwareVideoDecoder: Boolean,
    val forceCodecAsyncQueuing: Boolean,

    val initialBitrateEstimate: Long?,

    // Subtitle size as a fraction of the surface size (5.33%).
    val subtitleFractionalSize: Float = 0.0533f,

    // Ad immunity time in milliseconds.
    val adImmunityTimeMs: Long? = 60 * 1000,

    // Kill the player if it has been paused for this long in the background.
    val backgroundKillDelayMs: Long? = 5 * 1000,

    // Reload the video after it has been this long in the background.
    val backgroundReloadVideoAfterMs: Long? = 50 * 1000,

    // Close the video after this delay in the background.
    val backgroundCloseVideoDelayMs: Long? = 300 * 1000,

    // Configure how long the player will wait before aborting an http request with no response.
    // Exoplayer default is 8000 ms.
    val httpTimeoutMs: Long,

    // URL for the fallback DNS lookup.
    val dnsFallbackLookupUrl: String = "https://1.1.1.1/dns-query",

    // IP addresses for dnsFallbackLookupUrl
    val dnsFallbackBootstrapIps: List<String> = listOf("1.1.1.1", "1.0.0.1"),

    // URL of the image proxy.
    val imageProxyUrl: String? = "https://imageproxy.example",
)
