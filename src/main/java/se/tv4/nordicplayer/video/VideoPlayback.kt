/*
 * Bundles a Video with the stream type, manifest URL and optional licence, breakpoint, live, ads
 * and tracking data needed to play it.
 */
package se.tv4.nordicplayer.video

import se.tv4.nordicplayer.video.ads.AdsMetadata
import se.tv4.nordicplayer.video.tracking.VideoTrackingMetadata

/**
 * Only video, streamType and manifestUrl are required; both lists default to empty, and isStitched
 * and isAdsEnabled default to false.
 */
data class VideoPlayback(
    val video: Video,
    val streamType: StreamType,
    val manifestUrl: String,
    val castlabsLicense: CastlabsLicense? = null,
    val mediaBreakpoints: List<MediaBreakpoint> = emptyList(),
    val startOverManifestUrl: String? = null,
    val dvrAccessUrl: String? = null,
    val originUrl: String? = null,
    val streamInfoUrl: String? = null,
    val playUrl: String? = null,
    val liveStreamInfo: LiveStreamInfo? = null,
    val adsMetadata: AdsMetadata? = null,
    val videoTrackingMetadata: VideoTrackingMetadata? = null,
    val isStitched: Boolean = false,
    val sessionId: String? = null,
    val userTier: UserTier? = null,
    val overrideStreamingProtocol: String? = null,
    val thumbnails: List<Thumbnails> = emptyList(),
    val isAdsEnabled: Boolean = false,
) {
    /**
     * Smallest startTimeMs among END_CREDITS breakpoints, recomputed on every read; null if there
     * are none, e.g. starts 90000 and 85000 give 85000.
     */
    val earliestEndCreditsStart: Long?
        get() = mediaBreakpoints
            .filter { it.type == MediaBreakpointType.END_CREDITS }
            .map { it.startTimeMs }
            .minOrNull()
}
