/*
 * Gives a child LifecycleOwner that follows a parent lifecycle's states but can be ended early.
 * The observer copies each parent event into a private registry. destroy() first detaches that
 * observer, so later parent events cannot move the registry again, and then sets DESTROYED.
 */
package se.tv4.nordicplayer.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class DestroyableLifecycleWrapper(private val parentLifecycle: Lifecycle) : LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle = registry

    /**
     * ON_ANY and any other event fall to the empty branch and leave the state unchanged.
     */
    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> registry.currentState = Lifecycle.State.CREATED
            Lifecycle.Event.ON_START -> registry.currentState = Lifecycle.State.STARTED
            Lifecycle.Event.ON_RESUME -> registry.currentState = Lifecycle.State.RESUMED
            Lifecycle.Event.ON_PAUSE -> registry.currentState = Lifecycle.State.STARTED
            Lifecycle.Event.ON_STOP -> registry.currentState = Lifecycle.State.CREATED
            // The parent's ON_DESTROY destroys this registry too, which ends the scopes on it.
            Lifecycle.Event.ON_DESTROY -> registry.currentState = Lifecycle.State.DESTROYED
            else -> {}
        }
    }

    /**
     * This must run after the observer property is initialised; addObserver then replays the
     * parent's current state, so the registry catches up at once.
     */
    init {
        parentLifecycle.addObserver(observer)
    }

    fun destroy() {
        parentLifecycle.removeObserver(observer)
        registry.currentState.let {
            // INITIALIZED and DESTROYED are left as they are, so calling destroy twice, or before
            // any parent event, sets no state.
            if (it != Lifecycle.State.DESTROYED && it != Lifecycle.State.INITIALIZED) {
                registry.currentState = Lifecycle.State.DESTROYED
            }
        }
    }
}
