/*
 * Records layout positions into MutableState holders, for use as an onGloballyPositioned-style
 * callback. Mode 0 stores the rounded offset within the parent and sets a Boolean flag to false
 * once that offset changes. Other modes store the offset from the root and the pixel size.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.round

class PositionAction(
    val positionState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val mode: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (mode) {
            0 -> {
                val state = positionState
                val initial = secondState
                // In this mode positionState must hold an IntOffset or null; null means there is
                // no earlier position, so the first call only records one.
                val previousPosition = state.value as IntOffset?
                val newPosition = coordinates.parentLayoutCoordinates?.localPositionOf(
                    sourceCoordinates = coordinates,
                    relativeToSource = Offset.Zero,
                ) ?: Offset.Zero
                state.value = newPosition.round()
                // The check compares against the rounded value: with a previous position of (10,
                // 20), a new Offset(10.4, 20.2) rounds to (10, 20), so no move is seen and the
                // flag stays as it was.
                if (previousPosition != null && previousPosition != state.value) {
                    if (initial.value as Boolean) {
                        initial.value = false
                    }
                }
            }
            else -> {
                val state = positionState
                val size = secondState
                state.value = Offset(
                    x = coordinates.localToRoot(Offset.Zero).x,
                    y = coordinates.localToRoot(Offset.Zero).y,
                )
                size.value = IntSize(
                    width = coordinates.size.width,
                    height = coordinates.size.height,
                )
            }
        }
    }
}
