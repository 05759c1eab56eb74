/*
 * Copies what an AnalyticParser handler collected into fixed fields at construction, defaulting
 * missing host parts to empty strings. buildSummary gives a short readable description, and equals
 * and hashCode depend only on the raw document bytes.
 */
package com.velnodex.admanagement.internal;

import com.velnodex.admanagement.AdBreak;
import com.velnodex.admanagement.AnalyticParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The result of parsing one ad break document: the linear, non-linear and display breaks and the
 * stream data. Two payloads are equal when they were parsed from the same bytes.
 */
public final class AnalyticPayload
{
    public final List<AdBreak> linearAdBreaks;

    public final List<AdBreak> nonLinearAdBreaks;

    public final List<AdBreak> displayAdBreaks;

    public final int duration;

    public final String host;

    public final String hostSuffix;

    public final String sessionId;

    public final Date timestamp;

    public final Date pdtStart;

    public final Date pdtEnd;

    /**
     * Stored as passed, not copied, and used as the identity for equals and hashCode.
     */
    public final byte[] document;

    public AnalyticPayload(AnalyticParser.AnalyticHandler handler, byte[] document)
    {
        // Copying the lists means later changes to the handler's lists do not reach this payload.
        this.linearAdBreaks = new ArrayList<>(handler.linearAdBreaks);
        this.nonLinearAdBreaks = new ArrayList<>(handler.nonLinearAdBreaks);
        this.displayAdBreaks = new ArrayList<>(handler.displayAdBreaks);
        this.duration = handler.streamData.duration;
        // Null host parts become "" so that buildSummary prints nothing for them instead of
        // "null".
        this.host = handler.streamData.urlDomain != null ? handler.streamData.urlDomain : "";
        this.hostSuffix = handler.streamData.urlSuffix != null ? handler.streamData.urlSuffix : "";
        this.sessionId = handler.streamData.sessionId;
        this.timestamp = handler.streamData.pdtInitial;
        this.pdtStart = handler.streamData.pdtStart;
        this.pdtEnd = handler.streamData.pdtEnd;
        this.document = document;
    }

    /**
     * With withStream false, only the three break counts follow the header, e.g. " - linear
     * breaks: 2"; with true, duration and the joined host and suffix come first.
     */
    public final String buildSummary(boolean withStream)
    {
        StringBuilder sb = new StringBuilder("Analytic payload:");
        if (withStream)
        {
            sb.append("\n - duration: ").append(duration)
                    .append("\n - host: ").append(host).append(hostSuffix);
        }
        sb.append("\n - linear breaks: ").append(linearAdBreaks.size())
                .append("\n - non-linear breaks: ").append(nonLinearAdBreaks.size())
                .append("\n - display breaks: ").append(displayAdBreaks.size());
        return sb.toString();
    }

    @Override
    public boolean equals(Object other)
    {
        // Two payloads with identical bytes are equal even if their parsed fields were built
        // differently.
        return other instanceof AnalyticPayload && Arrays.equals(document, ((AnalyticPayload) other).document);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same bytes equals compares, which keeps equal payloads in the same hash
        // bucket.
        return Arrays.hashCode(document);
    }
}
