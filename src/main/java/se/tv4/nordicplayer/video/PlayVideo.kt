/*
 * Combines a playback description with its options and derives from them whether casting is
 * possible, which URL to stream and whether startover exists.
 */
package se.tv4.nordicplayer.video

data class PlayVideo(
    val videoPlayback: VideoPlayback,
    val playbackOptions: PlaybackOptions,
) {
    companion object {
        fun withOptions(
            video: PlayVideo,
            options: PlaybackOptions,
        ) = PlayVideo(video.videoPlayback, options)
    }

    /**
     * Channels are never castable; a live item is castable when it is unstitched or has a
     * startover manifest.
     */
    val isCastable: Boolean get() =
        videoPlayback.video.type != VideoType.CHANNEL &&
            (!videoPlayback.video.isLive || !videoPlayback.isStitched || videoPlayback.startOverManifestUrl != null)

    /**
     * START prefers the startover manifest, then the origin URL; ORIGIN uses the origin URL; LIVE,
     * or any of those being null, falls back to the main manifest.
     */
    val streamUrl: String get() {
        val startOverUrl = videoPlayback.startOverManifestUrl
            .takeIf { playbackOptions.usedLiveStreamVariant == LiveStreamVariant.START }
        return startOverUrl
            ?: (
                videoPlayback.originUrl.takeIf {
                    playbackOptions.usedLiveStreamVariant == LiveStreamVariant.ORIGIN ||
                        playbackOptions.usedLiveStreamVariant == LiveStreamVariant.START
                }
                    ?: videoPlayback.manifestUrl
                )
    }

    val hasStartover: Boolean get() = videoPlayback.video.isLive && videoPlayback.isStitched
}
