/*
 * Hands the retried chain's resolved ad to the failed step's original listener.
 */
package com.velmenix.pulse;

final class WaterfallRetryListener implements AdRequester.AdListener{public final WaterfallErrorHandler owner;
    public WaterfallRetryListener(WaterfallErrorHandler owner, Error error){
        this.owner = owner;
    }

    @Override
    public void onAd(Ad ad) {
        owner.listener.onAd(ad);
    }
}
