/*
 * Routes the completion of an HTTP request to one of three handlers, chosen by the integer kind
 * fixed at construction. Kind 0 records a failed tracking-report request as a tracking error and
 * notifies analytic observers. Kind 1 initialises a DVR/live session from a JSON response or from
 * an HLS or DASH manifest. Any other kind initialises a VOD session from a JSON response or a
 * parsed analytic payload. The untyped owner and listener fields are cast differently per kind, so
 * the creator must pair them correctly. For kinds other than 0, the VelnodexEventListener always
 * receives an Event wrapping the session once handling ends, whether the request succeeded or
 * failed.
 */
package com.velnodex.admanagement;

import android.text.TextUtils;

import com.velnodex.admanagement.internal.AnalyticPayload;
import com.velnodex.admanagement.internal.DashManifestParser;
import com.velnodex.admanagement.internal.HlsManifestParser;
import com.velnodex.admanagement.internal.PlaylistPayload;
import com.velnodex.admanagement.internal.UrlPoller;
import com.velnodex.admanagement.net.HttpConnection;
import com.velnodex.admanagement.net.HttpResponse;
import com.velnodex.admanagement.util.YoLog;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;

import se.tv4.nordicplayer.ads.velnodex.VelnodexEventListener;

/**
 * EventListener implementation handling HTTP responses for tracking reports, primary and VMAP Urls.
 */
public final class HttpResponseListener implements EventListener
{
    /**
     * Stores the parent object.
     */
    public final Object owner;

    /**
     * Stores the Url parameter passed to this object.
     */
    public final String url;

    /**
     * Interpreted by kind: a TrackingReport for kind 0, otherwise the VelnodexEventListener that
     * receives the completion event.
     */
    public final Object listener;

    /**
     * Selects the branch in onEvent: 0 for tracking reports, 1 for DVR/live manifests, anything
     * else for VOD; SessionStartTask creates kinds 1 and 2.
     */
    public final int kind;

