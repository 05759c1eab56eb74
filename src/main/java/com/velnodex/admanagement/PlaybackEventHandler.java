package com.velnodex.admanagement;

/**
 * A callback interface for responding to playback events from the backend.
 */
public interface PlaybackEventHandler {

    /**
     * Represents the view size of the creative at the point of cue in.
     */
    public static enum ViewSize { COLLAPSED, EXPANDED }

    /**
     * Play back event.
     */
    public static enum PlayerEvent { READY, START, STOP, PAUSE, RESUME, STALL, CONTINUE, ADVERT_REWIND, ADVERT_SKIP, SEEK };

}
