package com.velnodex.admanagement;

import com.velnodex.admanagement.net.HttpConnection;
import com.velnodex.admanagement.net.HttpRequest;
import com.velnodex.admanagement.util.ConversionUtils;
import com.velnodex.admanagement.util.YoLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The tracking and events manager.
 * <p>
 * The manager is responsible for handling:<br>
 * <ul>
 * <li>breaking and creating out the tracking request</li>
 * <li>issuing the correct the calls to fire off the request</li>
 * <li>collating event notifications from the trackers</li>
 * <li>publishing events to observers</li>
 * </ul>
 * </p>
 */
class ReportsManager {

    /**
     * Listener for Analytics poll events from analytic module.
     */
    public final AnalyticPollListener broker;

    /**
     * Parameter object for setting up a tracking events.
     */
    public static class ReportingParams {

        /**
         * Absolute playhead.
         */
        public final long contentPlayhead;

        /**
         * Relative playhead.
         */
        public final long adPlayhead;

        /**
         * URL to the resource form which the track event originated.
         */
        public final String assetUri;

        /**
         * Additional parameters specified by tracking.
         */
        public final HashMap extraParams;

        /**
         * Construct a set of parameters to be used when making up an event
         * report structure.
         *
         * @param contentPlayhead {@see #contentPlayhead}
         */
        public ReportingParams(long contentPlayhead) {
            // -1 means no ad playhead; a null asset URI and null extras become an empty string and
            // an empty map.
            this(contentPlayhead, -1, null, null);
        }

        /**
         * Construct a set of parameters to be used when making up an event
         * report structure.
         *
         * @param contentPlayhead {@see #contentPlayhead}
         * @param breakStartPlayhead playhead from which {@see #adPlayhead} is measured, negative if none
         * @param assetUri {@see #assetUri}
         * @param extraParams {@see #extraParams}
         */
        public ReportingParams(long contentPlayhead, long breakStartPlayhead, String assetUri,
                               Map extraParams) {

            this.contentPlayhead = contentPlayhead;
            // Example: content playhead 95000 with the break starting at 90000 gives an ad
            // playhead of 5000; a negative break start gives -1.
            this.adPlayhead = (breakStartPlayhead >= 0) ? contentPlayhead - breakStartPlayhead : -1;
            this.assetUri = (assetUri != null) ? assetUri : "";

            // The extras are copied, so later changes to the caller's map do not alter queued
            // reports.
            this.extraParams = (extraParams != null) ? new HashMap(extraParams) : new HashMap();
        }

    }

    /**
     * {@see ExecutorService}
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Observers registered for analytics events.
     */
    public final CopyOnWriteArraySet observers = new CopyOnWriteArraySet();

    /**
     * Random number generator used for cache busting.
     */
    public final Random random = new Random();

    /**
     * Constant Agent information, plus HTTP and socket timeout values received
     * from the backend.
     */
    public final Session.SessionProperties sessionProperties;

    /** Interface definition for a callback to be invoked when tracking requests fail. */
    public interface TrackingFailCallback {
    }

    /**
     * Manager constructor.
     *
     * @param sessionProperties for fetching operating properties
     * @param broker A listener for analytics events.
     */
    public ReportsManager(Session.SessionProperties sessionProperties, AnalyticPollListener broker) {
        this.sessionProperties = sessionProperties;
        this.broker = broker;
    }

