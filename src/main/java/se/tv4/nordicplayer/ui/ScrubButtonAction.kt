/*
 * Handles one scrub-button press by adding the button's step to a running total held in Compose
 * state. It then records a ScrubAnimation that starts from that total and runs the animation in
 * the given coroutine scope.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrubButtonAction(
    @JvmField val scrubDeltaS: Long,
    @JvmField val aggregatedScrubAmountS: MutableLongState,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val animations: MutableState<List<ScrubAnimation>>,
    @JvmField val appliedScrubAmountS: MutableLongState,
) : () -> Unit {
    override fun invoke() {
        aggregatedScrubAmountS.longValue += scrubDeltaS
        // The total is read after the increment, so the animation starts from a total that
        // includes this press. For example, a total of 20 with a delta of 10 gives a start of 30.
        val initialAmount = aggregatedScrubAmountS.longValue
        val animation = ScrubAnimation(initialAmount)
        // Assigns a new list, which changes the state value while keeping the earlier animations
        // in it.
        animations.value = animations.value + animation
        coroutineScope.launch {
            runScrubAnimation(
                animation = animation,
                lastUpdateAt = initialAmount,
                lastPositionAtUpdate = appliedScrubAmountS,
                scrubAnimations = animations,
            )
        }
    }
}
