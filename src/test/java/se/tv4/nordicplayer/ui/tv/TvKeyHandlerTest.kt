/*
 * Checks that the play/pause key, handled by the handleKeyUp extension on Player, resumes a paused
 * player, pauses a playing one and reports the key as consumed. A reflection proxy stands in for
 * Player, serving a shared state flow and logging pause and resume into the same list as the
 * callback.
 */
package se.tv4.nordicplayer.ui.tv

import android.view.KeyEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.player.PlayerState

class TvKeyHandlerTest {

    @Test
    fun playPauseKeyTogglesOnThePausedFlagAndIsConsumed() {
        val calls = mutableListOf<String>()
        val playerState = MutableStateFlow(PlayerState(isPaused = true))
        // Only the members the key handler reads or calls answer; the rest are never touched.
        val player = Proxy.newProxyInstance(Player::class.java.classLoader, arrayOf(Player::class.java)) { _, method, _ ->
            when (method.name) {
                "getPlayerState" -> playerState
                "pause", "resume" -> calls.add(method.name).let { Unit }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as Player

        val consumed = player.handleKeyUp(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, null) { calls.add("stop") }
        playerState.value = PlayerState(isPaused = false)
        player.handleKeyUp(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, null, null)

        assertTrue(consumed)
        // On the first press resume is logged before its callback runs; the second press passes
        // null, so only pause follows.
        assertEquals(listOf("resume", "stop", "pause"), calls)
    }
}