    /**
     * HttpResponseListener constructor.
     *
     * @param owner The parent object;
     */
    public HttpResponseListener(Object owner, String url, Object listener, int kind)
    {
        this.kind = kind;

        this.owner = owner;

        this.url = url;

        this.listener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onEvent(Event event)
    {
        // Each case recasts owner, listener and payload, so a kind paired with the wrong objects
        // fails with ClassCastException here rather than at construction.
        switch (kind)
        {
            case 0:
                ReportsManager owner = (ReportsManager)this.owner;

                HttpResponse response = (HttpResponse)event.payload;

                // Successful tracking responses need no action; only failures are recorded.
                if (!response.isSuccess())
                {
                    Constant.ResponseErrorCode rspError = response.errorCode;

                    // Prefers the SDK's own error code; when it is NONE the HTTP status is used
                    // instead, e.g. errorCode NONE with status 404 records 404.
                    int err = (rspError != Constant.ResponseErrorCode.NONE) ? rspError.getCode() : response.statusCode;

                    TrackingReport report = (TrackingReport)listener;

                    TrackingErrors.Error error =
                            new TrackingErrors.Error(url, report.eventName, report.sessionRef, report.adRef, err);

                    // The error is stored on the broker's session, and observers are then read
                    // from that session's reportsManager.
                    Session session = owner.broker.session;

                    session.trackingErrors.add(error);

                    // Iterating the copy-on-write set walks a snapshot, so observers added or
                    // removed during notification do not disturb the loop.
                    for (AnalyticEventObserver observer :
                            (CopyOnWriteArraySet<AnalyticEventObserver>) session.reportsManager.observers)
                    {
                        // Each observer is isolated: its exception is logged and the remaining
                        // observers are still notified.
                        try
                        {
                            observer.onTrackingError(error, session);
                        }
                        catch (Exception ex)
                        {
                            YoLog.logException(Constant.callerLocation(),
                                    "Exception caught from analytic observer", ex);
                        }
                    }
                }
                break;

            case 1:
                SessionDVRLive dvrSession = (SessionDVRLive)this.owner;

                VelnodexEventListener listener = (VelnodexEventListener)this.listener;

                response = (HttpResponse)event.payload;

                String url = this.url;

                if (response.isSuccess())
                {
                    // A JSON content type hands the whole response to the session's own parser;
                    // anything else is treated as a manifest body.
                    if (response.getContentType().toLowerCase(Locale.ROOT).contains("application/json"))
                    {
                        dvrSession.parseUrlResponse(response);
                    }
                    else
                    {
                        PlaylistPayload manifest;

                        byte[] raw = response.getContent();

                        // Bytes are decoded with the platform default charset; the HLS check and
                        // parser read this text, while the DASH parser gets it re-encoded to
                        // bytes.
                        String dash = new String(raw);

                        // A body recognised as an HLS master playlist is parsed as HLS; every
                        // other body falls through to the DASH parser.
                        if (HlsManifestParser.isMasterPlaylist(dash))
                        {
                            Constant.callerLocation();

                            YoLog.logLevel(64, "Processing HLS master manifest: " + this.url);

                            manifest = HlsManifestParser.parse(dash);
                        }
                        else
                        {
                            // Else parse as DASH manifest
                            Constant.callerLocation();

                            YoLog.logLevel(64, "Processing DASH manifest: " + this.url);

                            manifest = DashManifestParser.parse(dash.getBytes());
                        }

                        // Manifest request, store primary url and initialise
                        dvrSession.sessionUrl = this.url;

                        // Check for parsing errors
                        if (dvrSession.validateManifest(manifest, this.url) == false)
                        {
                            // Reached only when validateManifest returns false; the session Url is
                            // then replaced by the manifest's location, and the pause Url must
                            // pass two checks before the session can become INITIALISED.
                            dvrSession.sessionUrl = manifest.location;

                            // The local url is reused for the pause Url, while this.url still
                            // holds the requested Url for logging.
                            url = manifest.pauseUrl;

                            // A null or empty pause Url and an unparseable one both end in
                            // NO_ANALYTICS with code -11, leaving proxyUrl and playlistUrl unset.
                            if (TextUtils.isEmpty(url))
                            {
                                Constant.callerLocation();

                                YoLog.logMessage("Pause URL not found in manifest payload");

                                dvrSession.setState(
                                        -11,
                                        com.velnodex.admanagement.Session.SessionState.NO_ANALYTICS);
                            }
                            else if (HttpConnection.toUri(url) == null)
                            {
                                Constant.callerLocation();

                                YoLog.logMessage("Malformed pause URL in manifest payload");

                                dvrSession.setState(
                                        -11,
                                        com.velnodex.admanagement.Session.SessionState.NO_ANALYTICS);
                            }
                            else
                            {
                                // Valid session and pause URL
                                dvrSession.proxyUrl = manifest.analyticUrl;

                                // The pause Url becomes playlistUrl and the manifest's analytic
                                // Url becomes proxyUrl; the poller check below needs both to be
                                // non-null.
                                dvrSession.playlistUrl = url;

                                // Code 0 with INITIALISED is the only state the poller creation
                                // below accepts.
                                dvrSession.setState(0, Session.SessionState.INITIALISED);

                                Constant.callerLocation();

                                YoLog.logLevel(2, "Successful, url: " + dvrSession.sessionUrl);
                            }
                        }

                        // If session initialised, create the analytic and pause pollers
                        if (dvrSession.state == Session.SessionState.INITIALISED &&
                                dvrSession.proxyUrl != null &&
                                dvrSession.playlistUrl != null &&
                                dvrSession.state == Session.SessionState.INITIALISED)
                        {
                            // playlistPoller polls proxyUrl as an ANALYTIC_POLLER and feeds
                            // AnalyticPollListener; analyticsPoller polls playlistUrl as a
                            // PAUSE_POLLER whose callback ignores every result. Both use the
                            // session's configured timeout.
                            dvrSession.playlistPoller =
                                    new UrlPoller(
                                            dvrSession.proxyUrl,
                                            new AnalyticPollListener(dvrSession, 0),
                                            dvrSession.properties.timeout,
                                            UrlPoller.PollerType.ANALYTIC_POLLER);

                            dvrSession.analyticsPoller =
                                    new UrlPoller(
                                            dvrSession.playlistUrl,
                                            (status, body, pollInterval) -> { },
                                            dvrSession.properties.timeout,
                                            UrlPoller.PollerType.PAUSE_POLLER);
                        }
                    }
                }
                else
                {
                    // Failed request
                    Constant.callerLocation();

                    YoLog.logMessage("Primary Url request failed: " + this.url
                            + ", status: " + response.statusCode + ", error: " + response.errorCode);

                    // A nonzero SDK error code wins; otherwise the HTTP status becomes the failure
                    // code, e.g. code 0 with status 500 sets FAILED with 500.
                    int errorCode = response.errorCode.getCode();

                    dvrSession.setState(((errorCode != 0) ? errorCode : response.statusCode),
                            Session.SessionState.FAILED);
                }

                // The listener is notified after every outcome, so it must read the session state
                // to tell success from failure.
                Event responseEvent = new Event<>(dvrSession);

                listener.onEvent(responseEvent);
                break;

            default:

                // Every kind other than 0 and 1 lands here, so the owner must be a SessionVOD.
                com.velnodex.admanagement.SessionVOD vodSession = (com.velnodex.admanagement.SessionVOD)this.owner;

                listener = (VelnodexEventListener)this.listener;

                response = (HttpResponse)event.payload;

                url = this.url;

                if (response.isSuccess())
                {
                    if (response.getContentType().toLowerCase(Locale.ROOT).contains("application/json"))
                    {
                        vodSession.parseUrlResponse(response);
                    }
                    else
                    {
                        byte[] payload = response.getContent();

                        // Clears errors left by any earlier parse before AnalyticParser, which is
                        // handed the session, runs again.
                        vodSession.parsingErrors.clear();

                        AnalyticPayload parsed = AnalyticParser.parse(payload, true, vodSession);

                        // The payload counts as usable only with a positive duration and a
                        // non-empty host and host suffix; anything else goes to NO_ANALYTICS.
                        if (parsed != null && parsed.duration > 0 && !parsed.host.isEmpty() && !parsed.hostSuffix.isEmpty())
                        {
                            String builtUrl, scheme;

                            // Build primary Url from parsed elements, keeping the scheme of the original Url
                            String sessionUrl = vodSession.sessionUrl;

                            // Only the scheme of the original session Url is kept, and the rebuilt
                            // Url is scheme, host and suffix joined with no separator inserted.
                            Matcher protocolMatcher = SessionVOD.PROTOCOL_PATTERN.matcher(sessionUrl);

                            if (protocolMatcher.find())
                            {
                                scheme = protocolMatcher.group(1); // Use scheme from matcher group
                            }
                            else
                            {
                                Constant.callerLocation();

                                YoLog.logChunked("Unable to match scheme in primary Url, assuming: http://");

                                scheme = "http://";
                            }

                            builtUrl = scheme + parsed.host + parsed.hostSuffix;

                            vodSession.sessionUrl = builtUrl;

                            // The parsed duration is stored as heartbeatCount.
                            vodSession.heartbeatCount = parsed.duration;

                            // Breaks are appended rather than replaced, so breaks already on the
                            // session remain.
                            vodSession.linearBreaks.addAll(parsed.linearAdBreaks);

                            vodSession.nonLinearBreaks.addAll(parsed.nonLinearAdBreaks);

                            vodSession.displayBreaks.addAll(parsed.displayAdBreaks);

                            Constant.callerLocation();

                            YoLog.logLevel(64, parsed.buildSummary(true));

                            // A linear break carrying a break id needs further resolution
                            boolean hasBreakId = false;

                            // If any linear break carries a non-null breakId, the state is set to
                            // INITIALISED with code -22 before a PartialVmapResolveTask is
                            // submitted to the shared executor; otherwise the state is set with
                            // code 0.
                            for (Object iterBreak : parsed.linearAdBreaks)
                            {
                                if (((AdBreak) iterBreak).breakId != null)
                                {
                                    hasBreakId = true;
                                    break;
                                }
                            }

                            if (hasBreakId)
                            {
                                vodSession.setState(-22, Session.SessionState.INITIALISED);

                                PartialVmapResolveTask resolveTask = new PartialVmapResolveTask(vodSession);

                                Session.executor.submit(resolveTask);
                            }
                            else
                            {
                                vodSession.setState(0, Session.SessionState.INITIALISED);
                            }
                        }
                        // Unable to parse vmap data
                        else
                        {
                            // Reports each of the three fields, printing "null" for all of them
                            // when parsing returned nothing.
                            String message = String.format("Unable to parse VMAP data:%n - Stream duration:%s%n - " +
                                            "Host node:%s%nHost suffix:%s",
                                    (parsed != null) ? parsed.duration : "null",
                                    (parsed != null) ? parsed.host : "null",
                                    (parsed != null) ? parsed.hostSuffix : "null");

                            Constant.callerLocation();

                            YoLog.logLevel(2, message);

                            // A null parse result gives code -20, while a parsed but incomplete
                            // payload gives code 0; both end in NO_ANALYTICS.
                            if (parsed == null)
                            {
                                vodSession.setState(
                                        -20,
                                        Session.SessionState.NO_ANALYTICS);
                            }
                            else
                            {
                                vodSession.setState(0, Session.SessionState.NO_ANALYTICS);
                            }
                        }
                    }
                }
                else
                {
                    // Failed request
                    Constant.callerLocation();

                    YoLog.logMessage("VMAP request failed, url: " + url + ", status: "
                            + response.statusCode + ", error: " + response.errorCode);

                    // Same rule as the DVR branch: a nonzero SDK code, else the HTTP status.
                    int errorCode = response.errorCode.getCode();

                    vodSession.setState(
                            ((errorCode != 0) ? errorCode : response.statusCode),
                            Session.SessionState.FAILED);
                }

                // As in kind 1, the listener is notified for success, NO_ANALYTICS and failure
                // alike.
                responseEvent = new Event<>(vodSession);

                listener.onEvent(responseEvent);
                break;
        }
    }
}
