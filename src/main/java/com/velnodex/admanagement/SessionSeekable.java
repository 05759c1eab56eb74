package com.velnodex.admanagement;

import com.velnodex.admanagement.util.YoLog;

import java.util.List;
import java.util.Locale;

/**
 * Base for sessions where the position of adverts and breaks is found from the playhead rather
 * than from metadata.
 */
public abstract class SessionSeekable extends Session
{
	public boolean postSeekPending = false;
	public int heartbeatCount;

	public SessionSeekable(final SessionProperties props)
	{
		super(props);
	}

	/**
	 * Updates local models to reflect renderer playhead position on a heartbeat. Starts, continues and ends ad breaks and adverts based on
	 * the playhead position and the parsed HLS stream info.
	 *
	 * @param playhead - playhead position in content
	 */
	public final synchronized void handleHeartbeat(final long playhead)
	{
		Constant.callerLocation();
		YoLog.logLevel(16, "handleHeartbeat (playhead:" + playhead + ")");

		if (postSeekPending)
		{
			// A seek is resolved against the previous playhead before this heartbeat moves it.
			// That lets skipped adverts be marked inactive before transitions are reported.
			handlePostSeek(playhead);
			postSeekPending = false;
		}

		final long previousPlayhead = this.previousPlayhead;
		this.playhead = playhead;

		if (getCurrentAdBreak() == null)
		{
			scanBreaksBetween(previousPlayhead, playhead);
		}
		else
		{
			updateBreakForPlayhead(playhead);
		}
	}

	/**
	 * Test for current advert and advert break transitions, firing beacons and events as needed
	 */
	public final void updateBreakForPlayhead(final long playhead)
	{
		// Do we have a break?
		final AdBreak nextBreak = getAdBreakAt(playhead);
		if (nextBreak == null)
		{
			Constant.callerLocation();
			YoLog.logLevel(16, "BREAK -> CONTENT");
			endAdvert();
			closeAdBreak();
		}
		else if (nextBreak != getCurrentAdBreak())
		{
			Constant.callerLocation();
			YoLog.logLevel(16, "BREAK -> BREAK");
			endAdvert();
			closeAdBreak();

			// Start new adbreak even though AdBreak is for next advert
			startAdBreak(nextBreak);

			// Get next advert
			startAdvert(nextBreak.advertAt(playhead));
		}
		else
		{
			// Have we moved into a new advert?
			final Advert nextAdvert = getCurrentAdBreak().advertAt((int) playhead);

			if (nextAdvert != null)
			{
				if (nextAdvert != getCurrentAdvert())
				{
					Constant.callerLocation();
					YoLog.logLevel(16, "ADVERT -> ADVERT");

					// Next advert
					endAdvert();
					startAdvert(nextAdvert);
				}
				else
				{
					final long progress = Math.max(playhead - getCurrentAdvert().startTime, 0);
					reportTimelineEvents(progress);
				}
			}
		}
	}

	/**
	 * Check, report and clear break objects between the start/end positions
	 */
	public final void scanBreaksBetween(final long previousPlayhead, final long playhead)
	{
		// Scan for a break inside this range or for one containing this playhead
		AdBreak adBreak = null;
		final List<AdBreak> adBreaks = this.linearBreaks;

		// Test this range
		for (final AdBreak adi : adBreaks)
		{
			// Only zero-length breaks are checked across the range, since they can never contain a
			// playhead. Both of their beacons are sent at once, and the break is removed so it
			// fires only once.
			if (adi.duration == 0
					&& previousPlayhead <= adi.startPosition
					&& playhead >= adi.startPosition)
			{
				adBreak = adi;
				break;
			}
		}

		if (adBreak != null)
		{
			// Fire start and end beacons for the passed break
			final ReportsManager.ReportingParams fillParams = new ReportsManager.ReportingParams(this.playhead);

			final TrackingReport adbreakStart = adBreak.takeTrackingReport("breakStart");
			reportsManager.queueReport(adbreakStart, fillParams);

			final TrackingReport adbreakEnd = adBreak.takeTrackingReport("breakEnd");
			reportsManager.queueReport(adbreakEnd, fillParams);
			// Remove the passed break
			adBreaks.remove(adBreak);
		}

		// Get the break for this playhead
		adBreak = getAdBreakAt(playhead);

		// We have a break
		if (adBreak != null)
		{
			Constant.callerLocation();
			YoLog.logLevel(16, "CONTENT -> BREAK (playhead:" + playhead + ")");
			startAdBreak(adBreak);
			startAdvert(adBreak.advertAt(playhead));
		}
	}

