package com.velnodex.admanagement;

/**
 * An extended playback event handler.
 *
 * @see com.velnodex.admanagement.PlaybackPolicyHandler
 * @see com.velnodex.admanagement.PlaybackEventHandler
 */
public interface PlaybackPolicy {
}
