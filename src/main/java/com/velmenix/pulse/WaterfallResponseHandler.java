/*
 * Handles the HTTP reply for one step of a waterfall chain. The body is parsed as VAST; a parse
 * failure or an INVENTORY result counts as a failed step, fills the error code into ERROR backup
 * URLs, reports a Pulse error and hands off to WaterfallErrorHandler.handleFailure. Any other
 * result is merged with the requested ad and passed to requestNext. Transport errors reach
 * handleFailure with a wrapper code.
 */
package com.velmenix.pulse;

final class WaterfallResponseHandler implements HTTPRequest.ResponseListener{
    public final WaterfallRequest owner; public final Ad ad; public final WaterfallErrorHandler callback; public final float timeoutSeconds; public final long startNanos;

    public WaterfallResponseHandler(WaterfallRequest owner,
                             Ad ad,
                             WaterfallErrorHandler callback,
                             float timeoutSeconds,
                             long startNanos){
        this.owner = owner;
        this.ad = ad;
        this.callback = callback;
        this.timeoutSeconds = timeoutSeconds;
        this.startNanos = startNanos;
    }

    @Override
    public void onResponse(String xml) {

        Ad newAd, adToValidate = ad;
        // Same object as ad.tracker, so applyErrorCode rewrites the requested ad's own URLs.
        AdTrackers passthrough = ad.tracker;
        try {
            newAd = VastXmlParser.parse(xml, owner.passbackEnabled);
        }
        catch (PulseException e) {
            owner.logListener.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.INVALID_RESPONSE, e.error, owner.logItems));
            passthrough.applyErrorCode(TrackingError.VastErrorCode.XML_PARSING_ERROR);
            owner.errorTracker.trackError(TrackingError.PulseError.XML_PARSING_ERROR, adToValidate, adToValidate.sequence);
            // A null code lets handleFailure report only a timeout; parsing was already reported.
            callback.handleFailure(adToValidate, e.error, null);
            return;
        }
        if (newAd.type == Ad.Type.INVENTORY) {
            // The empty parsed ad takes the requested ad's trackers, so their ERROR URLs get 303.
            newAd.tracker.addAllFrom(passthrough);
            newAd.tracker.applyErrorCode(TrackingError.VastErrorCode.NO_VAST_RESPONSE_ERROR);
            owner.errorTracker.trackError(TrackingError.PulseError.NO_VAST_RESPONSE_ERROR, adToValidate,
                    adToValidate.sequence);
            Error noAdError = new Error(
                    "Core",
                    20,
                    "No ads in VAST response.");
            owner.logListener.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.NO_AD_RESPONSE, noAdError, owner.logItems));
            callback.handleFailure(newAd, noAdError, null);
        }
        else {
            owner.mergeAd(adToValidate, newAd, false);
            // timeoutSeconds and startNanos pass unchanged, so nested wrappers share one deadline.
            owner.requestNext(newAd, timeoutSeconds, startNanos, callback);
        }
    }

    @Override
    public void onError(Error error) {
        // Reported by handleFailure as PulseError.WRAPPER_ERROR unless time ran out.
        TrackingError.VastErrorCode code = TrackingError.VastErrorCode.WRAPPER_ERROR;
        // request timeouts are reported as code -1001 in the "Request" domain
        if (error.code == -1001 && error.domain.equals("Request"))
            code = TrackingError.VastErrorCode.WRAPPER_TIMEOUT_ERROR;

        Ad adToValidate = ad;
        adToValidate.tracker.applyErrorCode(code);
        callback.handleFailure(adToValidate, error, code);
    }
}
