package com.velnodex.admanagement;

/**
 * An event carrying a payload.
 *
 * @param <P> The object holding the data associated with this event.
 */
public class Event<P>
{
    /**
     * Payload associated with this event.
     */
    public final Object payload;

    /**
     * Constructor for event.
     *
     * @param payload Object associated with this event.
     */
    public Event(Object payload)
    {
        this.payload = payload;
    }

    /**
     * Constructor for event; the integer argument is not used.
     *
     * @param payload Object associated with this event.
     */
    public Event(Object payload, int ignored)
    {
        // The integer argument is discarded, so both constructors build the same event.
        this.payload = payload;
    }
}
