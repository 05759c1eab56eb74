/*
 * Places a measured element centred on the offset's x and 16 dp above its y.
 */
package se.tv4.nordicplayer.ui.trickplay

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

class PlaceTrickPlay(private val placeable: Placeable, private val offset: Offset, private val constraintsMaxWidth: Int, private val density: Density) : Function1<Placeable.PlacementScope, Unit> {
  override fun invoke(placementScope: Placeable.PlacementScope) {
    // Integer half width, e.g. x 500 and width 218 give 391, then clamped so the element stays
    // within the maximum width.
    val coercedX = (offset.x - (placeable.width / 2)).roundToInt()
      .coerceIn(0, constraintsMaxWidth - placeable.width)
    val y = (offset.y - placeable.height - density.run { 16.dp.toPx() }).roundToInt()
    with(placementScope) { placeable.place(coercedX, y) }
  }

}
