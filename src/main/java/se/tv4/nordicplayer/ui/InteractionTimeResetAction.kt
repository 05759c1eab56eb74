package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableLongState

/**
 * mode is stored but not used; each call stamps the current wall-clock time.
 */
class InteractionTimeResetAction(
    val lastInteractionTimeMs: MutableLongState,
    val mode: Int,
) : () -> Unit {
    // Every mode records the interaction time the same way
    override fun invoke() {
        lastInteractionTimeMs.longValue = System.currentTimeMillis()
    }
}
