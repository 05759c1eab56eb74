package com.velnodex.admanagement;

/**
 * EventListener interface.
 * <p>
 * Defines the method required by a class that wishes to be notified of {@link Event Event} items.
 *
 * @param <P> Object associated with {@link Event Event}.
 */
public interface EventListener<P>
{
    /**
     * Notifies the listener of an event.
     *
     * @param event The event that has occurred
     */
    void onEvent(Event event);
}
