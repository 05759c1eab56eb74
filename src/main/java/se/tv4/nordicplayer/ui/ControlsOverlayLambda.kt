/*
 * Holds AutoHide's duration, position and hide callback so the call can be made later as a
 * composable.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable

class ControlsOverlayLambda(
    private val durationMs: Long?,
    private val positionMs: Long,
    private val onHide: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        AutoHide(durationMs, positionMs, onHide)
    }
}
