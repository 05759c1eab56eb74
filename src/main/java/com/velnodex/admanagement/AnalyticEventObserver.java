package com.velnodex.admanagement;

/**
 * Analytic event observer interface.
 * <p>
 * Defines the methods required by a class that wishes to be informed of
 * events during the playback.
 */
public interface AnalyticEventObserver
{
    /**
     * Session error identifiers.
     */
    enum SessionError
    {
        /**
         * Timeout.
         */
        TIMEOUT,

        /**
         * Break was unresolved.
         */
        UNRESOLVED_BREAK,

        /**
         * Unable to parse ad response.
         */
        PARSING_ERROR,

        /**
         * Tracking error.
         */
        @Deprecated
        TRACKING_ERROR
    }

    /**
     * Called when the session is ready.
     *
     * @param session   The {@link Session} informing the trigger of this callback event.
     */
    void onSessionReady(Session session);

    /**
     * Called at the start of an advert.
     *
     * @param advert        The {@link Advert} whose start is of interest.
     * @param session       The currently active {@link Session}.
     */
    void onAdvertStart(Advert advert, Session session);

    /**
     * Called at the end of an advert.
     *
     * @param advert        The {@link Advert} whose end is of interest.
     * @param session       The currently active {@link Session}.
     */
    void onAdvertEnd(Advert advert, Session session);

    /**
     * Called on a session error.
     *
     * @param error     The error encountered.
     * @param session   The currently active {@link Session}.
     */
    void onSessionError(SessionError error, Session session);

    /**
     * Called to indicate that a session is to be started.
     *
     * @param session   The currently active {@link Session}.
     */
    void onSessionStart(Session session);

    /**
     * Called to indicate that a session is complete.
     *
     * @param session   The currently active {@link Session}.
     */
    void onSessionEnd(Session session);

    /**
     * Called to indicate that a break is about to start.
     *
     * @param adBreak       The {@link AdBreak} whose start is of interest.
     * @param session       The currently active {@link Session}.
     */
    void onBreakStart(AdBreak adBreak, Session session);

    /**
     * Called to indicate that a break is about to end.
     *
     * @param adBreak   The {@link AdBreak} whose end is of interest.
     * @param session   The currently active {@link Session}.
     */
    void onBreakEnd(AdBreak adBreak, Session session);


    /**
     * Called to indicate that a tracking event has failed.
     *
     * @param error     The {@link TrackingErrors.Error} containing failure details.
     * @param session   The currently active {@link Session}.
     */
    void onTrackingError(TrackingErrors.Error error, Session session);

    /**
     * Called to indicate a custom event.
     *
     * @param eventKey  The key associated to the event
     * @param session   The currently active {@link Session}.
     */
    void onCustomEvent(String eventKey, Session session);

    /**
     * Called when the session's ad data was updated.
     *
     * @param session the {@link Session} that emitted the event
     */
    void onAnalyticUpdate(Session session);

    /**
     * Called when an ad break is ended before its duration.
     *
     * @param adBreak the shortened {@link AdBreak}
     * @param session the {@link Session} that emitted the event
     */
    void onAdBreakEarlyReturn(AdBreak adBreak, Session session);
}
