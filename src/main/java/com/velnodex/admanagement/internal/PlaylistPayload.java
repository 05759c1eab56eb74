package com.velnodex.admanagement.internal;

/**
 * URLs read from a session's master manifest: the playback location, the analytic (proxy) URL the
 * ad data is polled from, and the pause URL.
 */
public final class PlaylistPayload
{
    public String location;

    public String analyticUrl;

    public String pauseUrl;

    public long startTime = -1L;
}
