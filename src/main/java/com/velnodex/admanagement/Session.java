/*
 * Runs one ad-insertion playback session. It takes player events and playhead updates, keeps the
 * playing, buffering and playhead state, holds the linear, non-linear and display ad breaks, and
 * turns the current advert's player actions, impressions and timeline progress into tracking
 * reports queued on a ReportsManager. Subclasses supply the playback mode and the START handling,
 * while the current break, advert and session state are set through the setters and the manifest
 * methods. Report methods copy the advert field to a local first, so one call works on a single
 * advert even if another thread replaces it. Shutdown stops playback reporting and removes the
 * session from SessionFactory's map under its properties token.
 */
package com.velnodex.admanagement;

import android.text.TextUtils;

import com.velnodex.admanagement.internal.AnalyticPayload;
import com.velnodex.admanagement.internal.PlaylistPayload;
import com.velnodex.admanagement.net.HttpConnection;
import com.velnodex.admanagement.net.HttpResponse;
import com.velnodex.admanagement.util.YoLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Session implements PlaybackEventHandler, PlaybackPolicy, AnalyticBroker {

    // ------------------------------------------------------------------------
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    // ------------------------------------------------------------------------
    public enum SessionState {NONE, INITIALISED, FAILED, NO_ANALYTICS, SHUTDOWN}

    /**
     * Holds the constructor's copy of the caller's properties, so later edits to the caller's
     * object do not change this session.
     */
    public final SessionProperties properties;
    /**
     * Queues tracking reports and notifies observers, and is built from the copied properties
     * rather than the caller's object.
     */
    public final ReportsManager reportsManager;
    /**
     * Each break list is wrapped by Collections.synchronizedList, which locks single calls on the
     * list; getAdBreakAt, resolveOffset and endAdBreakEarly read or change linearBreaks.
     */
    public final List<AdBreak> linearBreaks = Collections.synchronizedList(new ArrayList<AdBreak>());
    public final List<AdBreak> nonLinearBreaks = Collections.synchronizedList(new ArrayList<AdBreak>());
    public final List<AdBreak> displayBreaks = Collections.synchronizedList(new ArrayList<AdBreak>());

    /**
     * The current break and advert are written through the synchronized setters, while the report
     * methods read advert without taking the lock.
     */
    public AdBreak adBreak;
    public Advert advert;

    /**
     * Set from the JSON "url" in parseUrlResponse, or set to the proxy URL whenever
     * validateManifest returns true.
     */
    public String sessionUrl;
    public String proxyUrl;

    /**
     * buffering becomes true only through a STALL while playing and is cleared by CONTINUE or
     * STOP; playing is set by START or RESUME and cleared by PAUSE or STOP.
     */
    public boolean buffering = false; 
    public boolean playing = false;
    public AnalyticPayload analyticPayload = null;

    /**
     * Playhead values are in milliseconds; the seek-like player events write playhead directly,
     * and all other updates go through updatePlayhead.
     */
    public long playhead = 0;
    /**
     * previousPlayhead keeps the value that the latest updatePlayhead replaced.
     */
    public long previousPlayhead = 0;
    /**
     * The playhead last written to the SDK log; 0 means nothing has been logged yet, so the next
     * update is logged.
     */
    public long lastReportedPlayhead = 0;
    /**
     * state and stateCode change together through setState.
     */
    public SessionState state = SessionState.NONE;
    public int stateCode = 0;
    public long startTime = -1L;
    public int pollInterval;
    public int streamDuration;
    public boolean updateDelivered;

    /**
     * When policyHandler throws on SEEK or ADVERT_SKIP, the same event is passed to
     * defaultPolicyHandler, which is set only when a DefaultPlaybackPolicyHandler is installed.
     */
    public PlaybackPolicyHandler policyHandler = null;
    public PlaybackPolicyHandler defaultPolicyHandler = null;
    
    /**
     * Upper bound on how far past the end of the last linear break resolveOffset still moves an
     * offset back to that end.
     */
    public int seekTolerance = 11000;	// (ms)

    // parsing and tracking errors
    public final ParsingErrors parsingErrors = new ParsingErrors();
    /**
     * Tracking errors are copied and reported by reportTrackingErrors; parsing and
     * unresolved-break errors are reported to an observer when it is added.
     */
    public final TrackingErrors trackingErrors = new TrackingErrors();
    public final UnresolvedBreakErrors unresolvedBreakErrors = new UnresolvedBreakErrors();

    public enum PlaybackMode {NONE, LIVE, DVRLIVE, VOD}

    /**
     * Calls the abstract getPlaybackMode before any subclass field initialiser has run, so an
     * override must not depend on subclass state; SessionDVRLive returns a constant.
     */
    public Session(SessionProperties properties) {
        this.properties = new SessionProperties(properties);
        reportsManager = new ReportsManager(this.properties, new AnalyticPollListener(this, 2));
        Constant.callerLocation();
        Objects.toString(getPlaybackMode());
        YoLog.logSdkMessage("sdk android 3.6.8 " + getPlaybackMode());
        Constant.callerLocation();
        if (YoLog.logLevelMask != Integer.MAX_VALUE) {
            // the flag summary is built but not logged
            List<String> flags = new ArrayList<>();
            if ((YoLog.logLevelMask & 0x80) > 0) {
                flags.add("DEBUG_VALIDATION");
            }
            TextUtils.join("|", flags);
        }
        Constant.callerLocation();
        this.properties.toString();
    }

    // ------------------------------------------------------------------------
    // abstract methods
    public abstract PlaybackMode getPlaybackMode();

    public final void updateDuration(int duration) {
        streamDuration = duration;
    }

    /**
     * Called from onPlayerEvent for START with the player's playhead, and the subclass decides
     * whether and how playback starts.
     */
    public abstract void onPlaybackStart(long playhead);

    // ------------------------------------------------------------------------
    // PlaybackEventHandler methods
    public void onPlayerEvent(PlayerEvent event, long playhead) {
        Constant.callerLocation();
        YoLog.logLevel(1, "New player event: " + event + " at:" + playhead);
        // Only the three seek-like cases write the given playhead here; START passes it on to
        // onPlaybackStart, and the other events leave playhead to updatePlayhead.
        switch (event) {
            case READY:
                onReady();
                break;
            case START:
                onPlaybackStart(playhead);
                break;
            case STOP:
                onStop();
                break;
            case PAUSE:
                onPause();
                break;
            case RESUME:
                onResume();
                break;
            case STALL:
                onStall();
                break;
            case CONTINUE:
                onContinue();
                break;
            case ADVERT_REWIND:
                // The rewind is reported before the playhead is replaced, so the report parameters
                // carry the position from before the rewind.
                synchronized (this) {
                    reportActionEvent("rewind");
                	this.playhead = playhead;
                }
                break;
            case ADVERT_SKIP:
                synchronized (this) {
                    reportActionEvent("skip");
                    try {
                        // A failing policy handler does not end handling: the exception is logged,
                        // the default handler gets the same event, and the playhead is still
                        // stored.
                        policyHandler.onPlayerEvent(event);
                    } catch (Exception e) {
                        YoLog.logException(Constant.callerLocation(), "Exception caught from policy handler", e);
                        defaultPolicyHandler.onPlayerEvent(event);
                    }
                    this.playhead = playhead;
                }
                break;
            case SEEK:
                synchronized (this) {
                    try {
                        policyHandler.onPlayerEvent(event);
                    } catch (Exception e) {
                        YoLog.logException(Constant.callerLocation(), "Exception caught from policy handler", e);
                        defaultPolicyHandler.onPlayerEvent(event);
                    }
                    YoLog.logSdkMessage("playbackEvent seek " + playhead);
                    this.playhead = playhead;
                }
                break;
        }
        Constant.callerLocation();
        YoLog.logLevel(1, "Playing: " + playing + ", Buffering:" + buffering);
    }

    public void onTimedMetadata(TimedMetadata timedMetadata) {
    }

    /**
     * Only EXPANDED and COLLAPSED map to an action event; any other size reports nothing.
     */
    public final void onViewSizeChanged(ViewSize size) {
        String event = null;
        switch (size) {
            case EXPANDED:
                event = "playerExpand";
                break;
            case COLLAPSED:
                event = "playerCollapse";
                break;
        }
        if (event != null) {
            reportActionEvent(event);
        }
    }

    /**
     * Clears buffering only if a stall was recorded, so a CONTINUE without a STALL changes no
     * state.
     */
    public synchronized void onContinue() {
        if (buffering) {
            buffering = false;
            YoLog.logSdkMessage("playbackEvent continue");
        }
        else {
            Constant.callerLocation();
            YoLog.logLevel(1, "Reporting CONTINUE when not buffering");
        }
    }

    /**
     * Reports "pause" only on a change from playing to paused, so repeated PAUSE events produce
     * one report.
     */
    public synchronized void onPause() {
        if (playing) {
            playing = false;
            reportActionEvent("pause");
        }
        else {
            Constant.callerLocation();
            YoLog.logLevel(1, "Reporting PAUSE when already paused");
        }
    }

    /**
     * Not synchronized, and it only logs; READY is ignored after playback has started or before
     * the session is INITIALISED, and subclasses add their own work after calling it.
     */
    public void onReady() {
        if (playing) {
            Constant.callerLocation();
            YoLog.logLevel(1, getPlaybackMode() + " reporting READY when start has already been reported");
            return;
        }
        else if (state != SessionState.INITIALISED) {
            Constant.callerLocation();
            YoLog.logLevel(1, getPlaybackMode() + " reporting READY when session is not initialised");
            return;
        }
        YoLog.logSdkMessage("playbackEvent ready");
    }

    public synchronized void onResume() {
        if (!playing) {
            playing = true;
            reportActionEvent("resume");
        }
        else {
            Constant.callerLocation();
            YoLog.logLevel(1, "Reporting RESUME when already playing");
        }
    }

    /**
     * A stall counts only while playing and not already buffering, so a STALL before playback
     * starts is ignored.
     */
    public synchronized void onStall() {
        if (playing && !buffering) {
            buffering = true;
            YoLog.logSdkMessage("playbackEvent stall");
        }
        else {
            Constant.callerLocation();
            YoLog.logLevel(1, "Reporting STALL when already buffering");
        }
    }

    /**
     * For subclasses' START handling: it sets playing without sending an action event, and a
     * second START only logs.
     */
    public final synchronized void markPlaybackStarted() {
        if (!playing) {
            playing = true;
            YoLog.logSdkMessage("playbackEvent start");
        }
        else {
            Constant.callerLocation();
            YoLog.logLevel(1, "Reporting START when already playing");
        }
    }

    /**
     * Acts only while playing: both flags are cleared and, when there is a current advert, its
     * "closeLinear" tracking report is sent if the creative has one.
     */
    public synchronized void onStop() {
        if (playing) {
            playing = false;
            buffering = false;
            YoLog.logSdkMessage("playbackEvent stop");
            if (advert != null) {
                TrackingReport report = advert.linearCreative.getTrackingReport("closeLinear");
                if (report != null) {
                    reportTracking(report);
                }
            }
        }
    }

    /**
     * Logs on the first update, on any backward jump, or once 5000 ms have passed since the last
     * logged value: after a log at 10000, 14999 is silent, 15000 is logged, and 9000 is logged as
     * a jump back.
     */
    public void updatePlayhead(long playhead) {
        if (lastReportedPlayhead == 0 || playhead < lastReportedPlayhead ||
            playhead - lastReportedPlayhead >= 5000L) {
            YoLog.logSdkMessage("sdk playhead " + playhead);
            lastReportedPlayhead = playhead;
        }
        this.previousPlayhead = this.playhead;
        this.playhead = playhead;
    }

    // ------------------------------------------------------------------------
    // Velnodex AnalyticBroker methods

    @Override
    public final void trackReport(TrackingReport report, LinearCreative linear) {
        // A report is queued only when the creative belongs to the current active advert;
        // otherwise it is dropped without logging.
        Advert advert = getAdvertFor(linear);
        if (advert != null) {
            String assetUri = (advert.linearCreative != null ? advert.linearCreative.assetUri : null);
            YoLog.logSdkMessage("trackingEvent " + report.eventName);
            ReportsManager.ReportingParams params = new ReportsManager.ReportingParams(this.playhead, advert.startTime,
                    assetUri, Collections.unmodifiableMap(advert.attributes));
            reportsManager.queueReport(report, params);
        }
    }

    @Override
    public final void trackCreative(LinearCreative linear) {
        // Uses the same current-advert check as trackReport, but sends a ClickTracking
        // notification instead of queuing URLs.
        Advert advert = getAdvertFor(linear);
        if (advert != null) {
            YoLog.logSdkMessage("trackingEvent ClickTracking");
            reportsManager.notifyEvent("ClickTracking", this);
        }
    }

    @Override
    public final long resolveOffset(long offset, String position) {
        if (!linearBreaks.isEmpty()) {
            AdBreak breakAt = linearBreaks.get(linearBreaks.size() - 1);
            // The offset is resolved into the same position form as the break and compared
            // case-insensitively; when they differ, the offset is returned unchanged.
            String breakOffset = AdBreak.resolvePosition(position, offset, AdBreak.BreakType.LINEAR);
            if (breakAt.position.equalsIgnoreCase(breakOffset)) {
                long breakEnd = breakAt.startPosition + breakAt.duration;
                // Math.max(0, seekTolerance) treats a negative tolerance as 0, so with the default
                // 11000 offsets before the break end or within 11000 ms after it are moved to that end.
                long tolerance = Math.max(0, seekTolerance);
                // seeks before the end of the last break, or within the tolerance after it, land at its end
                if (breakEnd > offset || offset - breakEnd < tolerance) {
                    return breakEnd;
                }
            }
        }
        return offset;
    }

    @Override
    public final SessionProperties getSessionProperties() {
        return properties;
    }

    @Override
    public final ParsingErrors getParsingErrors() {
        return parsingErrors;
    }

    // ------------------------------------------------------------------------
    // Velnodex API methods

    /**
     * Add analytic observer to session. Parsing and unresolved break errors
     * already collected are reported once the observer is added.
     * 
     * @param observer The {@link AnalyticEventObserver} implementation instance
     * which will be notified of all analytic events
     */
    public final void addAnalyticObserver(final AnalyticEventObserver observer) {
    	// Null observers are only logged; each added observer triggers onSessionError for any kind
    	// of error already collected.
    	if (observer != null) {
            reportsManager.observers.add(observer);
            ParsingErrors parsingErrors = this.parsingErrors;
            if (!parsingErrors.errors.isEmpty()) {
                reportsManager.onSessionError(AnalyticEventObserver.SessionError.PARSING_ERROR, this);
            }
            UnresolvedBreakErrors unresolvedErrors = this.unresolvedBreakErrors;
            if (!unresolvedErrors.errors.isEmpty()) {
            	unresolvedErrors.notifyErrors();
                reportsManager.onSessionError(AnalyticEventObserver.SessionError.UNRESOLVED_BREAK, this);
            }
        }
        else {
            Constant.callerLocation();
        	YoLog.logMessage("addAnalyticObserver: observer was null");
        }
    }

    /**
     * This method allows you to terminate an Adbreak prior to its duration's
     * play time on the linear video.
     *
     * @param returnOffset This is the offset (in milliseconds) the client returns to
     */
    public final void endAdBreakEarly(long returnOffset) {
        // An offset of 0 is treated as no offset, and nothing changes unless some break and some
        // advert in it contain the offset.
        if (returnOffset != 0) {      //Validate that the player has given us an offset
            AdBreak current = getAdBreakAt(returnOffset);
            if (current != null) {
                Advert current_advert = current.advertAt(returnOffset);
                if (current_advert != null) {
                    // Every advert after the one playing at the offset is dropped from the break.
                    int idx = current.adverts.indexOf(current_advert);

                    /* clear out adverts after the current advert */
                    current.adverts.subList(idx + 1, current.adverts.size())
                            .clear();
                    if (current_advert.startTime == returnOffset) {
                        // returning to the advert start: remove it from the break
                        current.adverts.remove(idx);
                    }
                    else {
                        // otherwise truncate the advert
                        long offset = returnOffset - current_advert.startTime;
                        // The advert keeps only the played part; for example, an advert starting
                        // at 75000 with a return at 80000 is cut to 5000 ms.
                        current_advert.linearCreative.durationMillis = offset;
                        Map<Integer, String> trackData = current_advert.progressEvents;
                        for (Iterator<Map.Entry<Integer, String>> i = trackData.entrySet().iterator(); i.hasNext(); ) {
                            Map.Entry<Integer, String> entry = i.next();
                            // Progress events keyed beyond the new length are removed so they
                            // never fire; a key equal to the new length stays.
                            if (entry.getKey() > offset) {
                                i.remove();
                            }
                        }
                        current_advert.isViewable = true;
                    }

                    /* adjust the break duration now */
                    current.duration = (int) (returnOffset - current.startPosition);

                    // notify registered observers of the early return
                    YoLog.logSdkMessage("earlyreturn");
                    // Iterating a CopyOnWriteArraySet walks a snapshot, and each observer's
                    // exception is logged so the rest are still notified.
                    for (AnalyticEventObserver observer : (CopyOnWriteArraySet<AnalyticEventObserver>) reportsManager.observers) {
                        try {
                            observer.onAdBreakEarlyReturn(current, this);
                        } catch (Exception e) {
                            YoLog.logException(Constant.callerLocation(), "Exception caught from analytic observer", e);
                        }
                    }

                    // The break is dropped from linearBreaks when isValid reports false after the
                    // trimming.
                    if (!current.isValid()) {
                        linearBreaks.remove(current);
                    }
                }
            }
        }

    }

    /**
     * Connection and reporting settings, copied by the copy constructor when a session is created.
     */
    public static class SessionProperties {
        public int timeout = 5000;    /** URL connection timeout (ms) */
        public int resourceTimeout = 5000;    /** URL connection timeout for resources (ms) */
        public String userAgent = "";
        public String proxyUserAgent = "";
        public boolean fireHistoricalBeacons = true;
        /**
         * A random token per new instance; the copy constructor keeps the same token, and
         * Session.shutdown uses it as the SessionFactory key.
         */
        public UUID token = UUID.randomUUID();
        /**
         * Keys are compared ignoring case, so "Accept" and "accept" share one entry.
         */
        public final TreeMap<String,String> customHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        /**
         * Copies every field, and the headers go into this instance's own map, so later header
         * changes on the source do not show here.
         */
        public SessionProperties(SessionProperties properties) {
            this.timeout = properties.timeout;
            this.resourceTimeout = properties.resourceTimeout;
            this.userAgent = properties.userAgent;
            this.proxyUserAgent = properties.proxyUserAgent;
            this.fireHistoricalBeacons = properties.fireHistoricalBeacons;
            this.token = properties.token;
            this.customHeaders.putAll(properties.customHeaders);
        }

        public SessionProperties() {
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            String newline = "\n " + "%s: %s";
            sb.append("\n--------------- SessionProperties ---------------");
            sb.append(String.format(newline, "timeout", this.timeout));
            sb.append(String.format(newline, "resourceTimeout", this.resourceTimeout));
            sb.append(String.format(newline, "keepProxyAlive", false));
            sb.append(String.format(newline, "userAgent", this.userAgent));
            sb.append(String.format(newline, "proxyUserAgent", this.proxyUserAgent));
            sb.append(String.format(newline, "prefetchResources", false));
            sb.append(String.format(newline, "fireHistoricalBeacons", this.fireHistoricalBeacons));
            sb.append(String.format(newline, "applyEncryptedTracking", false));
            sb.append(String.format(newline, "excludeFromSuppression", 0));
            sb.append(String.format(newline, "consecutiveBreakTolerance", 0));
            sb.append(String.format(newline, "token", this.token));
            sb.append(String.format(newline, "customHeaders", this.customHeaders.isEmpty() ? "NONE" : this.customHeaders));
            return sb.toString();
        }
    }

    /**
     * Stops playback reporting, shuts down the report executor and marks the
     * session as shut down.
     */
    public synchronized void shutdown() {
        Constant.callerLocation();
        YoLog.logLevel(2, "Session shutdown");
        onStop();
        ExecutorService reportExecutor = reportsManager.executor;
        if (reportExecutor != null) {
            reportExecutor.shutdown();
        }
        state = SessionState.SHUTDOWN;
        UUID token = properties.token;
        if (SessionFactory.sessions.remove(token) != null) {
            Constant.callerLocation();
            YoLog.logLevel(2, "Shutting down SessionFactory " + token);
        }
        YoLog.logSdkMessage("sessionFactoryShutdown");
        YoLog.logSdkMessage("sessionEnd");
    }

    /**
     * The list is copied under its own lock, and one TRACKING_ERROR notice is sent when there is
     * at least one error, whatever the count.
     */
    public final void reportTrackingErrors() {
        List<?> errors;
        synchronized (trackingErrors.errors) {
            errors = new ArrayList<>(trackingErrors.errors);
        }
        if (!errors.isEmpty()) {
            reportsManager.onSessionError(AnalyticEventObserver.SessionError.TRACKING_ERROR, this);
        }
    }

    public final synchronized void setAdBreak(AdBreak adBreak) {
        this.adBreak = adBreak;
    }

    public final synchronized void setAdvert(Advert advert) {
        this.advert = advert;
    }

    /**
     * defaultPolicyHandler changes only when the new handler is a DefaultPlaybackPolicyHandler;
     * otherwise the previous default stays, and it is null until one is set.
     */
    public final void setPlaybackPolicyHandler(PlaybackPolicyHandler policyHandler) {
        this.policyHandler = policyHandler;
        try {
            getPlaybackMode();
        } catch (Exception e) {
            YoLog.logException(Constant.callerLocation(), "Exception caught from policy handler", e);
        }
        if (this.policyHandler instanceof DefaultPlaybackPolicyHandler) {
            this.defaultPolicyHandler = this.policyHandler;
        }
    }

    /**
     * Returns read-only views over the live lists, so later changes to the breaks show through;
     * any other type gets an empty list.
     */
    public final List<AdBreak> getAdBreaks(AdBreak.BreakType type) {
        switch (type) {
            case LINEAR:
                return Collections.unmodifiableList(linearBreaks);
            case NONLINEAR:
                return Collections.unmodifiableList(nonLinearBreaks);
            case DISPLAY:
                return Collections.unmodifiableList(displayBreaks);
            default:
                return Collections.emptyList();
        }
    }

    public final synchronized AdBreak getCurrentAdBreak() {
        return adBreak;
    }

    /**
     * The creative is matched by identity, and an inactive current advert gives null.
     */
    public final Advert getAdvertFor(LinearCreative linear) {
        Advert retval = null;
        Advert currentAdvert = advert;
        if (currentAdvert != null && currentAdvert.isActive && currentAdvert.linearCreative == linear) {
            retval = currentAdvert;
        }
        return retval;
    }

    /**
     * A break covers start to start plus duration, excluding the end; one starting at 60000
     * lasting 30000 covers 89999 but not 90000, and the first match in list order wins.
     */
    public final synchronized AdBreak getAdBreakAt(long position) {
        for (AdBreak adBreak : linearBreaks) {
            if (adBreak.startPosition <= position && position < (adBreak.startPosition + adBreak.duration)) {
                return adBreak;
            }
        }
        return null;
    }

    public final synchronized Advert getCurrentAdvert() {
        return advert;
    }

    /**
     * Reports a player action event for the current advert.
     *
     * @param eventName the event to be reported
     */
    public final void reportActionEvent(String eventName) {
        // Skipped for no advert, an inactive or filler advert, or an empty name. The URLs of the
        // linear report and every non-linear report for the event are merged into one report with
        // an empty name, so two linear URLs plus one non-linear URL queue as one report of three.
        // Observers are notified even when no report was found.
        Advert advert = this.advert;
        if (advert != null && advert.isActive && !advert.isFiller &&
            !TextUtils.isEmpty(eventName)) {
            YoLog.logSdkMessage("actionEvent " + eventName);
            List<TrackingReport> reports = new ArrayList<>();
            LinearCreative linear = advert.linearCreative;
            TrackingReport linearTracking = linear.getTrackingReport(eventName);
            if (linearTracking != null) {
                reports.add(linearTracking);
            }
            for (NonLinearCreative nonLinear : advert.nonLinearAds.creatives) {
                TrackingReport report = nonLinear.getTrackingReport(eventName);
                if (report != null) {
                    reports.add(report);
                }
            }
            reports = Collections.unmodifiableList(reports);
            ReportsManager.ReportingParams params = new ReportsManager.ReportingParams(playhead, advert.startTime, 
                    linear.assetUri, Collections.unmodifiableMap(advert.attributes));
            if (!reports.isEmpty()) {
                // batch the tracking urls of all reports into one report
                List urls = new ArrayList<>();
                for (TrackingReport report : reports) {
                    urls.addAll(Collections.unmodifiableList(report.urls));
                }
                reportsManager.queueReport(new TrackingReport("", urls), params);
            }
            reportsManager.notifyEvent(eventName, this);            
        }
    }

    /**
     * Impressions fire at most once per advert, because the field is set to null when the report
     * is built and a later call finds nothing.
     */
    public final void reportImpression() {
        Advert advert = this.advert;
        if (advert != null && advert.isActive) {
            TrackingReport report = null;
            if (advert.impressions != null) {
                report = new TrackingReport(advert.impressions);
                advert.impressions = null;
            }
            if (report != null) {
                TrackingReport copy = new TrackingReport(report);
                LinearCreative linear = advert.linearCreative;
                ReportsManager.ReportingParams params = new ReportsManager.ReportingParams(playhead, advert.startTime, 
                        linear.assetUri, Collections.unmodifiableMap(advert.attributes));
                reportsManager.queueReport(copy, params);
                report.urls.clear();
                YoLog.logSdkMessage("impression");
            }
        }
    }

    /**
     * An entry fires once the argument playhead plus 10 reaches its key, so a playhead of 4995
     * fires an entry at 5000. The report parameters use the stored playhead rather than the
     * argument. Each fired entry is removed, so it reports once.
     */
    public final void reportTimelineEvents(long playhead) {
        // entries up to 10ms ahead of the playhead are reported
        final long offset = 10;
        Advert advert = this.advert;
        if (advert != null && advert.isActive && !advert.isFiller) {
            LinearCreative linear = advert.linearCreative;
            ReportsManager.ReportingParams params = new ReportsManager.ReportingParams(this.playhead, advert.startTime, 
                    linear.assetUri, Collections.unmodifiableMap(advert.attributes));
            List<Integer> reported = new ArrayList<>();
            Map<Integer, String> events = Collections.unmodifiableMap(advert.progressEvents);
            for (Map.Entry<Integer, String> entry : events.entrySet()) {
                if (playhead + offset >= entry.getKey()) {
                    Constant.callerLocation();
                    YoLog.logLevel(8, String.format(Locale.ROOT, "Tracking entry retrieved: %s at:%dms",
                            entry.getValue(), playhead + offset));
                    reported.add(entry.getKey());
                    TrackingReport report = linear.getTrackingReport(entry.getValue());
                    if (report != null) {
                        reportsManager.queueReport(report, params);
                    }
                    String eventName = entry.getValue();
                    // Any event name containing "progress" is notified to observers as plain
                    // "progress".
                    if (entry.getValue().contains("progress")) {
                        eventName = "progress";
                    }
                    YoLog.logSdkMessage("timelineEvent " + eventName);
                    reportsManager.notifyEvent(eventName, this);
                }
            }
            // Fired keys are removed after the loop rather than during it, because the loop walks
            // a view of the same map.
            for (Integer timeEvent : reported) {
                advert.progressEvents.remove(timeEvent);
            }
        }
    }

    /**
     * Works without a current advert, and then sends offset 0 with a null asset URI and null
     * attributes.
     */
    public final void reportTracking(TrackingReport report) {
        String assetUri = null;
        long timeOffset = 0;
        Map<String, String> attributes = null;
        Advert advert = getCurrentAdvert();
        if (advert != null) {
            timeOffset = advert.startTime;
            attributes = Collections.unmodifiableMap(advert.attributes);
            assetUri = (advert.linearCreative != null ? advert.linearCreative.assetUri : null);
        }
        YoLog.logSdkMessage("trackingEvent " + report.eventName);
        ReportsManager.ReportingParams params = new ReportsManager.ReportingParams(playhead, timeOffset, assetUri, attributes);
        reportsManager.queueReport(report, params);
    }

    /**
     * Expects a JSON object with a "url" field. Success stores it and sets NO_ANALYTICS, while
     * JSON or URL errors set FAILED; both use code -21.
     */
    public final void parseUrlResponse(HttpResponse response) {
        try {
        	String content = new String(response.getContent(), StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(content);
            sessionUrl = new URL(json.getString("url")).toString();
            setState(-21, SessionState.NO_ANALYTICS);
        } catch (JSONException | MalformedURLException e) {
            YoLog.logException(Constant.callerLocation(), "Could not parse URL from JSON", e);
            setState(-21, SessionState.FAILED);
        }
    }

    /**
     * Checks the payload, analytics URL and playback location in order, and the first failure
     * falls back to proxyUrl with NO_ANALYTICS and returns true. It returns false, leaving state
     * and sessionUrl as they were, only when all checks pass.
     */
    public final boolean validateManifest(PlaylistPayload payload, String proxyUrl) {
        String resolvedUrl;
        if (payload == null) {
            sessionUrl = proxyUrl;
            Constant.callerLocation();
            YoLog.logMessage("Manifest processing unsuccessful");
            setState(-20, SessionState.NO_ANALYTICS);
            return true;
        }
        String analyticUrl = payload.analyticUrl;
        if (TextUtils.isEmpty(analyticUrl)) {
            sessionUrl = proxyUrl;
            Constant.callerLocation();
            YoLog.logMessage("Analytics URL not found in manifest payload");
            setState(0, SessionState.NO_ANALYTICS);
            return true;
        }

        URL url = HttpConnection.toUrl(analyticUrl);
        if (url == null) {
            sessionUrl = proxyUrl;
            Constant.callerLocation();
            YoLog.logMessage("Malformed analytics URL in manifest payload");
            setState(-3, SessionState.NO_ANALYTICS);
            return true;
        }
        resolvedUrl = payload.location;
        if (TextUtils.isEmpty(resolvedUrl)) {
            sessionUrl = proxyUrl;
            Constant.callerLocation();
            YoLog.logMessage("Unable to build playback URL from manifest payload");
            setState(0, SessionState.NO_ANALYTICS);
            return true;
        }
        url = HttpConnection.toUrl(resolvedUrl);
        if (url == null) {
            sessionUrl = proxyUrl;
            Constant.callerLocation();
            YoLog.logMessage("Malformed playback URL in manifest payload");
            setState(-3, SessionState.NO_ANALYTICS);
            return true;
        }
        return false;
    }

    /**
     * No transition is checked, so any state can replace any other; only INITIALISED writes
     * sessionStart to the log.
     */
    public final void setState(final int code, final SessionState state) {
        this.state = state;
        stateCode = code;
        switch (state) {
            case INITIALISED:
                YoLog.logSdkMessage("sessionStart");
                break;
        }
    }

}