	/**
	 * Handle seeks that land beyond the existing break boundaries
	 * Call before handling the heartbeat
	 *
	 * @param position playhead position after the seek
	 */
	public final synchronized void handlePostSeek(final long position)
	{
		final long seekFrom = this.previousPlayhead;
		Constant.callerLocation();
		YoLog.logLevel(16, "handlePostSeek: " + seekFrom + " -> " + position);

		// Check for fast-forwarding, where the playhead has moved forward by no more than 500ms.
		// If this window is exceeded explicit seek checks are made.
		boolean isFastForwarding = false;
		final long interval = position - seekFrom;

		// A forward move of 0 to 500 ms counts as normal progress, not a seek. Backward moves
		// always count as seeks.
		if (interval >= 0 && interval <= 500)
		{
			isFastForwarding = true;
		}

		// Fast Forwarding?
		if (isFastForwarding)
		{
			Constant.callerLocation();
			YoLog.logLevel(16, "handlePostSeek: ignoring interval " + interval + "ms");
		}
		else
		{
			if (getCurrentAdBreak() == null)
			{
				// Handle CONTENT -> BREAK
				// Mark any overlapping primary ad as not played
				final AdBreak adBreak = getAdBreakAt(position);
				if (adBreak != null)
				{
					Constant.callerLocation();
					YoLog.logLevel(16, "handlePostSeek: CONTENT -> BREAK");

					final Advert advert = adBreak.advertAt(position);
					if (advert != null)
					{
						// Landing more than 500 ms into an advert marks it inactive, so
						// startAdvert skips its impression and progress beacons.
						if (position - advert.startTime > 500)
						{
							advert.isActive = false;
						}
					}
				}
				else
				{
					Constant.callerLocation();
					YoLog.logLevel(16, "handlePostSeek: within content");
				}
			}
			else
			{
				// Seek within break
				handlePostSeekBreak(seekFrom, position);
			}
		}
	}

	public final void handlePostSeekBreak(final long seekFrom, final long position)
	{
		final AdBreak nextBreak = getAdBreakAt(position);
		if (nextBreak == null)
		{
			Constant.callerLocation();
			YoLog.logLevel(16, "handlePostSeek: BREAK -> CONTENT");

			// Handle BREAK -> CONTENT
			final Advert advertAtSeekFrom = getCurrentAdBreak().advertAt(seekFrom);
			if (advertAtSeekFrom != null)
			{
				advertAtSeekFrom.isActive = false;
			}
		}
		else if (nextBreak != getCurrentAdBreak())
		{
			Constant.callerLocation();
			YoLog.logLevel(16, "handlePostSeek: BREAK -> BREAK");

			// Handle BREAK -> BREAK
			final Advert advertAtSeekFrom = getCurrentAdBreak().advertAt(seekFrom);

			if (advertAtSeekFrom != null)
			{
				advertAtSeekFrom.isActive = false;
			}

			final Advert advertAtPosition = nextBreak.advertAt(position);

			if (advertAtPosition != null)
			{
				if (position - advertAtPosition.startTime > 500)
				{
					advertAtPosition.isActive = false;
				}
			}
		}
		else
		{
			// Have we moved into a new advert?
			final Advert nextAdvert = getCurrentAdBreak().advertAt((int) position);

			if (nextAdvert != null)
			{
				if (nextAdvert != getCurrentAdvert())
				{
					// getCurrentAdvert() is dereferenced without a check. This relies on an advert
					// being current whenever the break is current.
					getCurrentAdvert().isActive = false;

					Constant.callerLocation();
					YoLog.logLevel(16, "handlePostSeek: ADVERT -> ADVERT");

					if (position - nextAdvert.startTime > 500)
					{
						nextAdvert.isActive = false;
					}
				}
				else
				{
					Constant.callerLocation();
					YoLog.logLevel(16, "handlePostSeek: within advert");
				}
			}
		}
	}

