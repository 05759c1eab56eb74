package com.velnodex.admanagement;

/**
 * Default playback policy handler.
 */
class DefaultPlaybackPolicyHandler implements PlaybackPolicyHandler
{
    /**
     * Adds no behaviour of its own; it relies entirely on the interface.
     */
    public DefaultPlaybackPolicyHandler()
    {
    }
}
