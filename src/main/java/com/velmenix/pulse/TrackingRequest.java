/*
 * Request subtype that only passes its logger and source to Request.
 */
package com.velmenix.pulse;

final class TrackingRequest extends Request {
    public TrackingRequest(LogDispatcher logger, LogItem.Source source) {
        super(logger, source);
    }
}
