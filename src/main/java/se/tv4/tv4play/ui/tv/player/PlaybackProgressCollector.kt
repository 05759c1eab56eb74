/*
 * Forwards each emitted playback position, a Long, to the poll view model's progress update.
 */
package se.tv4.tv4play.ui.tv.player

import kotlinx.coroutines.flow.FlowCollector

private class PlaybackProgressCollector(
    private val activity: TvPlayerActivity,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        activity.playerPollViewModel.updatePollProgress(value)
    }
}
