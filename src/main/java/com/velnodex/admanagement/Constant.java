/*
 * Gathers shared values for the ad management code: the user agent sent with HTTP requests, the
 * names of tracking events accepted for each creative kind, numeric codes for response failures,
 * and a helper that formats a stack frame location for log messages.
 */
package com.velnodex.admanagement;

/**
 * Defines a list of constants and any associated helper functions
 */
public class Constant
{
    /**
     * Uses the platform's http.agent system property when it is set, otherwise falls back to a
     * fixed SDK string; evaluated once when the class loads.
     */
    public static final String USER_AGENT = (System.getProperty("http.agent") != null) ? System.getProperty("http.agent") : "Velnodex SDK/3.0";

    public static final String[] LINEAR_EVENTS = new String[]
    {
        "loaded", "start", "firstQuartile", "midpoint",
        "thirdQuartile", "complete", "progress", "mute",
        "unmute", "pause", "resume", "rewind",
        "playerExpand", "playerCollapse", "closeLinear", "skip",
        "otherAdInteraction"
    };

    public static final String[] CREATIVE_VIEW_EVENTS = new String[]
    {
        "creativeView"
    };

    public static final String[] VERIFICATION_EVENTS = new String[]
    {
        "verificationNotExecuted"
    };

    public static final String[] INTERACTIVE_EVENTS = new String[]
    {
        "interactiveStart"
    };

    public static final String[] BREAK_EVENTS =
    {
        "breakStart", "breakEnd"
    };

    public static final String[] COMPANION_EVENTS = new String[]
    {
        "creativeView", "mute", "unmute", "pause",
        "resume", "rewind", "skip", "playerExpand",
        "playerCollapse", "adExpand", "adCollapse",
        "minimize", "overlayViewDuration", "acceptInvitation",
        "close", "otherAdInteraction"
    };

    /**
     *  Non-Linear creative event types.
     */
    public static final String[] NONLINEAR_EVENTS = new String[]
    {
        "start", "firstQuartile",
        "midpoint", "thirdQuartile", "complete",
        "progress"
    };

    /**
     * Response errors
     */
    public enum ResponseErrorCode
    {
        NONE,                       // No error.
        ERR_MALFORMED_URL,          // The specified URL was invalid
        ERR_CONNECTION_FAILED,      // Connection to the host failed
        ERR_UNRESOLVABLE_HOST,      // Hostname was unresolvable
        ERR_READ_TIMEOUT,           // Read timeout
        ERR_READ_STREAM,            // Error reading data stream
        ERR_FALLBACK_URL;           // Fallback URL error


        /**
         * Maps each failure onto a small negative code, with NONE as zero; connection and host
         * failures share -1 and both read failures share -2, so the number tells the failure
         * family but not the exact cause.
         */
        public final int getCode()
        {
            switch(this)
            {
                case NONE:
                    return 0;
                case ERR_MALFORMED_URL:
                    return -3;
                case ERR_CONNECTION_FAILED:
                case ERR_UNRESOLVABLE_HOST:
                    return -1;
                case ERR_READ_TIMEOUT:
                case ERR_READ_STREAM:
                    return -2;
                case ERR_FALLBACK_URL:
                    return -21;
            }

            // Java needs a return after the switch; a constant added without a case would report
            // 0, the same as NONE.
            return 0;
        }
    }

    /**
     * Return the caller's location
     *
     * @return The caller's file name, method name and line number
     */
    public static String callerLocation()
    {
        // Frame 0 is this method and frame 1 its caller, so frame 2 names the caller's caller;
        // when AdBreak.isValid calls this, the text points at whatever invoked isValid. Fewer than
        // three frames would throw ArrayIndexOutOfBoundsException.
        Throwable t = new Throwable().fillInStackTrace();
        StackTraceElement[] stackTrace = t.getStackTrace();
        StringBuilder builder = new StringBuilder();
        builder.append("YoAdManagement:");
        builder.append(stackTrace[2].getFileName());
        builder.append(":");
        builder.append(stackTrace[2].getMethodName());
        builder.append(":");
        builder.append(stackTrace[2].getLineNumber());

        return builder.toString();
    }
}
