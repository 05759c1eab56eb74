package com.velnodex.admanagement;

import android.text.TextUtils;

import com.velnodex.admanagement.util.ConversionUtils;
import com.velnodex.admanagement.util.CustomStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Linear creative data block.
 */
public final class LinearCreative extends Creative {

    /**
     * VideoClicks data structure.
     */
    public final VideoClicks videoClicks;

    /**
     * Industry icons.
     */
    public final ArrayList industryIcons;

    /**
     * Media file URL.
     */
    public final String assetUri;

    /**
     * Tracking events.
     */
    public final Map trackingEvents;

    /**
     * Interactive linear creative
     */
    public final InteractiveCreative interactiveCreative;

    /**
     * Time value parsed from the creative data, in milliseconds
     */
    public long durationMillis;

    /** Time offset after which creative is skippable */
    public final String skipOffset;

    /**
     * Analytic Broker for tracking events
     */
    public final AnalyticBroker analyticBroker;

    /**
     * Linear Creative constructor.
     *
     * @param creativeData raw creative data
     * @param videoClicks support for Clicks
     * @param interactiveCreative data object for interactive ad
     * @param analyticBroker Analytic Broker for tracking events
     */
    public LinearCreative(AnalyticParser.CreativeData creativeData, VideoClicks videoClicks, InteractiveCreative interactiveCreative, AnalyticBroker analyticBroker) {
        super(creativeData);
        // The first argument is the fallback, so durationMillis is -1 when the duration cannot
        // be parsed.
        this.durationMillis = ConversionUtils.parseTimeToMillis(-1, creativeData.duration);

        Map events = creativeData.trackingReports;
        // A null map becomes an empty map, so getTrackingReport and toString can look up and
        // iterate without a null check.
        this.trackingEvents = (events == null) ? Collections.emptyMap() : events;

        // A stub with no URLs stands in for missing click data, so fireClickTracking and
        // getClickThroughUrl can dereference videoClicks.
        this.videoClicks = (videoClicks == null) ? new VideoClicks("", null, null) : videoClicks;
        // Stored as given; toString calls isEmpty on it, so a null icon list throws there.
        this.industryIcons = creativeData.icons;

        // Null or empty media file becomes an empty string, so assetUri is never null.
        this.assetUri = !TextUtils.isEmpty(creativeData.mediaFile) ? creativeData.mediaFile : "";

        this.interactiveCreative = interactiveCreative;
        this.skipOffset = creativeData.skipOffset;

        this.analyticBroker = analyticBroker;
    }

    /**
     * The Target or URL to load should the end consumer activate the action
     * surface.
     *
     * @return click through url, or {@code null} if one is not set
     */
    public String getClickThroughUrl() {
        return videoClicks.clickThroughUrl;
    }

    /**
     * Returns the encapsulated tracking event object pointed to by the specified key.
     * Tracking events are keyed by their name.
     *
     * @param event tracking event name
     *
     * @return tracking event, or {@code null} if the specified name did not match an event
     */
    public TrackingReport getTrackingReport(String event) {
        // Entries are cast to TrackingReport, so every value put in the map must be one; an
        // unknown name gives null.
        return (TrackingReport) trackingEvents.get(event);
    }

    /**
     * Broadcast a FireClickTracking event to the Ad Management System using the
     * information currently available in this object.
     */
    public TrackingReport takeTrackingReport(String event) {
        return (TrackingReport) trackingEvents.remove(event);
    }

    public void fireClickTracking() {
        // The VideoClicks stub built in the constructor passes null here, so this list may be
        // null.
        List clickTrackingUrls = videoClicks.clickTrackingUrls;
        TrackingReport trackingReport = null;

        // Fetch and check for a tracking report object

        if (!clickTrackingUrls.isEmpty()) {
            // The outer check already guarantees a non-empty list, so the null branch is never
            // taken.
            trackingReport = clickTrackingUrls.isEmpty() ? null : new TrackingReport("ClickTracking", clickTrackingUrls);
            analyticBroker.trackReport(trackingReport, this);
        }

        // Runs whether or not a click tracking report was sent.
        analyticBroker.trackCreative(this);


    }

    /**
     * A nicely formatted representation of the object.
     *
     * @return formatted representation of object
     */
    @Override
    public String toString() {

        // Build a string representation of the tracking events

        StringBuilder trackingEventsOutput = new StringBuilder();

        final Map events = trackingEvents;
        // The header is written only when at least one tracking event exists.
        if (events.size() > 0) {
            trackingEventsOutput.append("\n  ** Tracking events - ");
            final Iterator i = events.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry) i.next();
                trackingEventsOutput.append(CustomStringBuilder.describe("\n " + entry.toString()));
            }
        }

        // Build a string representation of the industry icons

        StringBuilder iconOutput = new StringBuilder();
        // The icon list is taken unchanged from the creative data, so a null list throws here.
        if (!industryIcons.isEmpty()) {
            iconOutput.append("\n  ** Industry Icon(s) - ");
            Iterator iconIter = industryIcons.iterator();
            while (iconIter.hasNext()) {
                IndustryIcon icon = (IndustryIcon) iconIter.next();
                iconOutput.append(CustomStringBuilder.describe(icon));
            }
        }

        StringBuilder linearOutput = new StringBuilder();
        linearOutput.append("\n--- Linear Creative:");
        linearOutput.append("\n - assetUri:").append(assetUri);
        // Interactive details appear only for an interactive creative.
        if (interactiveCreative != null)
            linearOutput.append(interactiveCreative);
        linearOutput.append(super.toString());

        // The skip offset line is left out when the offset text is null or empty.
        if (!TextUtils.isEmpty(skipOffset)) {
            linearOutput.append("\n - SkipOffset:");
            linearOutput.append(skipOffset);
         }
        linearOutput.append(trackingEventsOutput);
        linearOutput.append(CustomStringBuilder.describe(videoClicks));
        linearOutput.append(iconOutput);




        // Build and output the entire creative data block as a string

        return linearOutput.toString();
    }
}
