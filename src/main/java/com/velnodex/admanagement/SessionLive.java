package com.velnodex.admanagement;

import com.velnodex.admanagement.internal.UrlPoller;
import com.velnodex.admanagement.util.YoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Live session driven by timed metadata from the player. Metadata order decides when adverts and
 * breaks start and end. Watchdog timers close them when expected metadata does not arrive.
 */
public final class SessionLive extends Session
{
	/*
	 * Session constants
	 */
	public static final int NONE = 0;

	/*
	 * Member fields
	 */
	public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	public UrlPoller analyticPoller;
	/**
	 * Grace period in milliseconds. It is added to elapsed time in hasElapsed, used as the
	 * end-metadata watchdog delay, and used as the break-end watchdog delay.
	 */
	public int advertEndTimeoutMs = 2700;
	/**
	 * Holds at most one pending watchdog. Every schedule method cancels the previous one first.
	 */
	public ScheduledFuture watchdogTimer;

	/**
	 * Collects start-of-sequence metadata for adverts that finished before their break was known.
	 * It is cleared when the break ends and after fireHistoricalBeacons.
	 */
	public final ArrayList<TimedMetadata> historicalMetadata = new ArrayList<>();
	public TimedMetadata currentMetadata;
	/**
	 * Set by start-of-sequence metadata that matched no known advert. While it is set, matched
	 * metadata is treated as out of sequence, and the watchdog ends the whole break instead of the
	 * advert.
	 */
	public TimedMetadata pendingMetadata;
	public boolean adBreakActive;

	/**
	 * An enumeration of possible advert endings for live sessions
	 */
	public enum AdvertStatus
	{
		PLAYED_OUT, // The advert played to completion
		NOT_PLAYED_OUT, // The advert was truncated: in progress
		NEW_ADVERT_STARTING // A new advert is starting after this one
	}

	/**
	 * Live Session
	 *
	 * @param props session properties
	 */
	public SessionLive(final SessionProperties props)
	{
		super(props);

		// Setup playback policy handler
		setPlaybackPolicyHandler(new DefaultPlaybackPolicyHandler());
	}

	/**
	 * Scheduler Task for checking for missed metadata events - ends the advert or ad break when it fires
	 */
	public class MetadataWatchdog implements Runnable
	{
		/**
		 * True ends the whole break when the timer fires. False ends only the current advert,
		 * unless metadata is pending.
		 */
		public final boolean breakWatchdog;

		public MetadataWatchdog(final boolean breakWatchdog)
		{
			this.breakWatchdog = breakWatchdog;
		}

		@Override
		public final void run()
		{
			Constant.callerLocation();
			YoLog.logMessage("Watchdog timer expired before metadata was received");

			// If the watchdog was for a break or we have a pending event then we need to end the break
			if (breakWatchdog || pendingMetadata != null)
			{
				// endAdBreak returns straight away when no break is active, so an expired watchdog
				// after the break closed does nothing.
				endAdBreak();
			}
			else
			{
				endAdvert(AdvertStatus.NOT_PLAYED_OUT);
			}
		}
	}

	@Override
	public final PlaybackMode getPlaybackMode()
	{
		return PlaybackMode.LIVE;
	}

	/**
	 * Shutdown all poll / scheduling async tasks
	 */
	@Override
	public final synchronized void shutdown()
	{
		super.shutdown();
		// Cancel the watchdog before the scheduler goes away, so no timer fires against a session
		// that is shutting down.
		cancelWatchdog();

		if (analyticPoller != null)
		{
			analyticPoller.shutdown();
			analyticPoller = null;
			Constant.callerLocation();
			YoLog.logLevel(2, "Analytic poller cancelled");
		}

		if (scheduler != null)
		{
			scheduler.shutdown();
			// Cleared to null so the schedule methods skip scheduling after shutdown rather than
			// submit to a stopped executor.
			scheduler = null;
			Constant.callerLocation();
			YoLog.logLevel(2, "ScheduledExecutorService shutdown");
		}
	}

