/*
 * Maps cast playback state to state machine actions: PLAYING resumes, first applying any pending
 * seek position, and PAUSED pauses; other states are ignored. collectLatest cancels a
 * still-running handler when a newer state arrives.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.yield
import se.tv4.cc3.dto.cc3.PlaybackState
import se.tv4.nordicplayer.state.PlaybackAction
import timber.log.Timber

private suspend fun CastPlayer.observePlaybackState() = castState.playbackState.collectLatest { state ->
    Timber.d("CastSessionPlaybackState: $state")

    when (state) {
        PlaybackState.PLAYING -> {
            Timber.d("SeekPosition: $seekPosition, progress: ${progress.value} ")

            // A positive seekPosition is a pending seek; zero means none.
            if (seekPosition > 0) {

                currentStateMachine.transition(PlaybackAction.SEEK(seekPosition))
                // Let state machine process SEEK action before transitioning to RESUME
                yield()
                // Cleared so a later PLAYING does not seek again.
                seekPosition = 0
                currentStateMachine.transition(PlaybackAction.RESUME)
            } else {
                currentStateMachine.transition(PlaybackAction.RESUME)
            }
        }

        PlaybackState.PAUSED -> {
            currentStateMachine.transition(PlaybackAction.PAUSE)
        }

        else -> Unit
    }
}
