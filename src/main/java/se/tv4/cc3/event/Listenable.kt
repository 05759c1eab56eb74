package se.tv4.cc3.event

/**
 * Class to handle listeners in a common way.
 */
abstract class Listenable<T> {

    /**
     * The listeners which should be notified about the [Event]s the implementing class emit through [emit].
     */
    var listeners: MutableSet<T> = mutableSetOf()

    /**
     * Adds an object which will be notified about the [Event]s the implementing class emit through [emit].
     *
     * @param listener The object which should be notified about the [Event]s.
     */
    fun addListener(listener: T) {
        // Backed by a set, so adding the same listener twice registers it only once.
        listeners.add(listener)
    }

    /**
     * Removes an object so that it is no longer notified about the [Event]s the implementing class emit through [emit].
     *
     * @param listener The object which should no longer be notified about the [Event]s.
     */
    fun removeListener(listener: T) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener)
    }

    /**
     * Lets an [Event] be emitted by the implementing class.
     *
     * @param event The [Event] to emit.
     * @param E The type of the [Event] which should be emitted.
     */
    internal abstract fun <E: Event> emit(event: E)

}
