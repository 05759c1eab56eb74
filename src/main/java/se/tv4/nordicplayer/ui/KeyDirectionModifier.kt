/*
 * Builds a key modifier that turns D-pad key-down events into onDirectionKey calls. Right reports
 * right-hand with RIGHT_BUTTON focus, left reports SEEK, and up and down are swallowed. Returning
 * true stops the event from reaching parent handlers.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type

private class KeyDirectionModifier(
  private val onDirectionKey: (isRightHand: Boolean, isVertical: Boolean, focus: ControlsFocus?) -> Unit
) {
  @Composable
  operator fun invoke(modifier: Modifier) = modifier.onKeyEvent {
    when {
      // Only key-down is handled. Key-up events and all other keys return false and propagate
      // unchanged.
      it.type == KeyEventType.KeyDown -> when {
        it.key == Key.DirectionRight -> {
          // The vertical flag is false for both horizontal keys.
          onDirectionKey(true, false, ControlsFocus.RIGHT_BUTTON)
          true
        }
        it.key == Key.DirectionLeft -> {
          onDirectionKey(false, false, ControlsFocus.SEEK)
          true
        }
        // Consumed without changing focus
        it.key == Key.DirectionUp || it.key == Key.DirectionDown -> {
          true
        }
        else -> false
      }
      else -> false
    }
  }
}
