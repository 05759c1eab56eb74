/*
 * Draws a seek bar into a DrawScope: bars for the buffered part, the remaining track and each ad
 * break, then an optional drag marker. Values come from the constructor fields and from the drag
 * position state, which is read on every draw.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import kotlin.math.roundToLong

class SeekBarSegmentDrawer(
    val durationMs: Long?,
    val winStartMs: Long?,
    val trackColor: Long,
    val bufferColor: Long,
    val adBreaks: List<UpcomingAdBreak>,
    val showDragMarker: Boolean,
    val dragPositionState: MutableState<Long?>,
    val adBreaksColor: Long,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val position = dragPositionState.value ?: durationMs
        val currentMs = durationMs
        val duration = winStartMs

        if (position == null || currentMs == null || duration == null) {
            // With any of the three values missing, only the full track is drawn: start 0, length
            // 1, out of 1.
            drawBar(drawScope, 0L, 1L, 1L, trackColor)
            return
        }

        // Ad breaks without a known length are drawn as wide as the thumb padding.
        val thumbFraction = with(drawScope) { ThumbPadding.toPx() } / drawScope.size.width
        // For example, a 12 px padding on a 600 px width gives a fraction of 0.02; with winStartMs
        // at 3_600_000 that is 72_000 ms.
        val thumbPaddingMs = (thumbFraction * duration).roundToLong()
        drawBar(drawScope, 0L, currentMs, duration, bufferColor)
        // For example, durationMs 1_000_000 against 3_600_000 leaves a 2_600_000 ms track bar
        // after the buffer bar.
        drawBar(drawScope, currentMs, duration - currentMs, duration, trackColor)

        // Ad breaks are drawn after both bars, so they sit on top of them.
        for (adBreak in adBreaks) {
            val posMs = adBreak.startTimeMs
            val durationMs = adBreak.durationMs ?: thumbPaddingMs

            drawBar(drawScope, posMs, durationMs, duration, adBreaksColor)
        }

        if (showDragMarker) {
            // The marker sits at the drag position, or at durationMs when no drag is active.
            val dragPoint = progressToOffset(drawScope, position, duration)
            val centerY = drawScope.center.y
            drawScope.drawCircle(Color.e, center = Offset(dragPoint, centerY))
        }
    }
}