    /**
     * Fire a tracking request.
     * <p>
     * Some attributes can be replaces at run time to build the report URL.
     * <pre>
     * [CACHEBUSTING]   - replaces to a random number to make requests more unique
     * [TIMESTAMP]      - replaces to the current date and time in ISO format including milliseconds and timezone
     * [CONTENTPLAYHEAD]- replaces to the content timestamp
     * [MEDIAPLAYHEAD]  - another tag for the replacement of [CONTENTPLAYHEAD]
     * [ADPLAYHEAD]     - replaces to the offset time from the start of advert
     * [ASSETURI]       - replaces to the URI of where the event occurs
     * </pre>
     * </p>
     *
     * @param report the tracking events
     * @param param additional parameters that may be used to set certain attributes
     */
    public final void fireReport(final TrackingReport report, ReportingParams param) {

        // Perform substitutions on the url and fire it

        for (String reportUrl:report.urls) {

            // Perform substitutions to build the tracking URL

            final long now = System.currentTimeMillis();
            // A new formatter is built per URL, since SimpleDateFormat is not thread-safe to
            // share. Locale.US keeps digits ASCII whatever the device locale.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            String timeNow = dateFormat.format(new Date(now));

            String assetUri = param.assetUri;
            String contentPlayhead = ConversionUtils.formatTime(param.contentPlayhead);
            // -1 is passed through as -1 so that an unknown ad playhead reads the same as an
            // unfilled macro.
            String adPlayhead = (param.adPlayhead == -1) ? "-1" : ConversionUtils.formatTime(param.adPlayhead);

            // Values are URL-encoded before substitution so they can sit inside a query string.
            try {
                String encodedAssetUri = URLEncoder.encode(assetUri, "UTF-8");
                timeNow = URLEncoder.encode(timeNow, "UTF-8");
                contentPlayhead = URLEncoder.encode(contentPlayhead, "UTF-8");
                adPlayhead = URLEncoder.encode(adPlayhead, "UTF-8");
                // The asset URI is swapped in only after every encoding succeeds.
                assetUri = encodedAssetUri;
            } catch (UnsupportedEncodingException e) {
                // Keep the values encoded so far
            }

            // The result always falls between 10000000 and 109999999, so the value has eight or
            // nine digits.
            String cacheBuster = Integer.toString(random.nextInt(100000000) + 10000000);

            String url = reportUrl;
            // Each macro is replaced in both its bracketed form and its percent-encoded form,
            // because tracking URLs may arrive already encoded.
            url = url.replace("[ASSETURI]", assetUri);
            url = url.replace("%5BASSETURI%5D", assetUri);

            url = url.replace("[CACHEBUSTING]", cacheBuster);
            url = url.replace("%5BCACHEBUSTING%5D", cacheBuster);

            url = url.replace("[TIMESTAMP]", timeNow);
            url = url.replace("%5BTIMESTAMP%5D", timeNow);

            url = url.replace("[CONTENTPLAYHEAD]", contentPlayhead);
            url = url.replace("%5BCONTENTPLAYHEAD%5D", contentPlayhead);

            url = url.replace("[MEDIAPLAYHEAD]", contentPlayhead);
            url = url.replace("%5BMEDIAPLAYHEAD%5D", contentPlayhead);

            url = url.replace("[ADPLAYHEAD]", adPlayhead);
            url = url.replace("%5BADPLAYHEAD%5D", adPlayhead);

            // Perform any replacements on extra attributes

            final Map<String, String> attributes = param.extraParams;
            // Extra values are substituted without URL encoding.
            for (Map.Entry<String, String> attribute:attributes.entrySet()) {
                // An extra named like a built-in macro has no effect here, because the built-ins
                // are replaced first.
                url = url.replace(String.format("[%s]", attribute.getKey()), attribute.getValue());
                url = url.replace(String.format("%%5B%s%%5D", attribute.getKey()), attribute.getValue());
            }

            // Replace any unused template values with -1

            url = url.replaceAll("\\[(.*?)]", "-1");
            url = url.replaceAll("%5B(.*?)%5D", "-1");

            // Fire off the request using the Http Connection class

            final Session.SessionProperties properties = sessionProperties;

            Constant.callerLocation();
            YoLog.logLevel(8, "Firing report url: " + url);

            HttpRequest request = new HttpRequest(properties.resourceTimeout, url, properties.userAgent);
            // The original template URL is handed to the listener rather than the substituted one.
            HttpConnection.send(request, new HttpResponseListener(this, reportUrl, report, 0));

        }

    }

    /**
     * Queue a tracking report for firing.
     * <p>
     * Queue the provided report if it is valid.
     * </p>
     *
     * @param report the tracking event for firing
     * @param param additional parameters that may be used to set certain attributes
     */
    public final void queueReport(final TrackingReport report, final ReportingParams param) {

        // Check we have a valid tracking report

        if (report == null || report.urls.isEmpty()) {
            // A report with no URLs has nothing to fire, so it is dropped before it reaches the
            // queue.
            return;
        }

        // Check we have a valid event

        validateEvent(report.eventName);

        // Create new event tracking task and submit it to the executorService
        // to be queued for firing off

        try {
            // The single-thread executor fires queued reports one at a time in submission order.
            executor.execute(new SessionStartTask(this, report, param, 3));
        } catch (RejectedExecutionException e) {
            // A rejection, for example after the executor has shut down, is logged and the report
            // is lost.
            Constant.callerLocation();
            YoLog.logMessage("Unable to execute fire beacon task for report:" + e.getMessage());
        }

    }

