/*
 * Handles raw KeyEvents only when key handling is on and no external key flow is given; otherwise
 * the flow-based path owns the keys. It records any key hint into selectedKeyCode and returns the
 * result of handleKeyUp for key-up events.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.flow.Flow
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.ui.tv.handleKeyUp
import se.tv4.nordicplayer.ui.tv.keyHintStringRes

internal class PlayerKeyEventHandler(
  private val handleKeys: Boolean,
  private val keyEvents: Flow<CustomKeyEvent>?,
  private val player: Player,
  private val onBackKey: () -> Unit,
  private val isControlsVisible: MutableState<Boolean>,
  private val selectedKeyCode: MutableState<Int?>
) {
  operator fun invoke(event: KeyEvent): Boolean {
    val nativeKeyEvent = event.nativeKeyEvent
    // Returning false leaves the event unconsumed for other handlers.
    if (!handleKeys || keyEvents != null) return false
    val keyHintRes = player.keyHintStringRes(
      keyCode = nativeKeyEvent.keyCode,
      buttonsFocus = isControlsVisible.value
    )
    // A null hint leaves the previous selectedKeyCode value in place.
    if (keyHintRes != null) selectedKeyCode.value = keyHintRes
    return when {
      // Key-down always returns false, so down events keep propagating.
      event.type == KeyEventType.KeyUp -> {
        player.handleKeyUp(nativeKeyEvent.keyCode, onBackKey, null)
      }
      else -> false
    }
  }
}
