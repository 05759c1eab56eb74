/*
 * Draws a play/pause button from a stored paused flag, setter and modifier, picking the variant by
 * mode.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.tv4.nordicplayer.ui.tv.TvPlayPauseButton

class ControlsComposable(
    val isPaused: Boolean,
    val setPaused: (Boolean) -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val mode: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (mode) {
            // Mode 0 uses PlayPauseButton, and any other mode uses the TV variant.
            0 -> PlayPauseButton(isPaused, setPaused, modifier)
            else -> TvPlayPauseButton(isPaused, setPaused, modifier)
        }
    }
}