    /**
     * Notify observers of a ad break event.
     * <p>
     * Ad break events are:
     * <ul>
     * <li>ad break start</li>
     * <li>ad break end</li>
     * </ul>
     * </p>
     *
     * @param name the name of the event broken down into the dotted naming conventions
     * @param currBreak the ad break context up to the point at which the event is processed
     * @param session a reference back to the master controller
     */
    public final void notifyAdBreakEvent(final String name, final AdBreak currBreak, final Session session) {

        if ("start".equals(name)) {
            // Each observer is wrapped in try/catch so one throwing observer does not stop the
            // others from being notified.
            Iterator i = observers.iterator();
            while (i.hasNext()) {
                AnalyticEventObserver obs = (AnalyticEventObserver) i.next();
                try {
                    // The break "start" event is delivered to observers through onBreakStart.
                    obs.onBreakStart(currBreak, session);
                } catch (Exception e) {
                    YoLog.logException(Constant.callerLocation(), "Exception caught from analytic observer", e);
                }
            }
        } else if ("end".equals(name)) {
            Iterator i = observers.iterator();
            while (i.hasNext()) {
                AnalyticEventObserver obs = (AnalyticEventObserver) i.next();
                try {
                    // The break "end" event is delivered to observers through onBreakEnd.
                    obs.onBreakEnd(currBreak, session);
                } catch (Exception e) {
                    YoLog.logException(Constant.callerLocation(), "Exception caught from analytic observer", e);
                }
            }
        }
    }

    /**
     * Notify observers of an ad event.
     * <p>
     * Advert events are:
     * <ul>
     * <li>advert start</li>
     * <li>advert end</li>
     * </ul>
     * </p>
     *
     * @param which the type of advert
     * @param advert the advert data block
     * @param session the {@link Session} that emitted the event
     */
    public final void notifyAdvertEvent(final String which, final Advert advert, final Session session) {

        if ("start".equals(which)) {
            Iterator i = observers.iterator();
            while (i.hasNext()) {
                AnalyticEventObserver obs = (AnalyticEventObserver) i.next();
                try {
                    obs.onAdvertStart(advert, session);
                } catch (Exception e) {
                    YoLog.logException(Constant.callerLocation(), "Exception caught from analytic observer", e);
                }
            }
        } else if ("end".equals(which)) {
            Iterator i = observers.iterator();
            while (i.hasNext()) {
                AnalyticEventObserver obs = (AnalyticEventObserver) i.next();
                try {
                    // The advert "end" event is delivered to observers through onAdvertEnd.
                    obs.onAdvertEnd(advert, session);
                } catch (Exception e) {
                    YoLog.logException(Constant.callerLocation(), "Exception caught from analytic observer", e);
                }
            }
        }
    }

    /**
     * Notify observers with a start of session event.
     *
     * @param session master controller
     */
    public final void notifySessionStarted(final Session session) {

        // The copy-on-write set lets observers be added or removed during notification without a
        // ConcurrentModificationException.
        Iterator i = observers.iterator();
        while (i.hasNext()) {
            AnalyticEventObserver obs = (AnalyticEventObserver) i.next();
            try {
                obs.onSessionStart(session);
            } catch (Exception e) {
                YoLog.logException(Constant.callerLocation(), "Exception caught from analytic observer", e);
            }
        }
    }

    /**
     * Notify observers with a session error event.
     *
     * @param error session error
     * @param session master controller
     */
    public final void onSessionError(final AnalyticEventObserver.SessionError error, final Session session) {

        // Only the ordinal of the error is logged, so reordering the enum changes the logged
        // number.
        YoLog.logSdkMessage(String.format("sessionerror %d", error.ordinal()));

        Iterator i = observers.iterator();
        while (i.hasNext()) {
            AnalyticEventObserver obs = (AnalyticEventObserver) i.next();
            try {
                obs.onSessionError(error, session);
            } catch (Exception e) {
                YoLog.logException(Constant.callerLocation(), "Exception caught from analytic observer", e);
            }
        }
    }

    /**
     * Notify observers that the session's ad data was updated.
     *
     * @param session master controller
     */
    public final void onAnalyticUpdate(final Session session) {

        session.updateDelivered = true;
        Iterator i = observers.iterator();
        while (i.hasNext()) {
            AnalyticEventObserver obs = (AnalyticEventObserver) i.next();
            try {
                obs.onAnalyticUpdate(session);
            } catch (Exception e) {
                YoLog.logException(Constant.callerLocation(), "Exception caught from analytic observer", e);
            }
        }
    }

    /**
     * Notify observer of a custom event.
     *
     * @param name the name of the event
     * @param session master controller
     */
    public final void notifyEvent(final String name, final Session session) {

        validateEvent(name);

        Iterator i = observers.iterator();
        while (i.hasNext()) {
            AnalyticEventObserver obs = (AnalyticEventObserver) i.next();
            try {
                obs.onCustomEvent(name, session);
            } catch (Exception e) {
                YoLog.logException(Constant.callerLocation(), "Exception caught from analytic observer", e);
            }
        }
    }

    /**
     * Look up an event name among the known break and non-linear events.
     *
     * @param name the name of the event
     */
    public final void validateEvent(final String name) {

        // The result of the look-up is not acted upon

        if (!Arrays.asList(Constant.BREAK_EVENTS).contains(name)
                && !Arrays.asList(Constant.NONLINEAR_EVENTS).contains(name)) {
        }

    }


}
