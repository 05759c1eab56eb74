package com.velnodex.admanagement;

/**
 * A callback interface for responding to extended playback events from the backend.
 */
public interface PlaybackPolicyHandler {

    /** Respond to a player event; by default nothing further happens. */
    default void onPlayerEvent(PlaybackEventHandler.PlayerEvent event) {
    }
}
