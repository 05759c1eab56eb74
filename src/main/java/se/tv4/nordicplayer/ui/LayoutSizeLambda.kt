/*
 * Writes a measured dimension from the callback argument into the shared MutableIntState. Cases 0
 * and 1 keep the largest height seen so far. Case 2 takes the width of an IntSize, and any other
 * case takes the width of LayoutCoordinates.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

// Size callbacks that store a measured dimension in targetState; caseId selects which one.
class LayoutSizeLambda(val targetState: MutableIntState, val caseId: Int) : Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? = when (caseId) {
		0 -> run {
			// Keeps the running maximum, so heights of 40 and then 30 leave 40.
			targetState.intValue = Integer.max(targetState.intValue, (p1 as LayoutCoordinates).size.height)
		}

		1 -> run {
			targetState.intValue = Integer.max(targetState.intValue, (p1 as LayoutCoordinates).size.height)
		}

		2 -> run {
			val size = p1 as IntSize
			SeekBarHeight
			targetState.intValue = size.width
		}

		else -> run {
			targetState.intValue = (p1 as LayoutCoordinates).size.width
		}
	}


}
