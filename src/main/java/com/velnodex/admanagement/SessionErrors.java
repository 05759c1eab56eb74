package com.velnodex.admanagement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The errors of one kind collected during a session; the list is synchronized since parser,
 * poller and tracking threads add to it.
 *
 * @param <E> The error type
 */
public class SessionErrors<E extends SessionErrors.Error> {
    public final List<E> errors = Collections.synchronizedList(new ArrayList<E>());

    /**
     * Set once the collected errors have been handed to the observers.
     */
    public boolean notified;

    public final void add(E error) {
        errors.add(error);
    }

    public final void addError(E error) {
        errors.add(error);
    }

    /**
     * Drops the collected errors, e.g. before a new payload is parsed.
     */
    public final void reset() {
        errors.clear();
        notified = false;
    }

    public final void clear() {
        reset();
    }

    public final void notifyErrors() {
        notified = true;
    }

    /**
     * The base error information type.
     */
    public static class Error {
    }
}