	/**
	 * Cancel an active watchdog.
	 */
	public final synchronized void cancelWatchdog()
	{
		if (watchdogTimer != null)
		{
			// Passing false lets a watchdog that is already running finish instead of interrupting
			// it.
			watchdogTimer.cancel(false);
			watchdogTimer = null;
			Constant.callerLocation();
			YoLog.logLevel(2, "Cancelled watchdog timer");
		}
	}

	/**
	 * Find the {@link AdBreak} that contains given {@link Advert}
	 *
	 * @param advert to search for
	 * @return the corresponding {@link AdBreak}, or null if none is found
	 */
	public final AdBreak findAdBreak(final Advert advert)
	{
		// Matches on advertId, not identity. The first break holding an advert with that id wins.
		if (advert != null && !linearBreaks.isEmpty())
		{
			for (final AdBreak adBreak : linearBreaks)
			{
				for (final Advert adBreakAdvert : adBreak.adverts)
				{
					if (adBreakAdvert.advertId.equals(advert.advertId))
					{
						return adBreak;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Check if an advert has played for at least its expected duration
	 *
	 * @param advert to check
	 * @param currentMetadata Latest Metadata event
	 * @return True if the advert has played to completion
	 */
	public final boolean hasElapsed(final Advert advert, final TimedMetadata currentMetadata)
	{
		Constant.callerLocation();
		YoLog.logLevel(16, "(" + (advert.isFiller ? "FILLER" : "ADVERT") + " CHECK) Ad duration:" + advert.getDuration() + ", elapsed: "
				+ (long) (currentMetadata.playhead - advert.startTime + advertEndTimeoutMs));

		// The grace period lets an advert count as complete slightly early. For example, playhead
		// 40000, start 10000 and timeout 2700 give 32700, so an advert of 32700 ms or less has
		// elapsed.
		return (currentMetadata.playhead - advert.startTime + advertEndTimeoutMs) >= advert.getDuration();
	}

	/**
	 * Finish a completed {@link AdBreak}
	 */
	public final synchronized void endAdBreak()
	{
		// Guards against repeated calls from the watchdog, endAdvert and the metadata path, so
		// breakEnd beacons and events are sent only once per break.
		if (!adBreakActive)
		{
			return;
		}

		final AdBreak adBreak = getCurrentAdBreak();

		if (adBreak != null)
		{
			// Send breakEnd beacons
			final TrackingReport adbreakEnd = adBreak.takeTrackingReport("breakEnd");
			reportsManager.queueReport(adbreakEnd, new ReportsManager.ReportingParams(playhead));
		}

		reportTrackingErrors();

		// Close adbreak
		adBreakActive = false;
		YoLog.logSdkMessage("adbreakEnd");
		reportsManager.notifyAdBreakEvent("end", null, this);

		// Remove the AdBreak
		if (!linearBreaks.isEmpty())
		{
			// Breaks are consumed from the front of the list. onTimedMetadata drops earlier
			// breaks, so index 0 is taken to be the current break.
			linearBreaks.remove(0);
			Constant.callerLocation();
			YoLog.logLevel(2, "Removed AdBreak, remaining: " + linearBreaks.size());
		}

		// Reset pending and historical metadata
		pendingMetadata = null;
		historicalMetadata.clear();

		setAdvert(null);
		setAdBreak(null);
	}

	/**
	 * Open a new {@link AdBreak}
	 *
	 * @param advert specifying the {@link AdBreak} to start
	 */
	public final synchronized void startAdBreak(final Advert advert)
	{
		// Find the break containing this advert
		final AdBreak adBreak = findAdBreak(advert);

		// Send NEXT adbreak beacon if one is supplied
		if (adBreakActive)
		{
			// While a break is already open, only the breakStart beacon of the advert's break is
			// queued. No second start event is sent.
			if (adBreak != null)
			{
				final TrackingReport adbreakEnd = adBreak.takeTrackingReport("breakStart");
				reportsManager.queueReport(adbreakEnd, new ReportsManager.ReportingParams(playhead));
			}

			// No new adbreak so return
			return;
		}

		adBreakActive = true;
		// Tracking errors are counted per break and reported by endAdBreak through
		// reportTrackingErrors.
		trackingErrors.reset();

		setAdBreak(adBreak);
		Constant.callerLocation();
		YoLog.logLevel(2, "AdBreak count: " + linearBreaks.size());
		YoLog.logSdkMessage("adbreakStart");
		reportsManager.notifyAdBreakEvent("start", adBreak, this);

		// Break beacons for START event
		if (adBreak != null)
		{
			final TrackingReport adbreakStart = adBreak.takeTrackingReport("breakStart");
			reportsManager.queueReport(adbreakStart, new ReportsManager.ReportingParams(playhead));
		}
	}

	/**
	 * Finish a completed {@link Advert}
	 */
	public final synchronized void endAdvert(final AdvertStatus status)
	{
		// Check if we're still active (possible duplicate events)
		if (getCurrentAdvert() == null)
		{
			// Duplicate or late end events arrive once the advert is already cleared and are
			// ignored here.
			return;
		}

		// A new advert is about to start, so the current watchdog is kept. beginAdvertAt will not
		// end the break early.
		if (status != AdvertStatus.NEW_ADVERT_STARTING)
		{
			cancelWatchdog();
		}
		else
		{
			Constant.callerLocation();
			YoLog.logLevel(16, "onAdvertEnd(): new ad starting, not firing adbreak watchdog timer");
		}

		if (status == AdvertStatus.PLAYED_OUT)
		{
			reportTimelineEvents(getCurrentAdvert().getDuration());
		}
		else
		{
			Constant.callerLocation();
			YoLog.logMessage("Advert did not play out: ending now");
			// A truncated advert drops its remaining progress events so they are never fired
			// later.
			getCurrentAdvert().progressEvents.clear();
		}

		// Close advert
		getCurrentAdvert().isActive = false;
		YoLog.logSdkMessage("advertEnd");
		reportsManager.notifyAdvertEvent("end", null, this);

		setAdvert(null);

		// Determine whether we should end the adbreak AND cancel watchdog
		boolean closeAdBreak = true;

		// getCurrentAdBreak() is dereferenced without a check. The loop relies on a break being
		// set whenever an advert is current.
		for (final Advert advert : getCurrentAdBreak().adverts)
		{
			// Only do another watchdog if there are other active adverts
			if (advert.isActive)
			{
				closeAdBreak = false;
				break;
			}
		}

		// End adbreak if there are no other active adverts
		if (closeAdBreak)
		{
			endAdBreak();
		}
		else if (status != AdvertStatus.NEW_ADVERT_STARTING)
		{
			// Other adverts are still active, so the break stays open. It closes if no further
			// metadata arrives within the timeout.
			scheduleBreakEndWatchdog(advertEndTimeoutMs);
		}
	}

	/**
	 * Begin a new {@link Advert}
	 *
	 * @param advert specifying the {@link Advert} to start
	 * @param startTime specifying the beginning of the {@link Advert}
	 */
	public final synchronized void beginAdvertAt(final Advert advert, final long startTime)
	{
		// Set the actual start time
		advert.startTime = startTime;

		// Quietly end previous advert NOT assuming played out
		endAdvert(AdvertStatus.NEW_ADVERT_STARTING);

		// Start adbreak if we need to
		startAdBreak(advert);

		// Set again after startAdBreak, because startAdBreak returns early without setting the
		// break when one is already active.
		setAdBreak(findAdBreak(advert));

		if (getCurrentAdBreak() == null)
		{
			Constant.callerLocation();
			YoLog.logMessage("*** AdBreak is NULL ***");
			return;
		}

		setAdvert(advert);

		Constant.callerLocation();
		YoLog.logLevel(8, String.format(Locale.ROOT, "%s %s, duration:%d, trackingSchedule:%s", advert.isActive ? "active" : "inactive", advert.isFiller ? "filler" : "advert", advert.getDuration(), advert.progressEvents));
		YoLog.logSdkMessage("advertStart");
		reportsManager.notifyAdvertEvent("start", advert, this);

		// Report IMPRESSION and initial PROGRESS events immediately.
		reportImpression();
		// A progress value of 5 ms fires events scheduled at the very start of the advert.
		reportTimelineEvents(5);
	}

	/**
	 * Ready the next advert for playout
	 *
	 * @param currentMetadata Current {@link TimedMetadata} as supplied by player
	 */
	@Override
	public final void onTimedMetadata(final TimedMetadata currentMetadata)
	{
		Constant.callerLocation();
		YoLog.logLevel(16, "(Session:" + Integer.toHexString(System.identityHashCode(this)) + ") Received metadata: " + currentMetadata
				+ ", timestamp: " + currentMetadata.createdAt);

		YoLog.logSdkMessage(String.format("timedmetadata %s%d:%d %s", currentMetadata.segmentType.getKey(), currentMetadata.segmentIndex, currentMetadata.segmentCount, currentMetadata.label));
		if (buffering)
		{
			Constant.callerLocation();
			YoLog.logMessage("Playback buffering - should not be receiving timed metadata");
			return;
		}

		if (!playing)
		{
			Constant.callerLocation();
			YoLog.logMessage("Playback not playing - should not be receiving timed metadata");
			return;
		}

		// Every metadata event, including duplicates, pushes the watchdog back. Steady metadata
		// keeps the advert alive.
		scheduleAdvertEndWatchdog(currentMetadata);

		if (currentMetadata.isSameAs(this.currentMetadata) || currentMetadata.isSameAs(this.pendingMetadata))
		{
			Constant.callerLocation();
			YoLog.logLevel(16, "Duplicate metadata: " + currentMetadata);
			return;
		}

		// See if an Adbreak timeline has been provided
		final String advertId = currentMetadata.label;
		final Advert advert;

		synchronized (this)
		{
			if (!linearBreaks.isEmpty())
			{
				Advert matchedAdvert = null;
				int matchedBreak = -1;

				// If a timeline was provided then advert is determined by metadata ID
				for (int breakCount = 0; breakCount < linearBreaks.size(); breakCount++)
				{
					for (final Advert adi : linearBreaks.get(breakCount).adverts)
					{
						// Only active adverts can match. Adverts passed over on the way to a match
						// are marked inactive, so skipped adverts are not tracked later.
						if (adi.advertId.equals(advertId) && adi.isActive)
						{
							matchedBreak = breakCount;
							matchedAdvert = adi;
							break;
						}

						// Inactive if we are iterating non-matching adverts
						adi.isActive = false;
					}

					// Found the advert in a break
					if (matchedAdvert != null)
					{
						break;
					}
				}

				// Breaks before the matched one are discarded. This keeps the current break at
				// index 0 for endAdBreak.
				if (matchedBreak > 0)
				{
					// Remove previous breaks from list
					linearBreaks.subList(0, matchedBreak).clear();
				}

				advert = matchedAdvert;
			}
			else
			{
				// No ad breaks known
				advert = null;
			}
		}

		// Advert is not in current adbreak
		if (advert == null)
		{
			if (currentMetadata.isStartOfSequence())
			{
				Constant.callerLocation();
				YoLog.logLevel(16, "FIRST pending metadata for advert: " + advertId);

				// Start first chunk
				this.pendingMetadata = currentMetadata;

				// Reset the current metadata as this will be the first chunk of a new ad break
				this.currentMetadata = null;

				// Trigger an analytic poll
				if (analyticPoller != null)
				{
					analyticPoller.requestPoll();
				}
			}
			else if (currentMetadata.isLastSegment())
			{
				// Finished playout
				synchronized (this)
				{
					if (properties.fireHistoricalBeacons && pendingMetadata != null)
					{
						Constant.callerLocation();
						YoLog.logLevel(16, "LAST pending metadata for advert: " + advertId + ", moving to historical list");
						// When the advert finishes before its break is known, its start is kept so
						// fireHistoricalBeacons can send its beacons later.
						historicalMetadata.add(pendingMetadata);
						pendingMetadata = null;
					}
				}
			}

			// Re-open an adbreak (if required) but don't fire playout started
			startAdBreak(null);
			return;
		}

		// Advert is part of this adbreak

		// Check that this advert is valid
		boolean advertValid = false;

		// Check if we are starting an ad
		if (pendingMetadata != null)
		{
			// Advert cannot be valid while metadata is pending
			Constant.callerLocation();
			YoLog.logLevel(16, "Pending metadata");
		}
		else if (this.currentMetadata != null)
		{
			// If metadata is for a different advert then reject if it is not the first segment
			if (!currentMetadata.label.equals(this.currentMetadata.label))
			{
				advertValid = currentMetadata.isStartOfSequence();
			}
			else
			{
				// Advert is still playing out
				final int segmentIndexDiff = currentMetadata.segmentIndex - this.currentMetadata.segmentIndex;

				// Metadata is for same segment
				if (segmentIndexDiff == 0)
				{
					// Within the same segment, metadata is accepted only if it moves forward: a
					// later type within the segment, or a later offset between two mid markers.
					if (currentMetadata.segmentType.isAfter(this.currentMetadata.segmentType) || (
							currentMetadata.segmentType.isBothMid(this.currentMetadata.segmentType)
									&& (currentMetadata.offsetMillis > this.currentMetadata.offsetMillis)))
					{
						advertValid = true;
					}
				}
				// Metadata is for a later segment
				else if (segmentIndexDiff > 0)
				{
					advertValid = true;
				}
			}
		}
		else
		{
			// Will need to start a new advert sometime
			advertValid = true;
		}

		if (advertValid)
		{
			// Current Metadata structure is valid so copy new metadata
			this.currentMetadata = currentMetadata;

			final Advert advertInProgress = getCurrentAdvert();

			if (currentMetadata.isStartOfSequence())
			{
				// If we haven't already been started then start now.
				beginAdvertAt(advert, currentMetadata.playhead);
			}
			else if (currentMetadata.isLastSegment())
			{
				if (advertInProgress != null)
				{
					// Check if the advert ran to completion
					// If the status is not played out then skip the 'break' (if no other adverts active)
					final boolean completedTruncatedPlayout = advertInProgress.isFiller
							&& hasElapsed(advertInProgress, currentMetadata);

					if (!advertInProgress.isFiller || completedTruncatedPlayout)
					{
						endAdvert(AdvertStatus.PLAYED_OUT);
					}
				}
			}
			else
			{
				// This is not the first or last segment so report PROGRESS events and check for truncated ad termination.
				if (advertInProgress != null)
				{
					// END-type metadata inside a filler or viewable advert can finish it early,
					// once the elapsed time with the grace period reaches the duration.
					final boolean truncatedCompletion = (advertInProgress.isFiller || advertInProgress.isViewable)
							&& currentMetadata.segmentType == TimedMetadata.TypeWithinSegment.END
							&& hasElapsed(advertInProgress, currentMetadata);

					if (truncatedCompletion)
					{
						// Filler ad reached timeout therefore immediately process as a complete advert, e.g. playout truncated
						Constant.callerLocation();
						YoLog.logLevel(16, "Filler expired or truncated advert completed, ending advert and break");
						endAdvert(AdvertStatus.PLAYED_OUT);
					}
					else
					{
						// Update progress
						final long progress = Math.max(currentMetadata.playhead - advertInProgress.startTime, 0);
						reportTimelineEvents(progress);
					}
				}
				else
				{
					// Start any break that we might have missed before beginning the advert
					startAdBreak(advert);
				}
			}
		}
		else
		{
			Constant.callerLocation();
			YoLog.logLevel(16, "Metadata out of sequence");

			// Out-of-sequence metadata still becomes the reference for later ordering checks, and
			// it discards any pending metadata.
			this.currentMetadata = currentMetadata;
			pendingMetadata = null;
			final Advert advertInProgress = getCurrentAdvert();

			if (advertInProgress == null)
			{
				// Start new advert if segmentIndex and segmentType conditions are met
				if (currentMetadata.isStartOfSequence())
				{
					beginAdvertAt(advert, currentMetadata.playhead);
				}
				else
				{
					// Metadata is out of sequence - setting watchdog in case we
					// dropped the promised metadata
					scheduleBreakEndWatchdog(advertEndTimeoutMs);
				}
			}
			else
			{
				// Make sure we aren't part of the current advert
				if (!advertInProgress.advertId.equals(advertId))
				{
					endAdvert(AdvertStatus.NOT_PLAYED_OUT);

					// Check if we need to start new advert again
					if (currentMetadata.isStartOfSequence())
					{
						beginAdvertAt(advert, currentMetadata.playhead);
					}
					else if (currentMetadata.isLastSegment() || (advert.isFiller || advert.isViewable)
							&& currentMetadata.segmentType == TimedMetadata.TypeWithinSegment.END
							&& hasElapsed(advert, currentMetadata))
					{
						// Close down advert as it has out of sequence end metadata
						advert.isActive = false;

						boolean closeAdBreak = true;

						// Only close adBreak if there are no other active adverts
						for (final Advert adi : getCurrentAdBreak().adverts)
						{
							if (adi.isActive)
							{
								closeAdBreak = false;
								break;
							}
						}

						if (closeAdBreak)
						{
							endAdBreak();
						}
					}
				}
			}
		}
	}

	@Override
	public final synchronized void onPlaybackStart(final long playhead)
	{
		if (!playing)
		{
			if (state == SessionState.INITIALISED)
			{
				markPlaybackStarted();

				// Start analytic polling
				analyticPoller.startScheduling(true);
			}
			else
			{
				Constant.callerLocation();
				YoLog.logMessage("Reporting START when session is not initialised");
			}
		}
		else
		{
			Constant.callerLocation();
			YoLog.logMessage("Reporting START when start has already been reported");
		}
	}

	@Override
	public final void onReady()
	{
		super.onReady();

		// Request an immediate analytic poll if not yet playing
		if (!playing)
		{
			analyticPoller.requestPoll();
		}
	}

	@Override
	public final synchronized void onResume()
	{
		// If we're not playing or buffering, start or restart any watchdogs
		if (!playing && !buffering)
		{
			if (getCurrentAdvert() != null)
			{
				// Playing out and have lost the watchdog, so set it
				scheduleAdvertEndWatchdog(null);
			}
			else if (getCurrentAdBreak() != null)
			{
				// No advert playing - just adbreak
				scheduleBreakEndWatchdog(advertEndTimeoutMs);
			}
		}
		super.onResume();
	}

	@Override
	public final synchronized void onPause()
	{
		super.onPause();
		cancelWatchdog();
	}

	@Override
	public final synchronized void onContinue()
	{
		// onStall cancels the watchdog, so it must be restarted when buffering ends.
		if (buffering)
		{
			// Restart the advert or break watchdog when buffering ends
			if (getCurrentAdvert() != null)
			{
				scheduleAdvertEndWatchdog(null);
			}
			else if (getCurrentAdBreak() != null)
			{
				scheduleBreakEndWatchdog(advertEndTimeoutMs);
			}
		}

		super.onContinue();
	}

	@Override
	public final synchronized void onStall()
	{
		super.onStall();
		cancelWatchdog();
	}

	@Override
	public final synchronized void onStop()
	{
		super.onStop();
		// The poller may not have been created
		if (analyticPoller != null)
		{
			analyticPoller.stopScheduling();
		}
	}

	public final synchronized void fireHistoricalBeacons()
	{
		final AdBreak adBreak = getCurrentAdBreak();

		if (adBreak != null)
		{
			// Fire beacons for historical metadata
			for (final TimedMetadata metaData : historicalMetadata)
			{
				final String advertId = metaData.label;
				Advert advert = null;

				for (final Advert adi : adBreak.adverts)
				{
					if (adi.advertId.equals(advertId))
					{
						advert = adi;
						break;
					}
				}

				if (advert != null)
				{
					Constant.callerLocation();
					YoLog.logLevel(8, "Firing Beacons for historical advert: " + advertId);

					final ReportsManager.ReportingParams fireParams = new ReportsManager.ReportingParams(playhead, advert.startTime,
							advert.linearCreative.assetUri, advert.attributes);

					// Offsets are collected and removed after the loop, because removing entries
					// while iterating entrySet would fail.
					final List<Integer> tmpOffset = new ArrayList<>();

					// Iterate through the trackingSchedule elements
					for (final Map.Entry<Integer, String> event : ((Map<Integer, String>) advert.progressEvents).entrySet())
					{
						tmpOffset.add(event.getKey());

						final TrackingReport trackingReport = advert.linearCreative.takeTrackingReport(event.getValue());

						if (trackingReport != null)
						{
							Constant.callerLocation();
							YoLog.logLevel(8, "Firing Beacons(s) for event: " + event.getValue());
							reportsManager.queueReport(trackingReport, fireParams);
						}
					}

					// Remove from tracking schedule.
					for (final Integer offset : tmpOffset)
					{
						advert.progressEvents.remove(offset);
					}
				}
			}
		}

		// Don't do this twice
		historicalMetadata.clear();
	}

	/**
	 * Start an {@link AdBreak} expiration watchdog.
	 *
	 * @param milliseconds specifying the timeout period.
	 */
	public final synchronized void scheduleBreakEndWatchdog(final int milliseconds)
	{
		cancelWatchdog();

		// Set scheduled task for this advert
		if (scheduler != null)
		{
			watchdogTimer = scheduler.schedule(new MetadataWatchdog(true), milliseconds, TimeUnit.MILLISECONDS);
			Constant.callerLocation();
			YoLog.logLevel(16, "Scheduled adbreak end watchdog timer: " + milliseconds + "ms");
		}
	}

	/**
	 * Start an {@link Advert} end-chunk expiration watchdog.
	 *
	 * @param lastSeen the latest metadata received for the advert, or null
	 */
	public final synchronized void scheduleAdvertEndWatchdog(final TimedMetadata lastSeen)
	{
		cancelWatchdog();

		if (scheduler != null)
		{
			int milliseconds;
			if (lastSeen != null && lastSeen.segmentType == TimedMetadata.TypeWithinSegment.END)
			{
				// Advert end metadata was just seen
				milliseconds = advertEndTimeoutMs;
			}
			else
			{
				// No end metadata seen (or the caller did not supply metadata) so schedule a timeout with a lower bound
				final int averageTimeout = (seekTolerance + 1000) >> 1;
				milliseconds = Math.max(averageTimeout, 2500);
			}

			watchdogTimer = scheduler.schedule(
					new MetadataWatchdog(false), milliseconds, TimeUnit.MILLISECONDS);
			Constant.callerLocation();
			YoLog.logLevel(16, "Scheduled advert end watchdog timer: " + milliseconds + "ms");
		}
	}
}
