/*
 * Measures the content with the parent's constraints, reports its own size and leaves placement to
 * PlaceTrickPlay with the offset and maximum width.
 */
package se.tv4.nordicplayer.ui.trickplay

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// variant 0 lays out the time text, 1 the thumbnail card; both are placed the same way.
class TrickPlayMeasure(private val variant: Int, private val offset: Offset) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
  override fun invoke(measureScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult = with(measureScope) {
    val placeable = measurable.measure(constraints)
    // The maximum width is passed on so placement can keep the child inside the parent.
    val constraintsMaxWidth = constraints.maxWidth
    layout(
      width = placeable.width,
      height = placeable.height,
      placementBlock = PlaceTrickPlay(placeable, offset, constraintsMaxWidth, measureScope),
    )
  }
}
