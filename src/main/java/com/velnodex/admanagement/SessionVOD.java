/*
 * Runs ad tracking for on-demand playback: seek, skip and rewind events set a flag that the next
 * heartbeat acts on, and each playhead update drives the heartbeat before the base session sees
 * it.
 */
package com.velnodex.admanagement;

import java.util.regex.Pattern;

public class SessionVOD extends SessionSeekable
{
	public static final Pattern PROTOCOL_PATTERN = Pattern.compile("(.+?://)");

	public SessionVOD(final SessionProperties props)
	{
		super(props);
	}

	@Override
	public final PlaybackMode getPlaybackMode()
	{
		return PlaybackMode.VOD;
	}

	@Override
	public final void onPlayerEvent(final PlaybackEventHandler.PlayerEvent action, final long playhead)
	{
		// Seek-like events are handled on the next heartbeat
		if (action == PlaybackEventHandler.PlayerEvent.SEEK
				|| action == PlaybackEventHandler.PlayerEvent.ADVERT_SKIP
				|| action == PlaybackEventHandler.PlayerEvent.ADVERT_REWIND)
		{
			// handleHeartbeat runs handlePostSeek with the new playhead, then clears this flag.
			postSeekPending = true;
		}
		super.onPlayerEvent(action, playhead);
	}

	@Override
	public final void updatePlayhead(final long playhead)
	{
		// Update local models
		handleHeartbeat(playhead);
		super.updatePlayhead(playhead);
	}
}
