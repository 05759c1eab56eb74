/*
 * Collects a flow of custom key events and suspends until the flow ends or the calling coroutine
 * is cancelled. For each event it runs several independent passes in order: key hint lookup,
 * interaction notification, focus change, a play/pause toggle on center, and key-up handling. The
 * passes are not exclusive, so one event can fire several callbacks.
 */
package se.tv4.nordicplayer.ui

import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
import android.view.KeyEvent.KEYCODE_MEDIA_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_REWIND
import android.view.KeyEvent.KEYCODE_MEDIA_STOP
import androidx.compose.ui.input.key.KeyEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.ui.tv.handleKeyUp
import se.tv4.nordicplayer.ui.tv.keyHintStringRes

internal class KeyEventsCollector(
  private val keyEvents: Flow<CustomKeyEvent>,
  private val player: Player,
  private val isLive: Boolean,
  private val onKeyPress: () -> Unit,
  private val onFocusChange: (ControlsFocus) -> Unit,
  private val onCenterPress: () -> Unit,
  private val onBackKey: () -> Unit,
  private val onNumberKey: (stringSpec: Int) -> Unit
) {
  suspend fun collect(scope: CoroutineScope) {
    // Each element destructures into a key code and an event type. Both down and up events pass
    // every pass below, so a single press can notify onKeyPress twice.
    keyEvents.collect { (keyEvent, type) ->
      val keyHintRes = player.keyHintStringRes(keyEvent, isLive)
      // A non-null hint resource id goes to onNumberKey.
      if (keyHintRes != null) onNumberKey(keyHintRes)
      // D-pad and listed media keys count as interaction. Any other key skips onKeyPress because
      // this when has no else.
      when (keyEvent) {
        KEYCODE_DPAD_LEFT,
        KEYCODE_DPAD_DOWN,
        KEYCODE_DPAD_RIGHT,
        KEYCODE_DPAD_UP,
        KEYCODE_DPAD_CENTER -> {
          onKeyPress()
        }

        KEYCODE_MEDIA_REWIND, KEYCODE_MEDIA_FAST_FORWARD,
        KEYCODE_MEDIA_PLAY_PAUSE, KEYCODE_MEDIA_STOP,
        KEYCODE_MEDIA_PLAY, KEYCODE_MEDIA_PAUSE
          -> onKeyPress()
      }
      // Keys not listed here leave the focus unchanged.
      when (keyEvent) {
        KEYCODE_DPAD_LEFT,
        KEYCODE_MEDIA_REWIND -> onFocusChange(ControlsFocus.SEEK)

        KEYCODE_DPAD_RIGHT,
        KEYCODE_MEDIA_FAST_FORWARD -> onFocusChange(ControlsFocus.SEEK)

        KEYCODE_DPAD_UP -> onFocusChange(ControlsFocus.SEEK)
        KEYCODE_DPAD_DOWN -> onFocusChange(ControlsFocus.DEFAULT_BUTTON)
      }
      when {
        // Center toggles playback only on key-up and only for non-live content. For example, if
        // paused it plays and calls onCenterPress; if playing it pauses without calling
        // onCenterPress.
        type == KeyEventType.KeyUp && !isLive && keyEvent == KEYCODE_DPAD_CENTER -> {
          if (player.playerState.value.isPaused) {
            player.play()
            onCenterPress()
          }
          else player.pause()
        }
      }
      when {
        // Every key-up, including a center press already handled above, also goes to handleKeyUp
        // with a lambda that moves focus to SEEK.
        type == KeyEventType.KeyUp -> {
          player.handleKeyUp(keyEvent, onBackKey) {
            onFocusChange(ControlsFocus.SEEK)
          }
        }
      }
    }
  }
}
