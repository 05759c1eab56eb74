package se.tv4.nordicplayer.ui.tv

import android.view.KeyEvent
import se.tv4.nordicplayer.player.Player
import timber.log.Timber

// Returns a string resource id for the key hint, or null when there is none.
internal fun Player.keyHintStringRes(keyCode: Int, buttonsFocus: Boolean): Int? {
    // No hint is returned while an ad plays.
    return if (adState.value) null
    else when (keyCode) {
        KeyEvent.KEYCODE_DPAD_CENTER ->
            if (buttonsFocus) null else 2132083869
        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PAUSE -> 2132083869
        KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> 2132083939
        else -> null
    }
}

/**
 * Returns true when the key was consumed, so the caller stops further dispatch; other keys return
 * false.
 */
internal fun Player.handleKeyUp(keyCode: Int, onAlt: (() -> Unit)?, onStop: (() -> Unit)?): Boolean {
    Timber.d("Key up: $keyCode")
    return when(keyCode) {
        KeyEvent.KEYCODE_MEDIA_PAUSE -> {
            pause()
            // Runs after pausing, so the callback sees the paused player.
            onStop?.invoke()
            true
        }
        KeyEvent.KEYCODE_MEDIA_PLAY -> {
            resume()
            true
        }
        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
            // Play/pause toggles on the paused flag.
            if (playerState.value.isPaused) resume() else pause()
            onStop?.invoke()
            true
        }
        KeyEvent.KEYCODE_MEDIA_STOP -> {
            onAlt?.invoke()
            true
        }
        else -> false
    }
}
