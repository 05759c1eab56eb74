/*
 * Turns horizontal drag deltas into a scrub time. It adds each delta to the drag x, maps that x
 * across the view width onto the duration and reports the time and a screen point through
 * onScrubbing. Its state lives in the mutable holders passed in, which the caller must set before
 * the first delta.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import kotlin.math.roundToLong

class ScrubDragListener(
    private val canScrub: Boolean?,
    private val wasDragging: Boolean,
    private val durationMs: Long?,
    private val density: Density,
    private val onScrubbing: (ScrubEvent) -> Unit,
    private val dragX: MutableState<Float?>,
    private val viewWidth: MutableIntState,
    private val dragPositionMs: MutableState<Long>,
    private val positionInRoot: MutableState<Offset?>,
) : (Float) -> Unit {
    override fun invoke(delta: Float) {
        val seekBarSpacing = SeekBarHeight
        // Acts only when canScrub is true, so null counts as not allowed, and wasDragging is
        // false.
        if (canScrub == true && !wasDragging) {
            // If dragX is null, no drag is active and the delta is dropped.
            val x = dragX.value ?: return
            val newX = x + delta
            dragX.value = newX
            // Zero width would divide by zero, but dragX has still moved so later deltas keep
            // adding up.
            if (viewWidth.intValue != 0) {
                val duration = durationMs ?: return
                // Clamping x to the view comes before scaling. With width 1000 and duration 60000,
                // x 250 gives 15000 ms and x -40 gives 0.
                val positionMs =
                    (duration * (newX.coerceIn(
                        0f,
                        viewWidth.intValue.toFloat()
                    ) / viewWidth.intValue.toFloat())).roundToLong()
                dragPositionMs.value = positionMs
                // Null until positionInRoot is known; after that, it is the root position shifted
                // right by positionMs's pixel offset.
                val offset =
                    progressToPixel(density, positionMs, duration, viewWidth.intValue).let { offset ->
                        positionInRoot.value?.let { it + Offset(offset, 0f) }
                    }
                onScrubbing(ScrubEvent(positionMs, offset))
            }
        }
    }

}
