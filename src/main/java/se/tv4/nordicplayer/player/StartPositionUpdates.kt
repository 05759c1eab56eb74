/*
 * Runs an endless loop that samples the current ExoPlayer and writes the position, live-offset,
 * end-credits, bitrate and pause state into the player's flows every 250 ms. The loop never
 * returns, so it stops only when its coroutine is cancelled. The seek position computed in each
 * pass drives the end-credits decision.
 */
package se.tv4.nordicplayer.player

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import kotlinx.coroutines.delay
import se.tv4.nordicplayer.state.EndCreditsState
import se.tv4.nordicplayer.util.getWindowDurationUsOrNull

// Publishes the player's position-related state every 250 ms.
internal suspend fun LocalPlayerImpl.startPositionUpdates() {
    while (true) {
        val player = exoPlayer
        // Window start plus player position, e.g. 1_000_000 + 5_000 = 1_005_000; null if the
        // timeline is empty or either value is unset.
        val wallClockPositionMs =
            player.currentTimeline
                .takeIf { !it.isEmpty }
                ?.let { timeline ->
                    val window = timeline.getWindow(player.currentMediaItemIndex, Timeline.Window())
                    val windowStartMs = window.windowStartTimeMs.takeIf { it != C.TIME_UNSET } ?: return@let null
                    val positionMs = player.currentPosition.takeIf { it != C.TIME_UNSET } ?: return@let null
                    positionMs + windowStartMs
                }
        wallClockPositionState.value = wallClockPositionMs

        val session = liveSeekSessionFlow.value
        val currentPos = player.currentPosition.takeIf { it != C.TIME_UNSET }
        val seekPos =
            if (session != null && !session.isActive) {
                wallClockPositionMs?.let { pending -> session.seekOffsetMs()?.let { pending - it } }
            } else {
                currentPos
            }
        // While renderingStateFlow is true, a null seek position is skipped, so the last value
        // stays published.
        if (!renderingStateFlow.value || seekPos != null) seekPositionFlow.value = seekPos
        liveSeekOffsetFlow.value = player.currentLiveOffset.takeIf { it != C.TIME_UNSET }

        // The fallback is content duration minus the configured distance, e.g. 3_600_000 − 60_000
        // = 3_540_000 ms.
        val earliestCreditsStart = playVideoFlow.value?.videoPlayback?.earliestEndCreditsStart ?: contentDurationFlow.value?.minus(playerInit.playerConfig.playerSettings.defaultEndCreditsPositionFromEndMs)
        endCreditsStateFlow.value =
            when {
                // Playback that has ended reports END_CREDITS_ENDED regardless of position.
                player.playbackState == Player.STATE_ENDED -> EndCreditsState.END_CREDITS_ENDED
                earliestCreditsStart != null && seekPos != null && seekPos >= earliestCreditsStart ->
                    EndCreditsState.END_CREDITS_STARTED
                else -> EndCreditsState.END_CREDITS_NOT_STARTED
            }

        liveSeekPositionMs?.let { contentPositionFlow.value = it }
        liveFlagFlow.value = player.isCurrentMediaItemLive
        bitrateEstimateState.value = bandwidthMeter.bitrateEstimate

        val window = player.getWindowDurationUsOrNull()
        // This is the distance behind the live edge. getWindowDurationUsOrNull already gives the
        // window duration in milliseconds, as the position is, so the two are subtracted as they are.
        liveEdgeOffsetFlow.value = if (currentPos != null && window != null) window - currentPos else null
        // Only updated in STATE_READY, so buffering or idle states leave the paused value
        // unchanged.
        if (player.playbackState == Player.STATE_READY) pausedFlow.value = !player.playWhenReady

        delay(250)
    }
}
