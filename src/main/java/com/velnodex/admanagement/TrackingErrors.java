package com.velnodex.admanagement;

/**
 * Failures to fire tracking reports.
 */
public class TrackingErrors extends SessionErrors<TrackingErrors.Error> {

    /**
     * A tracking report that could not be fired: its URL, event, the session and ad it belongs to
     * and the transport error code or HTTP status.
     */
    public static class Error extends SessionErrors.Error {
        public final String url;
        public final String eventName;
        public final String sessionRef;
        public final String adRef;
        public final int code;

        public Error(String url, String eventName, String sessionRef, String adRef, int code) {
            this.url = url;
            this.eventName = eventName;
            this.sessionRef = sessionRef;
            this.adRef = adRef;
            this.code = code;
        }
    }
}
