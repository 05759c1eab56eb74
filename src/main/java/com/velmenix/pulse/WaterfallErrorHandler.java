package com.velmenix.pulse;

/**
 * Called when a chain step fails; it drops that step, reports the error, passes error trackers to
 * the next ad and restarts the chain, or ends it at the listener when no step is left.
 */
final class WaterfallErrorHandler implements WaterfallRequest.FailureCallback{
    public final WaterfallRequest owner; public final Ad ad; public final Ad fallbackAd; public final AdRequester.AdListener listener; public final float timeoutSeconds; public final long startNanos; public final boolean passbackEnabled;
    public WaterfallErrorHandler(WaterfallRequest owner,
                          Ad ad,
                          Ad fallbackAd,
                          AdRequester.AdListener listener,
                          float timeoutSeconds,
                          long startNanos,
                          boolean passbackEnabled){
        this.owner = owner;
        this.ad = ad;
        this.fallbackAd = fallbackAd;
        this.listener = listener;
        this.timeoutSeconds = timeoutSeconds;
        this.startNanos = startNanos;
        this.passbackEnabled = passbackEnabled;
    }

    /**
     *
     * @param ad The current ad
     * @param error The current error
     * @param code The current error code
     */
    public final void handleFailure(Ad ad, Error error, TrackingError.VastErrorCode code) {

        // drop the failed ad from the chain
        this.ad.companions.remove(0);

        // Anything at or below 0.01 s left is treated as out of time, and every companion except
        // the last, if any is left, is cleared.
        if (owner.remainingTime(timeoutSeconds, startNanos) <= 0.01) {
            this.ad.companions.subList(0, Math.max(0, this.ad.companions.size() - 1)).clear();
            owner.errorTracker.trackError(passbackEnabled ?
                            TrackingError.PulseError.PASSBACK_TIMEOUT_ERROR :
                            TrackingError.PulseError.WRAPPER_TIMEOUT_ERROR,
                    fallbackAd, fallbackAd.sequence);
        } else if (code == TrackingError.VastErrorCode.WRAPPER_ERROR) {
            owner.errorTracker.trackError(TrackingError.PulseError.WRAPPER_ERROR,
                    fallbackAd, fallbackAd.sequence);
        } else if (code == TrackingError.VastErrorCode.WRAPPER_TIMEOUT_ERROR) {
            owner.errorTracker.trackError(TrackingError.PulseError.WRAPPER_TIMEOUT_ERROR,
                    fallbackAd, fallbackAd.sequence);
        }

        // The failed step was the last one: the chain ends and the listener gets the ad.
        if (this.ad.companions.isEmpty()) {
            listener.onAd(this.ad);
            return;
        }
        Ad nextAd = this.ad.companions.get(0);

        // move trackers around
        TrackerSet errorTrackers = ad.tracker.getTrackers(TrackingEvent.ERROR);
        if (errorTrackers != null) {
            // Clears only the primary error URLs of the failed ad, and keeps the backup URLs that
            // already have error codes applied.
            errorTrackers.urls.clear();
        }
        nextAd.tracker.copyEntry(ad.tracker, new TrackingKey(TrackingEvent.ERROR), new TrackingKey(TrackingEvent.ERROR));
        if (nextAd.type != Ad.Type.INVENTORY) {
            // For non-inventory ads, the error trackers are copied into impression trackers as
            // well as error trackers.
            nextAd.tracker.copyEntry(ad.tracker, new TrackingKey(TrackingEvent.ERROR), new TrackingKey(TrackingEvent.AD_IMPRESSION));
        }
        // retry with the rest of the chain
        owner.start(this.ad, timeoutSeconds, startNanos, new WaterfallRetryListener(this, error));
    }
}
