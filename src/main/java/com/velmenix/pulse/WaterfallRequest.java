package com.velmenix.pulse;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Walks a chain of ads, requesting each one until an ad without a URL is reached, and then hands
 * the merged result to a listener.
 */
final class WaterfallRequest extends Request {

    /**
     * Static, so the value is shared by every request in the process.
     */
    public static boolean passbackEnabled = true;

    /**
     * Static and never assigned in this class, so it must be set before any failure is handled.
     */
    public static ErrorTracker errorTracker;

    /**
     *
     * @param timeoutSeconds How much time we have to perform the request
     * @param startNanos The nano time when we started
     * @return How much time we have left for this request
     */
    public static float remainingTime(float timeoutSeconds, long startNanos){
        // Clamped at zero, so an overrun returns 0 rather than a negative value; for example 5 s
        // with 6 s elapsed gives 0.
        return Math.max(0, timeoutSeconds - (float) (System.nanoTime() - startNanos) / 1e9f);
    }


    /**
     * Merges data from the old ad into the new ad.
     * @param oldAd The ad to copy from (required).
     * @param newAd The ad that receives the data (required, output parameter).
     * @param passback If set, skip offsets, categories, pricing, verifications and surveys are
     *                 copied as well.
     */
    public static void mergeAd(Ad oldAd, Ad newAd, boolean passback) {
        // Merging an ad into itself would add every tracker and creative a second time.
        if (oldAd == newAd) return;
        newAd.container = oldAd.container;
        // merge trackers
        newAd.tracker.addAllFrom(oldAd.tracker);
        // Inventory ads get no creatives or trackings merged in, though trackers and the container
        // are still merged.
        if (newAd.type != Ad.Type.INVENTORY) {
            // merge linear creatives
            for (int i = 0; i < Collections.unmodifiableList(oldAd.mediaFiles).size(); i++) {
                LinearCreative oldCreative = (LinearCreative) Collections.unmodifiableList(oldAd.mediaFiles).get(i);
                // Old creatives beyond the length of the new list are appended, and those at
                // shared indices are merged pairwise; for example 3 old and 1 new creative gives 1
                // merged and 2 appended.
                if (i >= Collections.unmodifiableList(newAd.mediaFiles).size()) {
                    newAd.mediaFiles.add(oldCreative);
                }
                else {
                    LinearCreative newCreative = (LinearCreative) Collections.unmodifiableList(newAd.mediaFiles).get(i);
                    newCreative.tracker.addAllFrom(oldCreative.tracker);
                    if (passback) {
                        newCreative.skipOffset = oldCreative.skipOffset;
                    }
                    newCreative.mediaFiles.addAll(oldCreative.mediaFiles);
                }
            }
            // merge trackings
            if (oldAd.trackings.size() > 0) {
                for (AdData oldData : oldAd.trackings) {
                    newAd.trackings.add(oldData);
                }
            }
        }
        // Without passback, only the container, trackers, creatives and trackings are merged.
        if (!passback) return;
        // copy the remaining ad data
        if (oldAd.impressions.size() > 0) {
            for (URL oldImpression : oldAd.impressions) {
                newAd.impressions.add(oldImpression);
            }
        }
        // Only the price and model values are copied, so newAd.pricing must not be null whenever
        // the old pricing is set.
        if (oldAd.pricing != null) {
            newAd.pricing.setPrice(oldAd.pricing.getPrice());
            newAd.pricing.setModel(oldAd.pricing.getModel());
        }
        if (oldAd.categories.size() > 0) {
            for (AdCategory oldCategory : oldAd.categories) {
                newAd.categories.add(oldCategory);
            }
        }
        if (oldAd.errorUrls.size() > 0) {
            for (URL oldErrorUrl : oldAd.errorUrls) {
                newAd.errorUrls.add(oldErrorUrl);
            }
        }
    }

    protected WaterfallRequest() {
        // No logger or source is passed to the parent class.
        super(null, null);
    }

    /**
     * Resolves the first ad in the chain of the given ad within the remaining time and passes
     * the result to the listener.
     */
    public final void start(Ad ad, float timeoutSeconds, long startNanos, AdRequester.AdListener listener) {

        // Companion 0 is the head of the chain, so an empty companion list throws here.
        Ad adToStart = ad.companions.get(0);

        /*
         * True when the remaining time does not exceed the timeout of the first ad
         */
        boolean hasTime = remainingTime(timeoutSeconds, startNanos) <= adToStart.duration;

        /*
         * Request the first ad in the chain
         */

        requestNext(adToStart, Math.min(remainingTime(timeoutSeconds, startNanos), adToStart.duration), System.nanoTime(),
                new WaterfallErrorHandler(this, ad, adToStart, listener, timeoutSeconds, startNanos, hasTime));
    }


    interface FailureCallback{
    }

    /**
     * A null URL ends the chain, so the collected data is merged and delivered; otherwise the URL
     * is fetched and the response handler continues the walk.
     */
    public final void requestNext(Ad nextAd, float timeoutSeconds, long startNanos,
                             WaterfallErrorHandler callback) {
        if (nextAd.url == null) {
            Ad currentAd = callback.ad;
            // Removes the resolved head of the chain before its data is merged into the parent ad.
            currentAd.companions.remove(0);
            mergeAd(nextAd, currentAd, true);
            Ad newAd = callback.fallbackAd;
            currentAd.type = newAd.type;
            currentAd.sequence = newAd.sequence;
            // Indexes both creative lists with the same i, so currentAd must have at least as many
            // creatives as newAd, or this throws.
            for (int i = 0; i < newAd.mediaFiles.size(); i++) {
                LinearCreative newCreative = (LinearCreative) Collections.unmodifiableList(newAd.mediaFiles).get(i);
                LinearCreative currentCreative = (LinearCreative) Collections.unmodifiableList(currentAd.mediaFiles).get(i);
            }
            currentAd.active = true;
            // inventory ads drop their impression trackers
            if (currentAd.type == Ad.Type.INVENTORY) {
                currentAd.tracker.trackers.remove(new TrackingKey(TrackingEvent.AD_IMPRESSION));
            }
            callback.listener.onAd(currentAd);
        }
        else {
            // Every requested URL is logged in order and then attached to the log items of any
            // failure.
            if (this.logItems == null) this.logItems = new ArrayList<>();
            this.logItems.add(nextAd.url.toString());
            this.sendRequest(nextAd.url, remainingTime(timeoutSeconds, startNanos),
                    new WaterfallResponseHandler(this, nextAd, callback, timeoutSeconds, startNanos));
        }
    }

    interface SessionCallback{
    }
}
