/*
 * Runs a DVR-live session by extending the seekable session. Playback events start and stop two
 * pollers: START starts playlist polling, pausing while playing starts analytics polling, resuming
 * stops it, and stop halts both. The stream's program-date-time window is kept as offsets from the
 * first window start seen, and linear breaks that end before that window's start are removed.
 * Seek-like events set postSeekPending before the base handling, and playhead updates run
 * handleHeartbeat before the base stores the value.
 */
package com.velnodex.admanagement;

import com.velnodex.admanagement.internal.AnalyticPayload;
import com.velnodex.admanagement.internal.UrlPoller;
import com.velnodex.admanagement.util.YoLog;

public final class SessionDVRLive extends SessionSeekable {

    public static final int UNSET_FLAG;

    static {
        UNSET_FLAG = 0;
    }

    public UrlPoller playlistPoller;
    public UrlPoller analyticsPoller;
    public String playlistUrl;

    public long duration;
    /**
     * -1 until the first payload with both bounds; after that it holds the first start's getTime
     * value, which all offsets are measured from.
     */
    public long pdtStart = -1;
    /**
     * The window bounds from the last payload that changed them, both 0 before any change.
     */
    public long lastStartOffset;
    public long lastEndOffset;

    // ------------------------------------------------------------------------
    @Override
    public final PlaybackMode getPlaybackMode() {
        return PlaybackMode.DVRLIVE;
    }

    // ------------------------------------------------------------------------
    // PlaybackEventHandler instance methods

    @Override
    public final void onPlayerEvent(final PlayerEvent event, final long playhead) {
        // Only seek, advert skip and advert rewind set postSeekPending, and it is set before the
        // base class handles the event.
        if (event == PlayerEvent.SEEK || event == PlayerEvent.ADVERT_SKIP || event == PlayerEvent.ADVERT_REWIND) {
            postSeekPending = true;
        }
        super.onPlayerEvent(event, playhead);
    }

    @Override
    public final void updatePlayhead(long playhead) {
        // handleHeartbeat sees the new playhead while the playhead field still holds the previous
        // value, because the base update runs afterwards.
        handleHeartbeat(playhead);
        super.updatePlayhead(playhead);
    }

    @Override
    public final synchronized void shutdown() {
    	// The pollers are shut down and nulled after the base shutdown, so the null checks in
    	// onStop, onPause, onResume, onPlaybackStart and onReady skip them afterwards.
    	super.shutdown();
        if (playlistPoller != null) {
            playlistPoller.shutdown();
            playlistPoller = null;
        }
        if (analyticsPoller != null) {
            analyticsPoller.shutdown();
            analyticsPoller = null;
        }
        Constant.callerLocation();
        YoLog.logLevel(2, "resources released");
    }

    // ---------------------------------------------------------------
    public SessionDVRLive(SessionProperties props) {
        super(props);
    }

    /**
     * Returns true only when the window moved. With a first start T and end T+120000, the offsets
     * are 0 and 120000; a next payload of T+6000 to T+126000 gives 6000 and 126000, both with a
     * duration of 120000. Since the stored offsets start at 0, a first window with equal start and
     * end returns false.
     */
    public final boolean updateProgramDateTime(AnalyticPayload polledPayload) {
        if (polledPayload.pdtStart == null || polledPayload.pdtEnd == null) {
            Constant.callerLocation();
        	YoLog.logMessage("PDT start/end value(s) invalid or missing");
            return false;
        }
        final long pdtStart = polledPayload.pdtStart.getTime();
        final long pdtEnd = polledPayload.pdtEnd.getTime();
        if (this.pdtStart == -1) {
            this.pdtStart = pdtStart;
        }
        long startOffset = pdtStart - this.pdtStart;
        long endOffset = pdtEnd - this.pdtStart;
        if (startOffset == lastStartOffset && endOffset == lastEndOffset) {
            return false;
        }
        lastStartOffset = startOffset;
        lastEndOffset = endOffset;
        duration = endOffset - startOffset;
        return true;
    }

    public final void removeExpiredAdBreaks() {
        // The cutoff is the window start offset once program-date-time is known, else the
        // playhead; a break from 30000 lasting 30000 ends at 60000 and is removed when the cutoff
        // is 60000.
        long endOffset = (pdtStart == -1 ? playhead : lastStartOffset);
        AdBreak current = getAdBreakAt(playhead);
        // Walking backwards keeps removal by index from skipping the next break.
        for (int i = linearBreaks.size() - 1; i >= 0; --i) {
            AdBreak adBreak = linearBreaks.get(i);
            if (adBreak.startPosition + adBreak.duration <= endOffset) {
                Constant.callerLocation();
                YoLog.logLevel(2, "Removing adbreak, start:" + adBreak.startPosition + ", duration:" + adBreak.duration);
                // Removing the break that holds the playhead first deactivates its advert at the
                // playhead and then closes the advert and the break.
                if (adBreak == current) {
                    Constant.callerLocation();
                    YoLog.logLevel(2, "Removing the current adbreak");
                    Advert advert = current.advertAt((int) playhead);
                    if (advert != null) {
                        advert.isActive = false;
                    }
                    endAdvert();
                    closeAdBreak();
                }
                linearBreaks.remove(i);
            }
        }
    }

    // ------------------------------------------------------------------------
    // Lifecycle event methods

    @Override
    public final synchronized void onStop() {
        // The pollers are only stopped, not released, so a later start or pause can schedule them
        // again.
        super.onStop();
        if (playlistPoller != null) {
            playlistPoller.stopScheduling();
        }
        if (analyticsPoller != null) {
            analyticsPoller.stopScheduling();
        }
    }

    @Override
    public final synchronized void onPause() {
        // Checked before the base pause clears playing, so analytics polling starts only on a real
        // change from playing to paused in an initialised session.
        if (playing && analyticsPoller != null && state == SessionState.INITIALISED) {
            analyticsPoller.startScheduling(true);
        }
        super.onPause();
    }

    @Override
    public final synchronized void onPlaybackStart(long playhead) {
        // The base start and playlist polling run only for a first START in an INITIALISED
        // session; other cases only log.
        if (playing) {
            Constant.callerLocation();
            YoLog.logMessage("Reporting START when start has already been reported");
        }
        else if (state != SessionState.INITIALISED) {
            Constant.callerLocation();
            YoLog.logMessage("Reporting START when session is not initialised");
        }
        else {
            super.onPlaybackStart(playhead);
            if (playlistPoller != null) {
                playlistPoller.startScheduling(true);
            }
        }
    }

    @Override
    public final void onReady() {
        // The base onReady may return early, but that does not stop the poll request below, so
        // READY before playback still polls even when the session is not INITIALISED.
        super.onReady();
        if (!playing) {
            // Before playback starts, READY asks for one playlist poll when the poller is set.
            final UrlPoller poller = playlistPoller;
            if (poller != null) {
                poller.requestPoll();
            }
        }
    }

    @Override
    public final synchronized void onResume() {
        // Checked before the base resume sets playing, so analytics polling stops only on a change
        // from paused to playing.
        if (!playing && analyticsPoller != null) {
            analyticsPoller.stopScheduling();
        }
        super.onResume();
    }

}