	/**
	 * Report adbreak end tracking beacons, clear error tracking, report adbreak end events, and remove current adbreak
	 */
	public final synchronized void closeAdBreak()
	{
		final AdBreak adBreak = getCurrentAdBreak();

		if (adBreak != null)
		{
			// Send breakEnd beacons
			reportsManager.validateEvent("breakEnd");
			final TrackingReport adbreakEnd = adBreak.takeTrackingReport("breakEnd");

			reportsManager.queueReport(adbreakEnd, new ReportsManager.ReportingParams(playhead));
		}

		reportTrackingErrors();
		YoLog.logSdkMessage("adbreakEnd");
		reportsManager.notifyAdBreakEvent("end", null, this);
		setAdBreak(null);
	}

	/**
	 * Reset error tracking, set the adbreak as current adbreak, report adbreak start events and report start tracking beacons
	 */
	public final synchronized void startAdBreak(final AdBreak adBreak)
	{
		// Only one break can be open at a time. Callers close the old break first.
		if (getCurrentAdBreak() != null)
		{
			return;
		}

		// Reset error tracking
		trackingErrors.reset();

		setAdBreak(adBreak);
		YoLog.logSdkMessage("adbreakStart");
		reportsManager.notifyAdBreakEvent("start", getCurrentAdBreak(), this);

		// Beacons for START event
		reportsManager.validateEvent("breakStart");
		final TrackingReport adbreakStart = adBreak.takeTrackingReport("breakStart");
		reportsManager.queueReport(adbreakStart, new ReportsManager.ReportingParams(playhead));
	}

	/**
	 * Reports progress up to the end of an active advert, sets it inactive, reports advert end events
	 * and clears the current advert.
	 */
	public final synchronized void endAdvert()
	{
		final Advert advert = getCurrentAdvert();

		if (advert != null && advert.isActive)
		{
			// Reports progress up to the advert duration, the value passed to
			// reportTimelineEvents.
			final long progress = advert.getDuration();
			reportTimelineEvents(progress);
		}

		if (advert != null)
		{
			advert.isActive = false;
			YoLog.logSdkMessage("advertEnd");
			reportsManager.notifyAdvertEvent("end", null, this);
			setAdvert(null);
		}
	}

	/**
	 * Stores the advert as current advert, reports advert start events and, for an active advert,
	 * reports impression and initial progress events.
	 */
	public final synchronized void startAdvert(final Advert advert)
	{
		// An advert already in progress is never replaced here. Callers call endAdvert first.
		if (advert == null || getCurrentAdvert() != null)
		{
			return;
		}

		setAdvert(advert);
		Constant.callerLocation();
		YoLog.logLevel(8, String.format(Locale.ROOT, "%s %s, duration:%d, trackingSchedule:%s",
				advert.isActive ? "active" : "inactive",
				advert.isFiller ? "filler" : "advert",
				advert.getDuration(),
				advert.progressEvents));
		YoLog.logSdkMessage("advertStart");
		reportsManager.notifyAdvertEvent("start", advert, this);

		if (advert.isActive)
		{
			// Report IMPRESSION and initial PROGRESS events immediately.
			reportImpression();
			reportTimelineEvents(5);
		}
	}

	@Override
	public synchronized void onPlaybackStart(final long playhead)
	{
		// The first heartbeat runs at once, so a break at the start position opens immediately.
		markPlaybackStarted();
		handleHeartbeat(playhead);
	}
}
