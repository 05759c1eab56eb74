/*
 * Handles the response to a live session's primary URL request. A JSON response is passed to
 * parseUrlResponse. Any other successful body is parsed as an HLS master playlist when
 * isMasterPlaylist accepts it, and as DASH otherwise. When validateManifest returns false, the
 * session takes its proxy URL, session URL and start time from the result and becomes INITIALISED.
 * An INITIALISED session with a proxy URL gets an analytic UrlPoller that feeds the live branch of
 * AnalyticPollListener. A failed request marks the session FAILED, and in every case the listener
 * finally receives an Event carrying owner.
 */
package com.velnodex.admanagement;

import com.velnodex.admanagement.internal.DashManifestParser;
import com.velnodex.admanagement.internal.HlsManifestParser;
import com.velnodex.admanagement.internal.PlaylistPayload;
import com.velnodex.admanagement.internal.UrlPoller;
import com.velnodex.admanagement.net.HttpResponse;
import com.velnodex.admanagement.util.YoLog;

import java.util.Locale;

import se.tv4.nordicplayer.ads.velnodex.VelnodexEventListener;

public final class ManifestResponseListener implements EventListener
{
    /**
     * The session whose URLs and state this response updates; owner is the object passed on in the
     * final event.
     */
    public final SessionLive session;
    public final String primaryUrl;
    public final VelnodexEventListener listener;
    public final SessionLive owner;

    public ManifestResponseListener(SessionLive session, String primaryUrl, VelnodexEventListener listener, SessionLive owner)
    {
        super();
        this.session = session;
        this.primaryUrl = primaryUrl;
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event)
    {
        int unset = SessionLive.NONE;
        SessionLive session = this.session;
        HttpResponse netResponse = (HttpResponse) event.payload;
        if (netResponse.isSuccess()) {
            // Lower-cased with Locale.ROOT so that a mixed-case JSON content type still matches
            // whatever the default locale is.
            if (netResponse.getContentType().toLowerCase(Locale.ROOT).contains("application/json")) {
                session.parseUrlResponse(netResponse);
            } else {
                // Decoded with the platform default charset; the DASH path re-encodes this string
                // to bytes with that same charset.
                String manifest = new String(netResponse.getContent());
                boolean hls = HlsManifestParser.isMasterPlaylist(manifest);
                String url = netResponse.url;
                PlaylistPayload playlistPayload;
                if (hls) {
                    Constant.callerLocation();
                    YoLog.logLevel(64, "Processing HLS master manifest: " + url);
                    playlistPayload = HlsManifestParser.parse(manifest);
                } else {
                    Constant.callerLocation();
                    YoLog.logLevel(64, "Processing DASH manifest: " + url);
                    playlistPayload = DashManifestParser.parse(manifest.getBytes());
                }
                // The manifest fields are copied only when validateManifest returns false.
                if (!session.validateManifest(playlistPayload, url)) {
                    String manifestUrl = playlistPayload.location;
                    session.proxyUrl = playlistPayload.analyticUrl;
                    session.sessionUrl = playlistPayload.location;
                    session.startTime = playlistPayload.startTime;
                    session.setState(0, Session.SessionState.INITIALISED);
                    Constant.callerLocation();
                    YoLog.logLevel(2, "Successful, url: " + session.sessionUrl);
                }
                // Checked whichever way validation went, so a session that is already INITIALISED
                // with a proxy URL also gets a new poller here.
                Session.SessionState current = session.state;
                Session.SessionState initialised = Session.SessionState.INITIALISED;
                if (current == initialised) {
                    String proxyUrl = session.proxyUrl;
                    if (proxyUrl != null && current == initialised) {
                        // Kind 1 routes the poll responses to AnalyticPollListener's SessionLive
                        // branch.
                        session.analyticPoller = new UrlPoller(proxyUrl, new AnalyticPollListener(session, 1), session.properties.timeout, UrlPoller.PollerType.ANALYTIC_POLLER);
                    }
                }
            }
        } else {
            Constant.callerLocation();
            String primaryUrl = this.primaryUrl;
            int status = netResponse.statusCode;
            YoLog.logMessage("Primary Url request failed: " + primaryUrl + ", status: " + status + ", error: " + netResponse.errorCode);
            // The response's error code is preferred, and the HTTP status is used only when that
            // code is 0; for example, code 0 with status 404 records 404.
            int code = netResponse.errorCode.getCode();
            session.setState(code != 0 ? code : status, Session.SessionState.FAILED);
        }

        // Sent after both the success and the failure paths.
        Event ownerEvent = new Event<>(this.owner);
        this.listener.onEvent(ownerEvent);
    }
}
