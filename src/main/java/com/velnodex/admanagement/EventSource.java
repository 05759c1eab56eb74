package com.velnodex.admanagement;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * EventSource holds the event listeners registered for an event type.
 *
 * @param <P> Object associated with the {@link EventSource EventSource}.
 */
public class EventSource<P>
{
    /**
     * Collection of listeners that have registered with the event source.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

}
