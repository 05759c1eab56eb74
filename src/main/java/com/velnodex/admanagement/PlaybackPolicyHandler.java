package com.velnodex.admanagement;

/**
 * A callback interface for responding to extended playback events from the backend.
 */
public interface PlaybackPolicyHandler {
}
