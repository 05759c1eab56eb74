package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import se.tv4.nordicplayer.ads.AdsProvider
import se.tv4.nordicplayer.ads.AdsProviderType
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import se.tv4.nordicplayer.video.MediaBreakpointType
import se.tv4.nordicplayer.video.PlayVideo

internal fun adjustAdBreaks(
    list: List<UpcomingAdBreak>,
    adsProvider: AdsProvider?,
): List<UpcomingAdBreak> {
    if (adsProvider == null) return list
    // Only start times are remapped through the provider; durations pass through unchanged.
    return list.map { UpcomingAdBreak(adsProvider.resolveStartPosition(it.startTimeMs), it.durationMs) }
}

// Ad breaks taken from the video's AD breakpoints.
// Emits a list with the first break `startTimeMs = 0` to indicate a break at the very start (preroll)
private fun PlayVideo?.toLocalAdBreaks(): List<UpcomingAdBreak> {
    val playback = this?.videoPlayback ?: return emptyList()
    // The preroll break is always present, even when the video has no AD breakpoints.
    return listOf(UpcomingAdBreak(startTimeMs = 0, durationMs = null)) + // force first ad break to start at time 0
        playback.mediaBreakpoints
            .filter { it.type == MediaBreakpointType.AD }
            .map { UpcomingAdBreak(startTimeMs = it.startTimeMs, durationMs = null) }
}

internal fun LocalPlayerImpl.upcomingAdBreaks(adsProviderFlow: Flow<AdsProvider?>): Flow<List<UpcomingAdBreak>> =
    adsProviderFlow.flatMapLatest { provider ->
        val breakSource = provider?.upcomingAdBreaks
        // A missing provider, or one that exposes no break source, yields a constant empty list.
        if (provider == null || breakSource == null) {
            MutableStateFlow(emptyList())
        } else {
            // CSAI providers without breaks of their own fall back to the video's breakpoints
            breakSource.flatMapLatest { list ->
                if (list.isEmpty() && provider.type == AdsProviderType.CSAI) {
                    // The result follows every later video change until the provider's list
                    // becomes non-empty.
                    playVideoFlow.map { it.toLocalAdBreaks() }
                } else {
                    MutableStateFlow(list)
                }
            }
        }
    }
