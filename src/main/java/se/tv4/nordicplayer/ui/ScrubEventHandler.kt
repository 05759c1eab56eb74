package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableState

// Updates the scrub state from an event and forwards the event; mode selects which state is kept.
class ScrubEventHandler(
    val onScrubbing: (ScrubEvent?) -> Unit,
    val scrubState: MutableState<Any?>,
    val mode: Int
) : (ScrubEvent?) -> Unit {
    override fun invoke(event: ScrubEvent?) {
        when (mode) {
            0 -> {
                // A null event leaves the stored state as it was, but is still forwarded.
                if (event != null) {
                    scrubState.value = false
                }
                onScrubbing.invoke(event)
            }
            else -> {
                // Unlike mode 0, a null event clears the state to null here.
                scrubState.value = if (event != null) event.positionMs else null
                // State is written before forwarding so the callback already sees the new value.
                onScrubbing.invoke(event)
            }
        }
    }
}
