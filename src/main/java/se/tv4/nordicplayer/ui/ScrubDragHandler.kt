/*
 * Applies one scrub step to a drag position shared with the caller and reports it. Each call
 * starts from the pending drag position, or from the playback position if none is pending. It
 * moves that position one step, clamps it to the duration and stores it. It then turns it into a
 * pixel offset, which, added to the bar's root position, becomes the event's clicked position.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density

/**
 * Moves the drag position one scrub step and reports the resulting scrub event.
 */
private class ScrubDragHandler(
    private val enabled: Boolean?,
    private val onSeekWhenDisabled: () -> Unit,
    private val positionMs: Long?,
    private val durationMs: Long?,
    private val density: Density,
    private val onScrubbing: (ScrubEvent) -> Unit,
    private val dragPositionMs: MutableState<Long?>,
    private val viewWidth: MutableIntState,
    private val positionInRoot: MutableState<Offset?>
) : (Boolean, Boolean) -> Unit {

    override fun invoke(isBackward: Boolean, isScrubbingMode: Boolean) {
        // When enabled is null, nothing happens at all.
        if (enabled == false) {
            onSeekWhenDisabled()
        }
        if (enabled == true) {
            val scrubberPosition = dragPositionMs.value ?: positionMs
            if (scrubberPosition != null && durationMs != null) {
                // In scrubbing mode the step is 1/180 of the duration, so 3,600,000 ms gives
                // 20,000 ms, and integer division makes it 0 below 180 ms. Otherwise the step is a
                // fixed 10,000 ms.
                val change = if (isScrubbingMode) durationMs / 180 else 10000L
                val changeWithSign = change * (if (isBackward) -1 else 1)

                val scrubberPositionAfterChange = scrubberPosition + changeWithSign
                // Example: from 5,000 ms, stepping back 10,000 ms gives -5,000 ms, which is
                // clamped to 0.
                val newScrubberPosition = scrubberPositionAfterChange.coerceIn(
                    0,
                    durationMs
                )

                dragPositionMs.value = newScrubberPosition
                // The pixel offset uses the clamped position, so it stays within the bar,
                // like the reported progress clamped to 0..duration.
                val offset = progressToPixel(
                    density = density,
                    position = newScrubberPosition,
                    duration = durationMs,
                    viewWidth = viewWidth.intValue
                )
                val rootPosition = positionInRoot.value
                // When the root position is unknown, the event carries a null clicked position.
                val clickedPosition = if (rootPosition != null) {
                    rootPosition + Offset(offset, 0f)
                } else {
                    null
                }

                onScrubbing.invoke(
                    ScrubEvent(
                        newProgressMs = newScrubberPosition,
                        clickedPosition = clickedPosition
                    )
                )
            }
        }
    }
}
