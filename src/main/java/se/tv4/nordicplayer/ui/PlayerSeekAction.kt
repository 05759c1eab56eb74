/*
 * Turns a mode number into a player callback: modes 0, 3 and 5 seek to SeekPoint.START, mode 2
 * calls resume when paused and pause otherwise, and modes 1, 4 and any other value seek to
 * SeekPoint.LIVE.
 */
package se.tv4.nordicplayer.ui

import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.player.SeekPoint

class PlayerSeekAction(
    val player: Player,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> player.seekTo(SeekPoint.START)
            1 -> player.seekTo(SeekPoint.LIVE)
            2 -> when { player.playerState.value.isPaused -> { player.resume() } else -> player.pause() }
            3 -> player.seekTo(SeekPoint.START)
            4 -> player.seekTo(SeekPoint.LIVE)
            5 -> player.seekTo(SeekPoint.START)
            else -> player.seekTo(SeekPoint.LIVE)
        }
    }
}
