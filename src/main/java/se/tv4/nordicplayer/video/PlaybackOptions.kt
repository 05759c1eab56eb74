/*
 * Collects every setting used to start playback, from languages and start position to bitrate and
 * size caps and live-stream behaviour. The secondary constructor takes a subset with defaults and
 * fixes the remaining fields. The helper methods then derive new instances through copy. Each
 * helper changes the start position and live variant, plus a few related fields, and keeps every
 * other setting as it was. PlayVideo reads usedLiveStreamVariant to choose its stream URL, so
 * these helpers decide which manifest gets played.
 */
package se.tv4.nordicplayer.video

import se.tv4.nordicplayer.state.SubtitleSize

data class PlaybackOptions(
    val audioLanguage: String?,
    val subtitleLanguage: String?,
    val subtitleSize: SubtitleSize?,
    val userInitiatedPlayback: Boolean,
    val startPositionMs: Long,
    val startPositionIncludesInstreamAds: Boolean,
    val seekableLiveDurationMs: Long?,
    val initialBitrate: Int,
    val maxVideoWidth: Int,
    val maxVideoHeight: Int,
    val maxFrameRate: Int,
    val maxBitRate: Int?,
    val usedLiveStreamVariant: LiveStreamVariant,
    val ignorePrerolls: Boolean,
    val isResumePlayback: Boolean,
    val startPaused: Boolean,
    val useFallbackDrm: Boolean,
    val repeatPlayback: Boolean,
    val allowRetryCodecInitErrors: Boolean,
    val enableLiveSeeking: Boolean,
    val enableVelnodex: Boolean,
    val forceReloadStream: Boolean,
    val initialAdImmunityMs: Long?,
    val isRestart: Boolean,
    val ignoreLiveOffset: Boolean,
) {
    /**
     * Because the primary constructor has no defaults, PlaybackOptions() resolves here. Fixed
     * values: initialBitrate 3,500,000, max width, height and frame rate 0, no maxBitRate, and
     * allowRetryCodecInitErrors and enableVelnodex true.
     */
    constructor(
        audioLanguage: String? = null,
        subtitleLanguage: String? = null,
        subtitleSize: SubtitleSize? = null,
        userInitiatedPlayback: Boolean = false,
        startPositionMs: Long = 0,
        usedLiveStreamVariant: LiveStreamVariant = LiveStreamVariant.LIVE,
        ignorePrerolls: Boolean = false,
        isResumePlayback: Boolean = false,
        repeatPlayback: Boolean = false,
        enableLiveSeeking: Boolean = false,
        initialAdImmunityMs: Long? = null,
        ignoreLiveOffset: Boolean = false,
    ) : this(
        audioLanguage = audioLanguage,
        subtitleLanguage = subtitleLanguage,
        subtitleSize = subtitleSize,
        userInitiatedPlayback = userInitiatedPlayback,
        startPositionMs = startPositionMs,
        startPositionIncludesInstreamAds = false,
        seekableLiveDurationMs = null,
        initialBitrate = 3_500_000,
        maxVideoWidth = 0,
        maxVideoHeight = 0,
        maxFrameRate = 0,
        maxBitRate = null,
        usedLiveStreamVariant = usedLiveStreamVariant,
        ignorePrerolls = ignorePrerolls,
        isResumePlayback = isResumePlayback,
        startPaused = false,
        useFallbackDrm = false,
        repeatPlayback = repeatPlayback,
        allowRetryCodecInitErrors = true,
        enableLiveSeeking = enableLiveSeeking,
        enableVelnodex = true,
        forceReloadStream = false,
        initialAdImmunityMs = initialAdImmunityMs,
        isRestart = false,
        ignoreLiveOffset = ignoreLiveOffset,
    )

    /**
     * Resets to position 0 on the LIVE variant; startPositionIncludesInstreamAds, ignorePrerolls
     * and every other field stay unchanged.
     */
    fun asLive() = copy(
        startPositionMs = 0,
        usedLiveStreamVariant = LiveStreamVariant.LIVE,
    )

    /**
     * Switches to ORIGIN at the given position, so PlayVideo.streamUrl uses the origin URL
     * whenever one exists.
     */
    fun withOriginPosition(
        startPositionMs: Long,
        startPositionIncludesInstreamAds: Boolean,
    ) =
        copy(
            startPositionMs = startPositionMs,
            startPositionIncludesInstreamAds = startPositionIncludesInstreamAds,
            usedLiveStreamVariant = LiveStreamVariant.ORIGIN,
        )

    /**
     * Always sets ignorePrerolls to true. Languages, subtitle size, seekable live duration and ad
     * immunity are overwritten even when the arguments are null, so passing null clears earlier
     * values.
     */
    fun asUserInitiated(
        startPositionMs: Long,
        usedLiveStreamVariant: LiveStreamVariant,
        startPaused: Boolean,
        audioLanguage: String?,
        subtitleLanguage: String?,
        subtitleSize: SubtitleSize?,
        seekableLiveDurationMs: Long?,
        initialAdImmunityMs: Long?,
    ) = copy(
        audioLanguage = audioLanguage,
        subtitleLanguage = subtitleLanguage,
        subtitleSize = subtitleSize,
        startPositionMs = startPositionMs,
        seekableLiveDurationMs = seekableLiveDurationMs,
        usedLiveStreamVariant = usedLiveStreamVariant,
        ignorePrerolls = true,
        startPaused = startPaused,
        initialAdImmunityMs = initialAdImmunityMs,
    )

    /**
     * Restarts from position 0 on START, which makes PlayVideo.streamUrl prefer the startover
     * manifest.
     */
    fun asStart() = copy(
        startPositionMs = 0,
        usedLiveStreamVariant = LiveStreamVariant.START,
    )
}
