package se.tv4.nordicplayer.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle of one video: follows the host's lifecycle until [destroy], when the next video
 * loads or the player is released, ends it and with it the video's coroutine scope.
 */
internal class VideoLifecycleOwner(private val hostLifecycle: Lifecycle) : LifecycleOwner {
    override val lifecycle = LifecycleRegistry(this)

    private val hostObserver = LifecycleEventObserver { _, event -> lifecycle.handleLifecycleEvent(event) }

    init {
        hostLifecycle.addObserver(hostObserver)
    }

    fun destroy() {
        hostLifecycle.removeObserver(hostObserver)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycle.currentState = Lifecycle.State.DESTROYED
        }
    }
}
