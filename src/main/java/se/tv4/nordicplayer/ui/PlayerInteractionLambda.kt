/*
 * Captures every argument of one ShowOverlayWithTouch call and replays that call when invoked with
 * a Composer. Only the Composer comes from the caller of invoke; all other values stay as they
 * were at construction.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recomposition entry that calls ShowOverlayWithTouch again with the captured arguments.
class PlayerInteractionLambda(
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val onFirstChanged: ((Boolean) -> Unit)?,
    val onSecondChanged: ((Boolean) -> Unit)?,
    val thirdFlag: Boolean,
    val resetLastInteractionTime: () -> Unit,
    val modifier: Modifier,
    val content: ComposableLambdaImpl,
    val changedFlags: Int,
    val mode: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // Both branches make an identical call, so mode does not affect the result.
        when (mode) {
            0 -> {
                // OR-ing with 1 sets the lowest bit of the captured flags before
                // updateChangedFlags processes them, for example 6 becomes 7.
                ShowOverlayWithTouch(
                    firstFlag, secondFlag, onFirstChanged, onSecondChanged, thirdFlag,
                    resetLastInteractionTime, modifier, content, composer, updateChangedFlags(changedFlags or 1)
                )
            }
            else -> {
                ShowOverlayWithTouch(
                    firstFlag, secondFlag, onFirstChanged, onSecondChanged, thirdFlag,
                    resetLastInteractionTime, modifier, content, composer, updateChangedFlags(changedFlags or 1)
                )
            }
        }
    }
}
