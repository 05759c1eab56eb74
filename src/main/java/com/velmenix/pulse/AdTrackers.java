package com.velmenix.pulse;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * Tracker sets keyed by TrackingKey; lookups create new keys, so TrackingKey must implement equals
 * and hashCode.
 */
final class AdTrackers {
    public final HashMap<TrackingKey, TrackerSet> trackers = new HashMap<>();

    /**
     * Adds in the specified tracker if it exists.
     * @param other The object to copy from
     * @param sourceKey The key to copy from
     * @param destKey The key to copy in
     */
    public final void copyEntry(AdTrackers other, TrackingKey sourceKey, TrackingKey destKey) {
        TrackerSet otherSet = other.trackers.get(sourceKey);
        if (otherSet != null) {
            TrackerSet set = trackers.get(destKey);
            if (set == null) {
                set = new TrackerSet();
                trackers.put(destKey, set);
            }
            set.urls.addAll(otherSet.urls);
            set.backupUrls.addAll(otherSet.backupUrls);
        }
    }

    /**
     * Adds all tracking events in the specified tracking events object.
     * @param other The object to copy from
     */
    public final void addAllFrom(AdTrackers other) {
        for (TrackingKey key : other.trackers.keySet()) copyEntry(other, key, key);
    }

    /**
     * Adds a tracking url to the set.
     * @param key The event that will get this URL.
     * @param url The url to add as a tracker for this event.
     * @param primary If the tracker is a primary tracker (as opposed to a backup tracker).
     */
    public final void addUrl(TrackingKey key, URL url, boolean primary) {
        // A null URL is ignored, so no empty set is created for it.
        if (url == null) return;
        TrackerSet set = trackers.get(key);
        if (set == null) {
            set = new TrackerSet();
            trackers.put(key, set);
        }
        if (primary) set.urls.add(url);
        else set.backupUrls.add(url);
    }

    /**
     * Adds a tracking url to the set.
     * @param event The event that will get this URL.
     * @param url The url to add as a tracker for this event.
     * @param primary If the tracker is a primary tracker (as opposed to a backup tracker).
     */
    public final void addTracker(TrackingEvent event, URL url, boolean primary) {
        addUrl(new TrackingKey(event), url, primary);
    }

    /**
     * Returns the trackers of the given event, or null if there are none.
     * @param event The event to look up.
     */
    public final TrackerSet getTrackers(TrackingEvent event) {
        return trackers.get(new TrackingKey(event));
    }

    /**
     * Fills in the error code only in the backup URLs, and primary URLs keep the raw macro.
     */
    public final void applyErrorCode (TrackingError.VastErrorCode code){
        TrackerSet errorTrackers = getTrackers(TrackingEvent.ERROR); // Mutable list of backup trackers
        if (errorTrackers != null) {
            for (int i = 0; i < errorTrackers.backupUrls.size(); i++) {
                URL errorUrl = errorTrackers.backupUrls.get(i);
                String url = errorUrl.toString();
                String codeStr = String.valueOf(code.code);
                url = url.replaceAll("\\[ERRORCODE\\]|%5BERRORCODE%5D", codeStr);
                URL newUrl;
                try {
                    newUrl = new URL(url);
                }
                catch (MalformedURLException e) {
                    // If the rewritten string is not a valid URL, the original URL is kept.
                    newUrl = errorUrl;
                }
                errorTrackers.backupUrls.set(i, newUrl);
            }
        }
    }
}
