/*
 * Passes background and foreground signals on to a set of registered components, so one object can
 * stand in for many. Each component is called in turn, and an exception from one is logged and
 * does not stop the rest. Registering the same component twice keeps a single entry.
 */
package se.tv4.cc3.lifecycle

import timber.log.Timber

class LifecycleManager : ILifecycleAware {

    /**
     * mutableSetOf keeps insertion order, so components are signalled in the order they were first
     * registered.
     */
    private val components = mutableSetOf<ILifecycleAware>()

    // Default implementation, no behaviour other than notifing components
    override fun enteringBackground() {
        for (component in components) {
            try {
                component.enteringBackground()
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to signal to component: $component")
            }
        }
    }

    // Default implementation, no behaviour other than notifing components
    override fun enteringForeground() {
        for (component in components) {
            try {
                component.enteringForeground()
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to signal to component: $component")
            }
        }
    }

    fun registerComponent(component: ILifecycleAware) {
        components.add(component)
    }

    fun unregisterComponent(component: ILifecycleAware) {
        components.remove(component)
    }
}
