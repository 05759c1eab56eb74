package okhttp3.internal

import okhttp3.Call
import okhttp3.EventListener

/** Hands out the same [EventListener] for every call. */
class ConstantEventListenerFactory(@JvmField val listener: EventListener) : EventListener.Factory {

    /**
     * The call is ignored, so every call shares this one listener and its state.
     */
    override fun create(call: Call): EventListener = listener
}
