/*
 * Saves each new non-null player time under the key. collectLatest cancels an unfinished save when
 * a newer time arrives.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import se.tv4.nordicplayer.player.Player

internal suspend fun Player.collectPlaybackPosition(key: String, fragment: ClipPlayerFragment) {
    currentTime.filterNotNull().distinctUntilChanged().collectLatest { savePlaybackPosition(key, fragment, it) }
}
