package com.velnodex.admanagement;

import com.velnodex.admanagement.util.YoLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Class holding details of the ad break.
 * <p>
 * A VAST document may contain multiple {@code AdBreak} items i.e. group of
 * {@code Ad} items.  An instance of this class holds details of the break such
 * as the start time and duration, the {@code Ad} items and tracking reports.
 */
public final class AdBreak implements XmlValidation, AdBreakEventHandler
{
    /**
     * Ad break type.
     */
    public enum BreakType
    {
        LINEAR,
        NONLINEAR,
        DISPLAY
    }

    /**
     * Type of ad break, one of linear, non-linear or display.
     */
    public final BreakType breakType;

    /**
     * The start position of the break, expressed in milliseconds from
     * the start of the content stream.
     */
    public final long startPosition;

    /**
     * The duration of the break.
     */
    public int duration;

    /**
     * Position of the break, one of preroll, midroll, postroll or unknown.
     * <p>
     * If a recognised position is not provided, the position is resolved
     * from the start position and the break type.
     */
    public String position;

    /**
     * Optional identifier attribute.
     */
    public String breakId;

    /**
     * Ad tag of a placeholder break still to be resolved, null once filled.
     */
    public String adTagUri;

    /**
     * Adverts sequenced in this {@code AdBreak}.
     */
    public ArrayList<Advert> adverts;

    /**
     * Map of tracking reports provided at the {@code AdBreak} level,
     * keyed by event name.
     */
    public Map trackingReports;

    /**
     * Support object for analytic reporting.
     */
    public AnalyticBroker analyticBroker;

    /**
     * A null reports map becomes an immutable empty map, so takeTrackingReport then finds nothing
     * to remove; a null type becomes LINEAR before the position is resolved.
     */
    public AdBreak(long startPosition, int duration, String position, HashMap reports,
                   BreakType breakType, String breakId, String adTagUri)
    {
        this.adverts = new ArrayList();
        this.startPosition = startPosition;
        this.duration = duration;
        this.trackingReports = (reports == null) ? Collections.emptyMap() : reports;
        this.breakType = (breakType != null) ? breakType: BreakType.LINEAR;
        // Must run after breakType is defaulted, because resolvePosition reads the resolved type
        // rather than the raw argument.
        this.position = resolvePosition(position, startPosition, this.breakType);
        this.breakId = breakId;
        this.adTagUri = adTagUri;
    }

    /**
     * When the position of the break is not being set by the adbreak
     * element a relative position to the content is deduced. This
     * function encapsulates the deduction.
     * <p>
     * 1. A position of preroll, midroll or postroll is kept, in lower case.
     * 2. If startPosition == 0 set position as preroll.
     * 3. If this is a linear break it is midroll.
     * 4. Else set as unknown position.
     */
    public static String resolvePosition(String position, long startPosition, BreakType breakType)
    {
        // Matching ignores case, so "PreRoll" is kept and returned as "preroll"; any other text,
        // including null, falls through to the deduction.
        if ("preroll".equalsIgnoreCase(position)
                || "midroll".equalsIgnoreCase(position)
                || "postroll".equalsIgnoreCase(position))
        {
            // Uses Locale.ROOT, as toString does when it lowers the type name.
            return position.toLowerCase(Locale.ROOT);
        }

        // A start of 0 is preroll whatever the type; a start of -1 (unknown) is not 0, so a linear
        // break then becomes midroll.
        if (startPosition == 0)
        {
            return "preroll";
        }

        if (breakType == BreakType.LINEAR)
        {
            return "midroll";
        }

        return "unknown";
    }

    /**
     * Lookup an {@link Advert} at the specified media offset.
     *
     * @param ms    The media offset expressed in milliseconds.
     *
     * @return The corresponding {@link Advert} item, if it exists; otherwise null.
     */
    public final Advert advertAt(long ms)
    {
        // Adverts are scanned in list order and the first whose half-open range [start, start +
        // duration) holds ms wins. Example: start 10000, duration 5000 matches 10000 to 14999 but
        // not 15000.
        for (Advert advert: (ArrayList<Advert>)adverts)
        {
            long startOffset = advert.startTime;
            // Reads linearCreative directly, so every advert in the list needs a linear creative
            // for this lookup to work.
            long endOffset = (startOffset + advert.linearCreative.durationMillis);

            if ((startOffset <= ms) && (ms < endOffset))
            {
                return advert;
            }
        }

        return null;
    }

    /**
     * Removes and returns the specified report.
     *
     * @param eventName     Name of the event.
     *
     * @return The corresponding {@link TrackingReport} item, if it exists; otherwise null.
     */
    public final TrackingReport takeTrackingReport(String eventName)
    {
        // Each event's report can be taken only once; a second call with the same name returns
        // null.
        TrackingReport report = (TrackingReport)trackingReports.get(eventName);

        if (report != null)
        {
            trackingReports.remove(eventName);
        }

        return report;
    }

    /**
     * Validate constraints on AdBreak objects.
     *
     * @return True if valid, false otherwise.
     */
    public final boolean isValid()
    {
        // Linear: start position must be known.
        // Any type: must contain adverts, tracking reports or an identifier.
        //
        if (this.breakType == BreakType.LINEAR && this.startPosition == -1)
        {
            // The location string is built and then dropped; only the message below is logged.
            Constant.callerLocation();
            YoLog.logMessage("Linear AdBreak is invalid - start position is unknown");
            return false;
        }

        // A break with no adverts and no tracking reports is still valid if it carries an
        // identifier.
        return ((!this.adverts.isEmpty()) || (!this.trackingReports.isEmpty()) || (this.breakId != null));
    }

    @Override
    public final String toString()
    {
        return String.format(
                "%n--- AdBreak ---%n breakType:%s start:%d milliseconds, duration:%d, position:%s%n Number of adverts:%d",
                breakType.name().toLowerCase(Locale.ROOT),
                startPosition,
                duration,
                position,
                adverts.size());
    }
}
