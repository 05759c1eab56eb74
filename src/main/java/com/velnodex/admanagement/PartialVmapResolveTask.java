/*
 * Runnable that resolves a partial VMAP for a VOD session, taking the adTagUri of the last break
 * in linearBreaks. If HttpConnection.toUrl rejects that URI, the session reports UNRESOLVED_BREAK
 * and, when nothing observes it, records the error in unresolvedBreakErrors. Otherwise the URI is
 * requested with the session's custom headers, user agent and timeout, and MergeResponseListener
 * with kind 0 merges the response into the placeholders.
 */
package com.velnodex.admanagement;

import com.velnodex.admanagement.net.HttpConnection;
import com.velnodex.admanagement.net.HttpRequest;
import com.velnodex.admanagement.util.YoLog;

import java.util.TreeMap;

public final class PartialVmapResolveTask implements Runnable
{
    public final SessionVOD session;

    public PartialVmapResolveTask(SessionVOD session)
    {
        super();
        this.session = session;
    }

    @Override
    public final void run()
    {
        Session session = this.session;
        Constant.callerLocation();
        YoLog.logLevel(2, "Found partial VMAP");
        // linearBreaks must not be empty, or get throws IndexOutOfBoundsException; only the last
        // break's URI is requested, although the merge fills any placeholder whose position
        // matches.
        String adTagUri = ((AdBreak) session.linearBreaks.get(session.linearBreaks.size() - 1)).adTagUri;
        // A null result covers an empty URI as well as a malformed one.
        if (HttpConnection.toUrl(adTagUri) == null) {
            Constant.callerLocation();
            YoLog.logMessage("adTagURI for partial ad break empty or malformed");
            AnalyticEventObserver.SessionError error = AnalyticEventObserver.SessionError.UNRESOLVED_BREAK;
            ReportsManager reportsManager = session.reportsManager;
            reportsManager.onSessionError(error, session);
            // The error is stored only when reports has no observers.
            if (reportsManager.observers.isEmpty()) {
                UnresolvedBreakErrors.Error unresolved = new UnresolvedBreakErrors.Error();
                session.unresolvedBreakErrors.add(unresolved);
            }
        } else {
            Session.SessionProperties properties = session.properties;
            TreeMap headers = properties.customHeaders;
            int timeout = properties.timeout;
            String userAgent = properties.userAgent;
            // Kind 0 selects MergeResponseListener's VOD branch, which fills the placeholders from
            // this response.
            HttpConnection.send(new HttpRequest(adTagUri, headers, userAgent, timeout), new MergeResponseListener(session, 0));
        }
    }
}
