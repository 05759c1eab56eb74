/*
 * Pairs a session listener with its ad group for onSession after the last ad.
 */
package com.velmenix.pulse;

final class WaterfallSessionWrapper implements WaterfallRequest.SessionCallback{ public final AdRequester.SessionListener listener; public final AdGroup session;

    public WaterfallSessionWrapper(AdRequester.SessionListener listener, AdGroup session){this.listener = listener; this.session = session;}
}
