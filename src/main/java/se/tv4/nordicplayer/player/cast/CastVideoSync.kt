/*
 * Mirrors the video reported by the cast controller into the player's playVideo state. Updates
 * that are null or have a blank title are skipped, as are updates matching the current asset and
 * title.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.nordicplayer.video.StreamType
import se.tv4.nordicplayer.video.VideoPlayback
import timber.log.Timber

/**
 * Tracks the currently cast video metadata from Cast receiver updates.
 */
internal class CastVideoSync(
    private val player: CastPlayer,
    private val options: PlaybackOptions,
) {
    suspend operator fun invoke() {
        player.castController.currentVideo
            .filterNotNull()
            .filter { it.title.isNotBlank() }
            .collectLatest { video ->
                Timber.d("New caster video: $video")
                val currentAssetId = player.playVideo.value?.videoPlayback?.video?.assetId
                val currentTitle = player.playVideo.value?.videoPlayback?.video?.title

                val videoAlreadyPlaying = currentAssetId == video.assetId && currentTitle == video.title
                // Both asset id and title must match to skip, so an update for the same asset with
                // a changed title still replaces playVideo.
                if (videoAlreadyPlaying) return@collectLatest

                // Previous playback options carry over across video changes. The constructor
                // options are used only when playVideo is still null.
                val oldPlaybackOptions = player.playVideo.value?.playbackOptions ?: options
                Timber.d("New caster oldPlaybackOption: $oldPlaybackOptions")
                // Reuses the existing playback, keeping its stream type, with the new video. A
                // fresh HLS playback is built only when none exists.
                val playback = player.playVideo.value?.videoPlayback?.copy(video = video, manifestUrl = "https://cast.invalid")
                    ?: VideoPlayback(
                        video = video,
                        streamType = StreamType.HLS,
                        manifestUrl = "https://cast.invalid" // A dummy manifest URL
                    )
                var playbackOption = oldPlaybackOptions
                Timber.d("New caster playbackOption: $playbackOption")
                // Only maxVideoHeight is replaced, taken from the cast controller's
                // liveStreamVariant.
                player.playVideo.value = PlayVideo(
                    videoPlayback = playback,
                    playbackOptions = playbackOption.copy(
                        maxVideoHeight = player.castController.liveStreamVariant
                    )
                )
            }
    }
}
