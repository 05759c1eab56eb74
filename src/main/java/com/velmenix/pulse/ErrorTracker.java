/*
 * Fires an ad's REPORT tracker URLs once, with the Pulse error code, passback index and a random
 * cache-busting number written into their placeholders. The REPORT TrackerSet's fired flag is
 * shared state: the first call sends, and later calls only log an ILLEGAL_OPERATION item. Ads
 * without REPORT trackers are skipped silently.
 */
package com.velmenix.pulse;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

final class ErrorTracker {

    public final LogDispatcher logger;

    public ErrorTracker(){
        logger = new LogDispatcher();
    }

    /**
     * Fires the report trackers of the ad with the error code filled in.
     * @param error Predefined PulseError
     * @param impactingAd Ad to track
     * @param passbackIndex The passback index
     */
    public final void trackError(TrackingError.PulseError error, Ad impactingAd, int passbackIndex) {
        if (impactingAd.tracker.getTrackers(TrackingEvent.REPORT) != null) {
            // A null error is reported as UNDEFINED_ERROR, so the placeholder becomes 900.
            if (error == null) error = TrackingError.PulseError.UNDEFINED_ERROR;
            TrackerSet report = impactingAd.tracker.getTrackers(TrackingEvent.REPORT);
            if (report == null) return;
            if (!report.fired) {
                // Set before any request is sent, so every later call for this ad goes to the
                // logging branch.
                report.fired = true;
                // iterate over a copy that also holds the backup URLs
                ArrayList<URL> urls = (ArrayList<URL>) report.urls.clone();
                urls.addAll(report.backupUrls);
                for (URL url : urls) {
                    TrackingRequest request = new TrackingRequest(logger, LogItem.Source.TRACKER);
                    String stringURLReportId = url.toString();
                    String replacement = Integer.toString(error.code);
                    // Literal and percent-encoded forms are both replaced, e.g.
                    // PASSBACK_TIMEOUT_ERROR with index 3 turns
                    // e=[PULSE_ERROR]&i=%5BPASSBACK_INDEX%5D into e=2&i=3.
                    stringURLReportId = stringURLReportId.replaceAll("\\[PULSE_ERROR\\]|%5BPULSE_ERROR%5D", replacement);
                    stringURLReportId = stringURLReportId.replaceAll("\\[PASSBACK_INDEX\\]|%5BPASSBACK_INDEX%5D",
                            String.valueOf(passbackIndex));
                    stringURLReportId = stringURLReportId.replaceAll("\\[CACHEBUSTING\\]|%5BCACHEBUSTING%5D",
                            Long.toString(Math.abs(UUID.randomUUID().getLeastSignificantBits())));
                    try {
                        // If the substituted text is not a valid URL, the unmodified tracker URL
                        // is sent instead.
                        url = new URL(stringURLReportId);
                    } catch (MalformedURLException ignore) {
                    }
                    request.sendRequest(url, 12, new DefaultResponseHandler());
                }
            } else {
                String message = "Cannot track event " + TrackingEvent.REPORT.name + " more than once on " + impactingAd.getClass().getSimpleName() + ".";
                Error iae = new Error("Core", 8, message);
                logger.dispatch(new LogItem(LogItem.Source.TRACKER, LogItem.Event.ILLEGAL_OPERATION, iae));
            }
        }
    }
}
