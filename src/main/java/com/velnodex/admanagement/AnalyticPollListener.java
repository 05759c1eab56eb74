/*
 * Handles each analytic poll response for a live or DVR-live session, with kind choosing the
 * branch: 0 casts the session to SessionDVRLive and any other value casts it to SessionLive. Both
 * branches treat HTTP 400 as session expiry, moving the session to SHUTDOWN and reporting TIMEOUT.
 * Otherwise they store the poll interval and, for a non-empty body, parse it while holding the
 * session's monitor. A payload equal to the session's current analyticPayload is not delivered.
 * The DVR branch appends every break and then prunes expired ones; the live branch keeps only
 * linear breaks that have adverts and then replays any pending timed metadata.
 */
package com.velnodex.admanagement;

import com.velnodex.admanagement.internal.AnalyticPayload;
import com.velnodex.admanagement.internal.PayloadConsumer;
import com.velnodex.admanagement.util.YoLog;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class AnalyticPollListener implements PayloadConsumer, ReportsManager.TrackingFailCallback
{
    /**
     * Picks the branch in onPayload: 0 for DVR-live sessions, anything else for live sessions;
     * ManifestResponseListener passes 1.
     */
    public final int kind;
    /**
     * Must be the subclass that matches kind, or the cast in onPayload throws ClassCastException.
     */
    public final Session session;

    public AnalyticPollListener(Session session, int kind)
    {
        super();
        this.kind = kind;
        this.session = session;
    }

    @Override
    public void onPayload(int status, byte[] body, int pollInterval)
    {
        switch (this.kind) {
            case 0: {
                SessionDVRLive dvrSession = (SessionDVRLive) this.session;
                // A 400 status stops processing before the body is read, so nothing is parsed and
                // pollInterval keeps its old value.
                if (status == 400) {
                    Constant.callerLocation();
                    YoLog.logMessage("Velnodex Session has expired");
                    dvrSession.state = Session.SessionState.SHUTDOWN;
                    dvrSession.reportsManager.onSessionError(AnalyticEventObserver.SessionError.TIMEOUT, dvrSession);
                }
                else {
                    // Stored on every non-400 response, including one with an empty body that is
                    // otherwise ignored.
                    dvrSession.pollInterval = pollInterval;
                    if (body.length > 0) {
                        // The reset, parse and list updates all run under the session's monitor,
                        // so other code that locks the session never sees a half-applied poll.
                        synchronized (dvrSession) {
                            // Cleared first so that the emptiness check below reflects only this
                            // body's errors; parse errors are reported, but any payload that was
                            // returned is still used.
                            dvrSession.parsingErrors.reset();
                            AnalyticPayload payload = AnalyticParser.parse(body, true, dvrSession);
                            if (!dvrSession.parsingErrors.errors.isEmpty()) {
                                dvrSession.reportsManager.onSessionError(AnalyticEventObserver.SessionError.PARSING_ERROR, dvrSession);
                            }
                            if (payload == null) {
                                Constant.callerLocation();
                                YoLog.logLevel(4, "Analytic Poll complete, no data");
                            }
                            else {
                                Constant.callerLocation();
                                YoLog.logLevel(4, "Analytic Poll complete, data received");
                                // Compared with the last stored payload, so a repeated identical
                                // poll logs and stops without notifying observers.
                                if (payload.equals(dvrSession.analyticPayload)) {
                                    Constant.callerLocation();
                                    YoLog.logLevel(64, "Content unchanged, analytic update not delivered");
                                }
                                else {
                                    // -1 marks an unknown start; only the first payload that
                                    // carries a timestamp sets it, and later timestamps never move
                                    // it.
                                    if (dvrSession.startTime == -1L) {
                                        Date timestamp = payload.timestamp;
                                        if (timestamp != null) {
                                            dvrSession.startTime = timestamp.getTime();
                                        }
                                    }
                                    dvrSession.updateDuration(payload.duration);
                                    boolean wasUpdated = dvrSession.updateProgramDateTime(payload);
                                    List linear = payload.linearAdBreaks;
                                    List nonLinear = payload.nonLinearAdBreaks;
                                    List display = payload.displayAdBreaks;
                                    // Counts come from this payload alone, so the log and the sdk
                                    // message report what arrived, not the session's accumulated
                                    // totals.
                                    int linearCount = linear.size();
                                    int nonLinearCount = nonLinear.size();
                                    int displayCount = display.size();
                                    // Every break is appended, including breaks without adverts,
                                    // and there is no check against breaks already held.
                                    dvrSession.linearBreaks.addAll(linear);
                                    dvrSession.nonLinearBreaks.addAll(nonLinear);
                                    dvrSession.displayBreaks.addAll(display);
                                    Constant.callerLocation();
                                    YoLog.logLevel(64, payload.buildSummary(true));
                                    // While startTime is still -1 there is no window to report, so
                                    // the shorter message is logged.
                                    if (dvrSession.startTime == -1L) {
                                        Constant.callerLocation();
                                        YoLog.logLevel(64, "Received: " + linearCount + " linear, " + nonLinearCount + " nonlinear, " + displayCount + " display ad breaks");
                                    }
                                    else {
                                        Constant.callerLocation();
                                        YoLog.logLevel(64, "Received: " + linearCount + " linear, " + nonLinearCount + " nonlinear, " + displayCount + " display ad breaks, new window start:" + dvrSession.lastStartOffset + ", end:" + dvrSession.lastEndOffset + " (total:" + dvrSession.duration + ")");
                                    }
                                    // Runs after the new breaks are appended, so they are covered
                                    // by it as well.
                                    dvrSession.removeExpiredAdBreaks();
                                    boolean hasAdBreaks = !(payload.linearAdBreaks.isEmpty() && payload.nonLinearAdBreaks.isEmpty() && payload.displayAdBreaks.isEmpty());
                                    // Delivers when the window moved (startTime known and
                                    // updateProgramDateTime returned true), any break arrived, or
                                    // duration is positive. Example: no breaks, duration 0 and
                                    // startTime -1 deliver nothing, and analyticPayload is not
                                    // replaced, so a later equal payload passes the equals check
                                    // again.
                                    if ((dvrSession.startTime != -1L && wasUpdated) || hasAdBreaks || payload.duration > 0L) {
                                        // The cast truncates lastEndOffset, for example 125.9
                                        // becomes 125.
                                        YoLog.logSdkMessage("sdk analytics " + linearCount + " " + nonLinearCount + " " + displayCount + " " + ((int) dvrSession.lastEndOffset));
                                        // Stored before the callback so that observers read the
                                        // new payload through the session.
                                        dvrSession.analyticPayload = payload;
                                        dvrSession.reportsManager.onAnalyticUpdate(dvrSession);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                SessionLive liveSession = (SessionLive) this.session;
                if (status == 400) {
                    Constant.callerLocation();
                    YoLog.logMessage("Velnodex Session has expired");
                    liveSession.state = Session.SessionState.SHUTDOWN;
                    liveSession.reportsManager.onSessionError(AnalyticEventObserver.SessionError.TIMEOUT, liveSession);
                }
                else {
                    liveSession.pollInterval = pollInterval;
                    if (body.length > 0) {
                        synchronized (liveSession) {
                            liveSession.parsingErrors.reset();
                            AnalyticPayload payload = AnalyticParser.parse(body, true, liveSession);
                            if (!liveSession.parsingErrors.errors.isEmpty()) {
                                liveSession.reportsManager.onSessionError(AnalyticEventObserver.SessionError.PARSING_ERROR, liveSession);
                            }
                            if (payload == null) {
                                Constant.callerLocation();
                                YoLog.logLevel(4, "Analytic Poll complete, no data");
                            }
                            else {
                                Constant.callerLocation();
                                YoLog.logLevel(4, "Analytic Poll complete, data received");
                                Constant.callerLocation();
                                // Set only when some break is actually kept; it decides whether an
                                // update is sent directly.
                                boolean added = false;
                                YoLog.logLevel(64, payload.buildSummary(false));
                                if (payload.equals(liveSession.analyticPayload)) {
                                    Constant.callerLocation();
                                    YoLog.logLevel(64, "Content unchanged, analytic update not delivered");
                                }
                                else {
                                    // Unlike the DVR branch, the payload becomes the comparison
                                    // baseline straight away, even when it carries no breaks.
                                    liveSession.analyticPayload = payload;
                                    liveSession.updateDuration(payload.duration);
                                    if (payload.linearAdBreaks.isEmpty() && payload.nonLinearAdBreaks.isEmpty() && payload.displayAdBreaks.isEmpty()) {
                                        Constant.callerLocation();
                                        YoLog.logLevel(64, "No ad breaks in payload, discarding");
                                        // An empty payload notifies observers only while
                                        // updateDelivered is false; this branch never changes that
                                        // flag.
                                        if (!liveSession.updateDelivered) {
                                            YoLog.logSdkMessage("sdk analytics 0 0 0");
                                            liveSession.reportsManager.onAnalyticUpdate(liveSession);
                                        }
                                    }
                                    else {
                                        YoLog.logSdkMessage("sdk analytics " + payload.linearAdBreaks.size() + " " + payload.nonLinearAdBreaks.size() + " " + payload.displayAdBreaks.size());
                                        for (AdBreak adBreak : (List<AdBreak>) payload.linearAdBreaks) {
                                            // A break without adverts is only reported, not kept
                                            if (Collections.unmodifiableList(adBreak.adverts).isEmpty()) {
                                                // Both reports share one params object built from
                                                // the current playhead, so breakStart and breakEnd
                                                // carry the same position.
                                                ReportsManager.ReportingParams params = new ReportsManager.ReportingParams(liveSession.playhead);
                                                liveSession.reportsManager.queueReport(adBreak.takeTrackingReport("breakStart"), params);
                                                liveSession.reportsManager.queueReport(adBreak.takeTrackingReport("breakEnd"), params);
                                                continue;
                                            }
                                            liveSession.linearBreaks.add(adBreak);
                                            added = true;
                                        }
                                        // Non-linear and display breaks are kept without the
                                        // advert check applied to linear breaks.
                                        for (AdBreak adBreak : (List<AdBreak>) payload.nonLinearAdBreaks) {
                                            liveSession.nonLinearBreaks.add(adBreak);
                                            added = true;
                                        }
                                        for (AdBreak adBreak : (List<AdBreak>) payload.displayAdBreaks) {
                                            liveSession.displayBreaks.add(adBreak);
                                            added = true;
                                        }
                                        // While metadata is pending the direct update is skipped;
                                        // the pending metadata is processed instead.
                                        if (added && liveSession.pendingMetadata == null) {
                                            liveSession.reportsManager.onAnalyticUpdate(liveSession);
                                        }
                                        if (liveSession.pendingMetadata != null) {
                                            Constant.callerLocation();
                                            YoLog.logLevel(16, "Process pending metadata: " + liveSession.pendingMetadata);
                                            TimedMetadata metadata = liveSession.pendingMetadata;
                                            // Cleared before the call so the metadata is processed
                                            // once, and a value set during onTimedMetadata is not
                                            // overwritten afterwards.
                                            liveSession.pendingMetadata = null;
                                            liveSession.onTimedMetadata(metadata);
                                        }
                                        // Runs for every payload that has breaks, even when none
                                        // were kept, such as a payload holding only linear breaks
                                        // without adverts.
                                        liveSession.fireHistoricalBeacons();
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
