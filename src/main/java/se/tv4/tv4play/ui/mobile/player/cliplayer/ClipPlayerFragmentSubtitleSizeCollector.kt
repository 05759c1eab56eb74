/*
 * Feeds the subtitle size selected in the player's playback status into updateSubtitleSize.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

import se.tv4.nordicplayer.player.Player

internal suspend fun ClipPlayerFragment.collectSubtitleSizes(player: Player) {
    // Null statuses and sizes are skipped. distinctUntilChanged passes a size only when it differs
    // from the last one, so repeated status emissions don't rewrite the preference.
    player.playbackStatus
        .mapNotNull { it?.selectedSubtitleSize }
        .distinctUntilChanged()
        .collectLatest { subtitleSize -> updateSubtitleSize(subtitleSize) }
}
