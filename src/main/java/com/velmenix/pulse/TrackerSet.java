/*
 * Holds one event's primary and backup URLs; ErrorTracker uses fired to send REPORT once.
 */
package com.velmenix.pulse;

import java.net.URL;
import java.util.ArrayList;

final class TrackerSet {
    public final ArrayList<URL> urls;
    public final ArrayList<URL> backupUrls;
    public boolean fired;

    public TrackerSet() {
        urls = new ArrayList<>();
        backupUrls = new ArrayList<>();
        fired = false;
    }
}
