/*
 * A log record that combines a source, an event kind, an Error and an optional list of strings,
 * and toString turns it into a one-line summary. LoggingResponseListener and RequestTimeout build
 * these from a Request's source and logItems, then pass them to the request's log dispatcher.
 */
package com.velmenix.pulse;

import java.util.ArrayList;
import java.util.List;

public class LogItem {
    public enum Event {
        NO_AD_RESPONSE, INVALID_ARGUMENT, INVALID_RESPONSE,
        GENERAL_ERROR, REQUEST_FAILED, REQUEST_TIMEOUT, REQUEST_CANCELED,
        WARNING, ILLEGAL_OPERATION
    }

    public enum Source {
        AD, SESSION, TRACKER
    }

    /**
     * Not final, because the four-argument constructor can leave it null.
     */
    public List<String> data;

    public final Event event;
    public final Error error;
    public final Source source;

    /**
     * Starts with an empty, mutable data list.
     */
    public LogItem(Source source, Event event, Error error) {
        data = new ArrayList<>();

        this.source = source;
        this.event = event;
        this.error = error;
    }

    public LogItem(Source source, Event event, Error error, ArrayList<String> data) {
        this.data = new ArrayList<>();

        this.source = source;
        this.event = event;
        this.error = error;

        // Copies the caller's list, so later changes to it, for example to Request.logItems, don't
        // alter this item. A null list is stored as null, replacing the empty list set just above.
        if (data != null) {
            this.data = new ArrayList(data);
        } else {
            this.data = data;
        }
    }

    /**
     * Needs a non-null error, source and event. For example, source AD, event REQUEST_FAILED,
     * error (Request:404) msg and data [x] give "[AD/REQUEST_FAILED] (Request:404) msg [x]".
     */
    @Override
    public final String toString() {
        Error localError = this.error;
        Event event = this.event;
        Source source = this.source;
        List<String> dataList = this.data;

        // Data is appended only when it is non-null and non-empty; otherwise the summary ends
        // after the error.
        if (dataList != null && dataList.size() > 0) {
            return "[" + source.name() + "/" + event.name() + "] " + localError.toString() + " " + dataList.toString();
        }

        return "[" + source.name() + "/" + event.name() + "] " + localError.toString();
    }
}
