package com.velnodex.admanagement;

/**
 * Analytic broker interface.
 * <p>
 * Reporting module expected by the SDK to perform analytic tracking and reporting.
 */
public interface AnalyticBroker
{
    /**
     * Tracks a report.
     *
     * @param report        The report to process.
     * @param creative      The corresponding {@link LinearCreative}.
     */
    void trackReport(TrackingReport report, LinearCreative creative);

    /**
     * Tracks a linear creative.
     *
     * @param linearCreative    The {@link LinearCreative}.
     */
    void trackCreative(LinearCreative linearCreative);

    /**
     * Resolves an offset for a timestamp.
     *
     * @param timecodeInMilliseconds    Timestamp value to convert.
     * @param timebase                  Corresponding timebase for the timestamp.
     *
     * @return the resolved offset.
     */
    long resolveOffset(long timecodeInMilliseconds, String timebase);

    /**
     * Returns the session properties.
     *
     * @return the {@link Session.SessionProperties} associated with this session.
     */
    Session.SessionProperties getSessionProperties();

    /**
     * Returns the parsing errors.
     *
     * @return the {@link ParsingErrors} detected.
     */
    ParsingErrors getParsingErrors();
}
