/*
 * Zero-argument action that writes a stream-limit flow state into the shared MutableState and then
 * runs callback, so the callback already sees the new state.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableState

class StreamLimitActionLambda(
    @JvmField val callback: () -> Unit,
    @JvmField val streamLimitState: MutableState<StreamLimitFlowState>,
    @JvmField val caseIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Only case 1 sets LoginAgain; cases 0 and 2 and every other index set None.
        when (caseIndex) {
            0 -> {
                streamLimitState.value = StreamLimitFlowState.None
                callback.invoke()
            }
            1 -> {
                streamLimitState.value = StreamLimitFlowState.LoginAgain
                callback.invoke()
            }
            2 -> {
                streamLimitState.value = StreamLimitFlowState.None
                callback.invoke()
            }
            else -> {
                streamLimitState.value = StreamLimitFlowState.None
                callback.invoke()
            }
        }
    }
}
