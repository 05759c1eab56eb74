/*
 * Defines the named tracking events as shared constants and keeps a static name-to-instance
 * registry. The constructor adds each new instance to byName, so every constant can be found by
 * its name string once the class is initialized, and any instance created later is registered too.
 * AdTrackers builds its map keys from these instances, with ERROR holding VAST error URLs and
 * REPORT holding Pulse report URLs.
 */
package com.velmenix.pulse;

import java.util.HashMap;

/**
 * A named tracking event; every instance is registered by its name.
 */
final class TrackingEvent {

    /**
     * Also the registry key and the text ErrorTracker puts in its repeated-call message.
     */
    public final String name;

    /**
     * Must stay above the constants: static fields initialize in source order and the constructor
     * writes here, so a later declaration would still be null and class initialization would fail
     * with a NullPointerException.
     */
    public static final HashMap<String, TrackingEvent> byName = new HashMap<>();

    /**
     * String values for TrackingEvent Types
     */
    // @formatter:off
    public static final TrackingEvent SESSION_CONTENT_START = new TrackingEvent ("SESSION_CONTENT_START" ,true);
    /**
     * After initialization, byName.get("AD_IMPRESSION") returns this constant.
     */
    public static final TrackingEvent AD_IMPRESSION = new TrackingEvent    ("AD_IMPRESSION" ,true);
    public static final TrackingEvent CREATIVE_VIEW = new TrackingEvent    ("CREATIVE_VIEW" ,true);
    public static final TrackingEvent CREATIVE_START = new TrackingEvent   ("CREATIVE_START" ,true);
    public static final TrackingEvent CREATIVE_FIRST_QUARTILE = new TrackingEvent("CREATIVE_FIRST_QUARTILE", true);
    public static final TrackingEvent CREATIVE_MID_POINT = new TrackingEvent ("CREATIVE_MID_POINT",true);
    public static final TrackingEvent CREATIVE_THIRD_QUARTILE = new TrackingEvent("CREATIVE_THIRD_QUARTILE", true);
    public static final TrackingEvent CREATIVE_COMPLETE = new TrackingEvent ("CREATIVE_COMPLETE",true);
    public static final TrackingEvent CREATIVE_CLICK_THROUGH = new TrackingEvent ("CREATIVE_CLICK_THROUGH",false);
    public static final TrackingEvent CREATIVE_MUTE = new TrackingEvent ("CREATIVE_MUTE",false);
    public static final TrackingEvent CREATIVE_UNMUTE = new TrackingEvent ("CREATIVE_UNMUTE",false);
    public static final TrackingEvent CREATIVE_PAUSE = new TrackingEvent ("CREATIVE_PAUSE",false);
    public static final TrackingEvent CREATIVE_REWIND = new TrackingEvent ("CREATIVE_REWIND",false);
    public static final TrackingEvent CREATIVE_RESUME = new TrackingEvent ("CREATIVE_RESUME",false);
    public static final TrackingEvent CREATIVE_FULLSCREEN = new TrackingEvent ("CREATIVE_FULLSCREEN",false);
    public static final TrackingEvent CREATIVE_EXIT_FULLSCREEN = new TrackingEvent ("CREATIVE_EXIT_FULLSCREEN",false);
    public static final TrackingEvent CREATIVE_EXPAND = new TrackingEvent ("CREATIVE_EXPAND",false);
    public static final TrackingEvent CREATIVE_COLLAPSE = new TrackingEvent ("CREATIVE_COLLAPSE",false);
    public static final TrackingEvent CREATIVE_ACCEPT_INVITATION = new TrackingEvent ("CREATIVE_ACCEPT_INVITATION",false);
    public static final TrackingEvent CREATIVE_CLOSE = new TrackingEvent ("CREATIVE_CLOSE",false);
    public static final TrackingEvent CREATIVE_SKIP = new TrackingEvent ("CREATIVE_SKIP",false);
    public static final TrackingEvent AD_IMPRESSION_VIEWABLE = new TrackingEvent ("AD_IMPRESSION_VIEWABLE", true);
    public static final TrackingEvent AD_IMPRESSION_NOT_VIEWABLE  = new TrackingEvent ("AD_IMPRESSION_NOT_VIEWABLE", true);
    public static final TrackingEvent AD_IMPRESSION_VIEW_UNDETERMINED = new TrackingEvent ("AD_IMPRESSION_VIEW_UNDETERMINED", true);
    public static final TrackingEvent CUSTOM = new TrackingEvent("CUSTOM",false);
    public static final TrackingEvent CREATIVE_TIME_SPENT = new TrackingEvent("CREATIVE_TIME_SPENT",false);
    public static final TrackingEvent CREATIVE_PROGRESS = new TrackingEvent("CREATIVE_PROGRESS", false);
    public static final TrackingEvent CREATIVE_INTERACTION = new TrackingEvent("CREATIVE_INTERACTION", true);
    public static final TrackingEvent SLOT_START = new TrackingEvent("SLOT_START", true);

    /**
     * AdTrackers.applyErrorCode fills [ERRORCODE] in its backup URLs; WaterfallErrorHandler copies
     * its URLs onward to the next ad.
     */
    public static final TrackingEvent ERROR= new TrackingEvent("ERROR", true);

    /**
     * ErrorTracker sends these URLs, primary before backup, at most once per TrackerSet.
     */
    public static final TrackingEvent REPORT= new TrackingEvent("REPORT", true);
    // @formatter:on

    public TrackingEvent(String name, boolean modifiesData) {
        // A repeated name replaces the earlier entry, so byName then returns the newest instance.
        byName.put(name, this);
        this.name = name;
    }
}
