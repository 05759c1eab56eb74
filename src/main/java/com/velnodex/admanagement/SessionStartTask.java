/*
 * Performs one start-up step on whatever thread runs it, chosen by kind. Kinds 0, 1 and 2 build a
 * SessionDVRLive, SessionVOD or SessionLive from the given properties and issue the first HTTP
 * request for the Url in value. A response listener then finishes initialisation and notifies the
 * VelnodexEventListener passed in extra. Any other kind fires a TrackingReport through its
 * ReportsManager. The three Object fields are reinterpreted per kind, so callers must supply
 * matching types.
 */
package com.velnodex.admanagement;

import com.velnodex.admanagement.net.HttpConnection;
import com.velnodex.admanagement.net.HttpRequest;
import com.velnodex.admanagement.util.YoLog;

import se.tv4.nordicplayer.ads.velnodex.VelnodexEventListener;

/**
 * Runnable that starts a session of the given kind, or fires a tracking report.
 */
public final class SessionStartTask implements Runnable
{
    public final Object source;
    public final Object value;
    public final Object extra;

    /**
     * Kind 0 pairs with HttpResponseListener kind 1 and kind 1 with HttpResponseListener kind 2,
     * while kind 2 uses ManifestResponseListener instead.
     */
    public final int kind;

    public SessionStartTask(Object source, Object value, Object extra, int kind)
    {
        this.kind = kind;

        this.source = source;

        this.value = value;

        this.extra = extra;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                Session.SessionProperties source = (Session.SessionProperties)this.source;

                SessionDVRLive session = new SessionDVRLive(source);

                // Reset timing fields.
                session.pdtStart = -1L;

                session.lastStartOffset = -1L;

                session.lastEndOffset = -1L;

                session.duration = -1L;

                // A DefaultPlaybackPolicyHandler is installed for DVR and VOD sessions but not for
                // the live session built by kind 2.
                session.setPlaybackPolicyHandler(new DefaultPlaybackPolicyHandler());

                YoLog.logSdkMessage("sdk init");

                // Live streams are to be parsed as manifests
                String url = (String)value;

                HttpRequest request =
                        new HttpRequest(
                                url,
                                session.properties.customHeaders,
                                session.properties.userAgent,
                                session.properties.timeout);

                VelnodexEventListener listener = (VelnodexEventListener)extra;

                // The requested url is handed to the listener, which logs it and stores it as
                // sessionUrl when a manifest arrives.
                HttpConnection.execute(request, new HttpResponseListener(session, url, listener, 1));
                break;

            case 1:
                source = (Session.SessionProperties)this.source;

                Session vodSession = new SessionVOD(source);

                vodSession.setPlaybackPolicyHandler(new DefaultPlaybackPolicyHandler());

                YoLog.logSdkMessage("sdk init");

                // Store the primary URL
                vodSession.sessionUrl = (String)value;

                // Kick off analytic request
                request =
                        new HttpRequest(
                                vodSession.sessionUrl,
                                vodSession.properties.customHeaders,
                                vodSession.properties.userAgent,
                                vodSession.properties.timeout);

                listener = (VelnodexEventListener)extra;

                // Kind 2 sends this response to the VOD branch of HttpResponseListener, which
                // rebuilds sessionUrl from the parsed payload.
                HttpConnection.execute(request, new HttpResponseListener(vodSession, vodSession.sessionUrl, listener, 2));
                break;

            case 2:
                source = (Session.SessionProperties)this.source;

                SessionLive liveSession = new SessionLive(source);

                YoLog.logSdkMessage("sdk init");

                String liveUrl = (String) value;

                request =
                        new HttpRequest(
                                liveUrl,
                                liveSession.properties.customHeaders,
                                liveSession.properties.userAgent,
                                liveSession.properties.timeout);

                listener = (VelnodexEventListener)extra;

                HttpConnection.execute(request, new ManifestResponseListener(liveSession, liveUrl, listener, liveSession));
                break;

            default:
                TrackingReport report = (TrackingReport)value;

                ReportsManager.ReportingParams params = (ReportsManager.ReportingParams)extra;

                ReportsManager owner = (ReportsManager)this.source;

                // Failures are logged and then rethrown unchanged, so the exception still
                // propagates out of run.
                try
                {
                    owner.fireReport(report, params);
                }
                catch (Exception ex)
                {
                    Constant.callerLocation();

                    YoLog.logMessage(
                            "Unable to fire tracking Urls for report:" + ex.getMessage());

                    throw ex;
                }
                break;
        }
    }
}
