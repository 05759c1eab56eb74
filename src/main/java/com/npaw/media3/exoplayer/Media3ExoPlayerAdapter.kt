/*
 * Bridges a Media3 ExoPlayer to the analytics PlayerAdapter. It registers itself as both
 * Player.Listener and AnalyticsListener, turns player callbacks into the base adapter's fire*
 * events (start, join, pause, resume, buffer, seek, stop, error), and answers the base's queries
 * (playhead, bitrate, codecs and so on) by reading the player through its application looper. Join
 * is detected in two ways: when the player reaches STATE_READY, or by a polling timer that watches
 * the playhead move forward after each start or position discontinuity. While videoAdapter flags
 * an ad break, error, pause, resume and buffer events go to its adAdapter instead. Per-view
 * counters and codecs gathered from analytics callbacks are cleared by reset() after every stop,
 * and an optional legacy mode suppresses the next buffer event for a short period.
 */
package com.npaw.media3.exoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaCodec
import android.media.MediaDrm
import android.os.Build
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaLibraryInfo
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.npaw.analytics.video.player.PlayerAdapter
import com.npaw.analytics.video.player.PlayerInfo
import com.npaw.core.util.StringUtil
import com.npaw.core.util.Timer
import com.npaw.core.util.thread.TaskUtil
import com.npaw.shared.extensions.Log
import com.npaw.shared.extensions.Logger
import org.json.JSONObject
import java.io.IOException
import java.util.TimerTask
import com.npaw.analytics.utils.Log as AnalyticsLog

/**
 * Adapter for one ExoPlayer instance. The constructor's init block attaches the listeners and the
 * join timer at once, so the instance starts reporting as soon as it is built. The context
 * parameter is not read by any code here.
 */
@OptIn(UnstableApi::class)
open class Media3ExoPlayerAdapter(context: Context?, player: ExoPlayer?) : PlayerAdapter<ExoPlayer>(player, null), PlayerInfo,
    Player.Listener, AnalyticsListener {

    /**
     * JOIN_TIME_INTERVAL is the tick interval handed to the join Timer.
     * SKIP_NEXT_BUFFER_TIMER_TIMEOUT is the delay, in milliseconds, passed to
     * java.util.Timer.schedule before a pending buffer skip expires.
     */
    companion object {
        private const val JOIN_TIME_INTERVAL = 20L
        private const val SKIP_NEXT_BUFFER_TIMER_TIMEOUT = 1000L
    }

    /**
     * Window index captured on each fireStart. onPositionDiscontinuity compares the player's
     * current index against it to tell that playback moved to another media item.
     */
    private var currentWindowIndex = 0

    /**
     * Playhead in seconds recorded by the join timer before the join is detected
     */
    private var startPlayhead: Double? = null

    /**
     * Running total of dropped video frames for the current view. It stays at -1 until the first
     * onDroppedVideoFrames report arrives, and reset() puts it back to -1.
     */
    private var droppedFrames = -1

    /**
     * Last bitrate estimate from onBandwidthEstimate. The bitrate getter falls back to it when no
     * format bitrate is known, and throughput uses it when no bandwidthMeter is set. reset() sets
     * it back to 0.
     */
    var bitrateEstimate: Long = 0L
        private set
    /**
     * Sum of totalBytesLoaded across every onBandwidthEstimate callback since the last reset().
     */
    var totalBytesAccumulated: Long = 0L
        private set
    /**
     * Codec strings from the latest video and audio input formats. When they are null, the
     * videoCodec and audioCodec getters fall back to the base class.
     */
    private var _videoCodec: String? = null
    private var _audioCodec: String? = null

    /**
     * Enable or disable auto start when media item transitions
     */
    var autoPlayOnTransition = false

    /**
     * Bandwidth meter
     */
    var bandwidthMeter: BandwidthMeter? = null

    /**
     * Polling timer that detects join by watching the playhead. It is recreated by initJoinTimer,
     * started by fireStart and by discontinuities, and stopped by joinAndStopTimer.
     */
    private var joinTimer: Timer? = null

    /**
     * Last content position in milliseconds read by the playhead getter. It is left unchanged
     * while an ad plays, so the getter keeps reporting the content position during the ad. Only
     * resetPlayhead zeroes it; reset() does not.
     */
    var lastPosition = 0L

    /**
     * When true, onPositionDiscontinuity does not stop the view for DISCONTINUITY_REASON_REMOVE.
     */
    var ignoreMediaItemRemovals = false
        set(value) {
            field = value
            // Switching the option off also clears any pending one-shot ignore, so a later removal
            // is handled normally.
            if (!value) ignoreNextMediaItemRemoval = value
        }

    /**
     * One-shot flag: while removals are not ignored globally, the next removal discontinuity
     * clears this flag instead of stopping the view.
     */
    private var ignoreNextMediaItemRemoval = false

    /**
     * Set by legacySkipNextBufferInsideTimePeriod. stateChangedBuffering reads it to replace one
     * buffer-begin event, then clears it on every buffering state, whether or not the flag was
     * used.
     */
    private var skipNextBuffer = false

    /**
     * Gate for the whole legacy skip-buffer path. Without it, skipBufferDueToAudio,
     * skipBufferDueToDiscontinuity and legacySkipNextBufferInsideTimePeriod all return at once.
     */
    private var legacyBufferBehaviour = false

    /**
     * When true, each skip records its reason in lastRelevantEvent, and stateChangedBuffering
     * fires that name as an event in place of the skipped buffer-begin.
     */
    private var fireRelatedEventBufferBehaviour = false

    /**
     * Name of the event to fire instead of a skipped buffer-begin. It is consumed by
     * stateChangedBuffering and cleared when the skip timer expires.
     */
    private var lastRelevantEvent: String? = null

    /**
     * Set by onPlayerError so that the next STATE_IDLE does not fire a stop. stateChangedIdle
     * clears it after one use.
     */
    private var skipStateChangedIdle = false

    /**
     * Timer that expires a pending buffer skip. Any previous timer is cancelled before a new one
     * is created, so at most one is referenced here at a time.
     */
    private var skipNextBufferTimer: java.util.Timer? = null

    /**
     * Resolved through the analytics Log extension on each access, not stored.
     */
    private val log: Logger
        get() = with(AnalyticsLog) { Log.analytics }

    /**
     * Runs during construction, before any subclass property initializers. Overrides of
     * addListenersToPlayer therefore run before a subclass's own fields are set.
     */
    init {
        registerListeners()
    }

    override val adResource: String?
        get() = resource

    /**
     * Reads Media3's VERSION field by reflection. If the field is missing or is not a String, the
     * suffix falls back to "1.0.0".
     */
    override val playerVersion: String?
        get() = "Media3ExoPlayer-${kotlin.runCatching {
            MediaLibraryInfo::class.java.getField("VERSION")[null] as String
        }.getOrDefault("1.0.0")}"

    override val playerName: String?
        get() = "Media3ExoPlayer"

    override val adapterVersion: String
        get() = "7.2.34"

    /**
     * Live content always reports -1.0. Otherwise the player's position is read through
     * TaskUtil.runSyncIn on its application looper, as ExoPlayer must be accessed from that
     * thread. For example, a currentPosition of 12500 ms returns 12.5. During an ad the cached
     * lastPosition is returned unchanged.
     */
    override val playhead: Double?
        get() {
            if (videoAdapter?.isLive == true) {
                return -1.0
            }
            TaskUtil.runSyncIn(player?.applicationLooper) {
                if (!isExoPlayerPlayingAd) {
                    player?.let { lastPosition = it.currentPosition }
                }
            }
            return lastPosition / 1000.0
        }

    /**
     * The player's duration in milliseconds is converted to seconds, so 90000 returns 90.0.
     * C.TIME_UNSET, or no player at all, defers to the base class's duration.
     */
    override val duration: Double?
        get() {
            val duration = player?.let { exoPlayer ->
                TaskUtil.runSyncIn(exoPlayer.applicationLooper) { exoPlayer.duration }
            }
            return if (duration != null && duration != C.TIME_UNSET) duration / 1000.0 else super.duration
        }

    /**
     * Checks three sources in order: the video format's bitrate when it is not Format.NO_VALUE;
     * then, for audio-only content, the audio format's bitrate; then the last bandwidth estimate.
     * Video content with no known bitrate goes straight to the estimate.
     */
    override val bitrate: Long
        get() {
            val format = TaskUtil.runSyncIn(player?.applicationLooper) { player?.videoFormat }
            return if (format != null && format.bitrate != Format.NO_VALUE) {
                format.bitrate.toLong()
            } else {
                var audioBitrate: Long? = null
                if (isOnlyAudio()) {
                    audioBitrate = TaskUtil.runSyncIn(player?.applicationLooper) {
                        player?.audioFormat?.bitrate?.toLong()
                    }
                }
                audioBitrate ?: bitrateEstimate
            }
        }

    /**
     * Reported only when bitrate is positive, otherwise -1. A configured bandwidthMeter takes
     * priority over the estimate from onBandwidthEstimate.
     */
    override val throughput: Long
        get() {
            return if (bitrate > 0) {
                bandwidthMeter?.bitrateEstimate ?: bitrateEstimate
            } else -1
        }

    /**
     * Null unless the base adapter reports live. For live content it returns the player's
     * currentLiveOffset as-is, without the division by 1000 applied to playhead.
     */
    override val latency: Double?
        get() = player?.let { exoPlayer ->
            exoPlayer.takeIf { videoAdapter?.isLive == true }?.let {
                TaskUtil.runSyncIn(it.applicationLooper) { it.currentLiveOffset.toDouble() }
            }
        }

    override val title: String?
        get() = TaskUtil.runSyncIn(player?.applicationLooper) {
            player?.currentMediaItem?.mediaMetadata?.title?.toString()
        }

    /**
     * Built from the current video format's width, height and bitrate. It is null when no video
     * format is selected, for example on audio-only streams.
     */
    override val rendition: String?
        @SuppressLint("UnsafeOptInUsageError")
        get() = TaskUtil.runSyncIn(player?.applicationLooper) {
            player?.videoFormat?.let { StringUtil.rendition(it.width, it.height, it.bitrate) }
        }

    /**
     * Both codecs come from the analytics input-format callbacks, so they stay null, and defer to
     * the base class, until the first format of each type arrives or after reset().
     */
    override val videoCodec: String? get() = _videoCodec ?: super.videoCodec
    override val audioCodec: String? get() = _audioCodec ?: super.audioCodec

    /**
     * URI of the current media item's local configuration. It is null when there is no player, no
     * current item, or an item without a local configuration.
     */
    override val resource: String?
        get() = player?.let { exoPlayer ->
            TaskUtil.runSyncIn(exoPlayer.applicationLooper) {
                exoPlayer.currentMediaItem?.localConfiguration?.uri?.toString()
            }
        }

    override val framesPerSecond: Double?
        @SuppressLint("UnsafeOptInUsageError")
        get() = player?.let { exoPlayer ->
            TaskUtil.runSyncIn(exoPlayer.applicationLooper) {
                exoPlayer.videoFormat?.frameRate?.toDouble()
            }
        }

    /**
     * Defaults to false when there is no player.
     */
    override val isLive: Boolean
        @SuppressLint("UnsafeOptInUsageError")
        get() = player?.let { exoPlayer ->
            TaskUtil.runSyncIn(exoPlayer.applicationLooper) {
                exoPlayer.isCurrentMediaItemLive
            }
        } ?: false

    /**
     * Returns -1 until frames have been reported for the current view.
     */
    override fun getDroppedFrames(): Int? = droppedFrames

    /**
     * Only the cached position is cleared; the next playhead read refreshes it from the player
     * unless an ad is playing.
     */
    override fun resetPlayhead() {
        lastPosition = 0L
    }

    // region Listeners

    open fun addListenersToPlayer() {
        // Both listener interfaces are implemented by this class, so the same instance is added to
        // the player twice: once as Player.Listener and once as AnalyticsListener.
        TaskUtil.runSyncIn(player?.applicationLooper) {
            player?.addListener(this)
            player?.addAnalyticsListener(this)
        }
    }

    open fun removeListenersFromPlayer() {
        TaskUtil.runSyncIn(player?.applicationLooper) {
            player?.removeListener(this)
            player?.removeAnalyticsListener(this)
        }
    }

    /**
     * Order matters: the base registers first, then the player listeners are attached, and the
     * join timer is created last. The method is final and is called from init.
     */
    final override fun registerListeners() {
        super.registerListeners()
        addListenersToPlayer()
        initJoinTimer()
    }

    /**
     * Reverses registerListeners: player listeners are detached and the join timer destroyed
     * before the base unregisters, so no timer tick or callback reaches a base that has already
     * unregistered.
     */
    override fun unregisterListeners() {
        removeListenersFromPlayer()
        joinTimer?.destroy()
        joinTimer = null
        super.unregisterListeners()
    }

    // endregion

    /**
     * Initialize the join timer
     */
    private fun initJoinTimer() {
        // Destroys any earlier timer before replacing it, so repeated registration never leaves
        // two timers polling.
        joinTimer?.destroy()
        joinTimer = Timer(object : Timer.TimerEventListener {

            // Runs on each tick. The first tick after a start only stores the playhead; later
            // ticks join once the playhead passes that value. For example, start 3.0 followed by a
            // read of 3.02 joins. Live content always reads -1.0, so it never advances and instead
            // joins once the player is STATE_READY. Nothing happens while an ad break is flagged.
            fun onJoin() {
                if (videoAdapter?.flagsState?.isAdBreakStarted == true) return

                // The first tick only records the starting playhead
                if (startPlayhead == null) {
                    startPlayhead = playhead
                    return
                }

                startPlayhead?.let { start ->
                    playhead?.takeIf { it > start }?.let { joinAndStopTimer() }
                    if (isLive && player?.playbackState == Player.STATE_READY) {
                        joinAndStopTimer()
                    }
                }
            }

            // Each tick is moved onto the player's application looper, because onJoin reads
            // playhead, isLive and playbackState.
            override fun onTimerEvent(delta: Long) {
                TaskUtil.runSyncIn(player?.applicationLooper) { onJoin() }
            }
        }, JOIN_TIME_INTERVAL)
    }

    /**
     * Skip next buffer event inside a period of time
     *
     * @param period time period in millis
     */
    fun legacySkipNextBufferInsideTimePeriod(period: Long = SKIP_NEXT_BUFFER_TIMER_TIMEOUT) {
        // Does nothing unless enableLegacyBufferBehaviour has been called.
        if (!legacyBufferBehaviour) return

        // Cancelling the earlier timer restarts the window, so repeated calls extend the skip
        // instead of letting an older timer clear the flag early.
        skipNextBufferTimer?.let {
            it.cancel()
            skipNextBufferTimer = null
        }

        skipNextBuffer = true
        log.debug("Skip Next Buffer inside TimePeriod: $period")

        // The timer thread is created as non-daemon. Its task cancels the timer after firing,
        // which ends that thread.
        val timer = java.util.Timer("skipNextBufferPeriodTask", false)
        skipNextBufferTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                // When the period elapses without a buffering state, both the skip and its pending
                // reason are dropped, so a later buffer-begin fires normally.
                skipNextBuffer = false
                lastRelevantEvent = null
                skipNextBufferTimer?.cancel()
            }
        }, period)
    }

    /**
     * Turns on the legacy skip path for the lifetime of this adapter. fireRelatedEvent chooses
     * whether a skipped buffer-begin is replaced by a named event or simply dropped.
     */
    fun enableLegacyBufferBehaviour(fireRelatedEvent: Boolean = false) {
        legacyBufferBehaviour = true
        fireRelatedEventBufferBehaviour = fireRelatedEvent
    }

    /**
     * Skips the next buffer event after an audio renderer is enabled
     */
    private fun skipBufferDueToAudio() {
        // Triggered from onEvents when audio is enabled after join; it arms a skip for the default
        // 1000 ms window.
        if (!legacyBufferBehaviour) return

        legacySkipNextBufferInsideTimePeriod()
        if (fireRelatedEventBufferBehaviour) lastRelevantEvent = "skipBufferDueToAudio"
    }

    /**
     * Same as skipBufferDueToAudio, but triggered by an automatic transition during an ad break,
     * with its own event name.
     */
    private fun skipBufferDueToDiscontinuity() {
        if (!legacyBufferBehaviour) return

        legacySkipNextBufferInsideTimePeriod()
        if (fireRelatedEventBufferBehaviour) lastRelevantEvent = "skipBufferDueToDiscontinuity"
    }

    /**
     * Stops the view when the current media item changes or is removed,
     * unless custom ad management is enabled.
     */
    private fun onDiscontinuityStop() {
        // With custom ad management the stop is left to whoever manages the ads.
        if (isCustomAdManagementEnabled)
            return

        // The stop carries playhead "-1" instead of the current position, because by now the
        // player already points at the new or removed item.
        fireStop(mutableMapOf("playhead" to "-1"))
    }

    /**
     * Clears the per-view values so the next view starts fresh. lastPosition and
     * currentWindowIndex are kept; fireStart and the playhead getter refresh them.
     */
    private fun reset() {
        this.startPlayhead = null
        this.droppedFrames = -1
        this.totalBytesAccumulated = 0L
        this.bitrateEstimate = 0L

        this._videoCodec = null
        this._audioCodec = null
    }

    /**
     * Scans every format in every track group by container MIME type. It returns true only when
     * some format contains "audio" and none contains "video". For example, groups with only
     * "audio/mp4" give true, and adding one "video/mp4" gives false. Formats with a null MIME type
     * are ignored, and a missing player or track list gives false.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Suppress("deprecation")
    fun isOnlyAudio(): Boolean {
        return TaskUtil.runSyncIn(player?.applicationLooper) {
            player?.currentTrackGroups?.let {
                var audio = false
                var video = false
                for (i in 0 until it.length) {
                    val group = it[i]

                    for (j in 0 until group.length) {
                        val mimeType = group.getFormat(j).containerMimeType
                        if (mimeType?.contains("video") == true) {
                            video = true
                        } else if (mimeType?.contains("audio") == true) {
                            audio = true
                        }
                    }
                }
                audio && !video
            } ?: false
        } ?: false
    }

    /**
     * Called when [Player.STATE_BUFFERING] is reached.
     */
    open fun stateChangedBuffering() {
        // Three cases. A loading player with no ad and no started view fires start. An ad, or a
        // started view, fires buffer-begin unless a legacy skip is armed, in which case the
        // recorded reason, if any, is fired instead. A view that is neither started nor loading
        // fires nothing.
        TaskUtil.runSyncIn(player?.applicationLooper) {
            if (player?.isLoading == true && !isExoPlayerPlayingAd && !flagsState.isStarted) {
                fireStart()
            } else if (isExoPlayerPlayingAd || !isExoPlayerPlayingAd && flagsState.isStarted) {
                if (!skipNextBuffer) {
                    fireBufferBegin()
                } else lastRelevantEvent?.let {
                    fireEvent(it)
                    lastRelevantEvent = null
                }
            }

            // The skip is one-shot: it is cleared on every buffering state, even when the first
            // branch fired start.
            skipNextBuffer = false
        }
    }

    /**
     * Called when [Player.STATE_READY] is reached.
     */
    private fun stateChangedReady() {
        // Join comes first, then seek end and buffer end, so a ready state after a seek or stall
        // closes those periods after the view is joined.
        fireJoin()
        this.fireSeekEnd()
        fireBufferEnd()
    }

    /**
     * Called when [Player.STATE_IDLE] is reached.
     */
    open fun stateChangedIdle() {
        // An idle state right after a player error fires no stop, and neither does any idle state
        // under custom ad management.
        if (skipStateChangedIdle.not() && isCustomAdManagementEnabled.not())
            fireStop()

        skipStateChangedIdle = false
    }

    /**
     * Adds the request URI, the response message when present, and the HTTP status code to the
     * metadata. The report is always fatal.
     */
    private fun invalidResponseCodeException(
        classError: String?, errorMessage: String,
        errorCodeMetadata: JSONObject?,
        specificException: HttpDataSource.InvalidResponseCodeException
    ) {
        errorCodeMetadata?.put("dataSpec.uri", specificException.dataSpec.uri)
        specificException.responseMessage?.let {
            errorCodeMetadata?.put("responseMessage", it)
        }
        errorCodeMetadata?.put("responseCode", specificException.responseCode)

        fireFatalError(classError, errorMessage, errorCodeMetadata.toString())
    }

    /**
     * Records the request URI and whether the failure happened on open, read or close.
     */
    private fun httpDataSourceException(
        classError: String?, errorMessage: String,
        errorCodeMetadata: JSONObject?,
        specificException: HttpDataSource.HttpDataSourceException
    ) {
        errorCodeMetadata?.put("dataSpec.uri", specificException.dataSpec.uri)
        when (specificException.type) {
            HttpDataSource.HttpDataSourceException.TYPE_OPEN -> {
                errorCodeMetadata?.put("HttpDataSourceException.type", "OPEN")
                fireFatalError(classError, errorMessage, errorCodeMetadata.toString())
            }

            HttpDataSource.HttpDataSourceException.TYPE_READ -> {
                errorCodeMetadata?.put("HttpDataSourceException.type", "READ")
                fireFatalError(classError, errorMessage, errorCodeMetadata.toString())
            }

            HttpDataSource.HttpDataSourceException.TYPE_CLOSE -> {
                errorCodeMetadata?.put("HttpDataSourceException.type", "CLOSE")
                fireFatalError(classError, errorMessage, errorCodeMetadata.toString())
            }
        }
    }

    /**
     * Adds the URI of the media whose container format could not be recognized.
     */
    private fun unrecognizedInputFormatException(
        classError: String?, errorMessage: String,
        errorCodeMetadata: JSONObject?,
        specificException: UnrecognizedInputFormatException
    ) {
        errorCodeMetadata?.put("uri", specificException.uri)
        fireFatalError(classError, errorMessage, errorCodeMetadata.toString())
    }

    /**
     * Adds codec and diagnostic details only when present, while the MIME type and the
     * secure-decoder flag are always added.
     */
    private fun mediaCodecRendererDecoderInitializationException(
        classError: String?, errorMessage: String,
        errorCodeMetadata: JSONObject?,
        mediaCodecRendererDecoderInitializationException: MediaCodecRenderer.DecoderInitializationException
    ) {
        mediaCodecRendererDecoderInitializationException.run {
            if (codecInfo != null)
                errorCodeMetadata?.put("codecInfo", codecInfo)

            if (diagnosticInfo != null)
                errorCodeMetadata?.put("diagnosticInfo", diagnosticInfo)

            errorCodeMetadata?.put("mimeType", mimeType)
            errorCodeMetadata?.put("secureDecoderRequired", secureDecoderRequired)
        }

        fireFatalError(classError, errorMessage, errorCodeMetadata.toString())
    }

    /**
     * Adds the codec and diagnostic details of a decoder failure when they are present.
     */
    private fun mediaCodecDecoderException(
        classError: String?, errorMessage: String,
        errorCodeMetadata: JSONObject?,
        mediaCodecDecoderException: MediaCodecDecoderException
    ) {
        mediaCodecDecoderException.run {
            if (codecInfo != null)
                errorCodeMetadata?.put("codecInfo", codecInfo)

            if (diagnosticInfo != null)
                errorCodeMetadata?.put("diagnosticInfo", diagnosticInfo)
        }

        fireFatalError(classError, errorMessage, errorCodeMetadata.toString())
    }

    /**
     * The message is rebuilt from the crypto error code: the name of the first MediaDrmErrorCodes
     * entry with that code, followed by the number. When no entry matches, the name part is
     * "null".
     */
    private fun mediaCodecCryptoException(
        classError: String?, errorMessage: String,
        errorCodeMetadata: JSONObject?,
        specificException: MediaCodec.CryptoException
    ) {
        specificException.run {
            val drmErrorCode = enumValues<MediaDrmErrorCodes>().firstOrNull {
                it.errorCode == errorCode
            }?.name
            val detailMsg = "$drmErrorCode ($errorCode)"

            // Only for insufficient output protection, a Widevine MediaDrm is opened to read the
            // device's HDCP level for the metadata.
            if (errorCode == MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION) {
                try {
                    val drm = MediaDrm(C.WIDEVINE_UUID)
                    // Before Android P the level is only available as the "hdcpLevel" property
                    // string, which is mapped to an enum entry. From P onward connectedHdcpLevel
                    // returns an Int, or 0 if the call throws.
                    val hdcpLevel: Any = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        when (drm.getPropertyString("hdcpLevel")) {
                            "HDCP-1.x" -> HDCPLevelCodes.HDCP_V1
                            "HDCP-2" -> HDCPLevelCodes.HDCP_V2
                            "HDCP-2.0" -> HDCPLevelCodes.HDCP_V2
                            "HDCP-2.1" -> HDCPLevelCodes.HDCP_V2_1
                            "HDCP-2.2" -> HDCPLevelCodes.HDCP_V2_2
                            "HDCP-2.3" -> HDCPLevelCodes.HDCP_V2_3
                            "Unprotected" -> HDCPLevelCodes.HDCP_NONE
                            "Disconnected" -> HDCPLevelCodes.HDCP_NO_DIGITAL_OUTPUT
                            else -> HDCPLevelCodes.HDCP_LEVEL_UNKNOWN
                        }
                    } else {
                        kotlin.runCatching { drm.connectedHdcpLevel }.getOrDefault(0)
                    }

                    drm.release()

                    // Matches either form of the level. If nothing matches, no hdcpLevel key is
                    // added.
                    enumValues<HDCPLevelCodes>().firstOrNull {
                        // The older branch yields the enum itself; the newer one yields an Int.
                        it == hdcpLevel || (hdcpLevel is Int && it.level == hdcpLevel)
                    }?.run {
                        errorCodeMetadata?.put("hdcpLevel", this.name)
                    }
                } catch (e: Exception) {
                }
            }

            // Any exception in the HDCP lookup is swallowed above, so the error is still reported,
            // only without hdcpLevel.
            fireFatalError(classError, detailMsg, errorCodeMetadata.toString())
        }
    }

    /**
     * The message is the error code name followed by the timeout operation value, in place of the
     * numeric error code used for other errors.
     */
    private fun exoTimeoutException(
        classError: String?, errorCodeName: String,
        errorCodeMetadata: JSONObject?,
        specificException: ExoTimeoutException
    ) {
        fireFatalError(
            classError, "$errorCodeName (${specificException.timeoutOperation})",
            errorCodeMetadata.toString()
        )
    }

    // region Event Listeners

    @SuppressLint("UnsafeOptInUsageError")
    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
    }

    /**
     * Audio enabled before join does not arm a skip; only an enable after join, such as a track
     * switch, does.
     */
    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
        // Fired when an audio renderer is enabled
        if (events.contains(AnalyticsListener.EVENT_AUDIO_ENABLED) && flagsState.isJoined) {
            log.debug("onEvents: EVENT_AUDIO_ENABLED")

            skipBufferDueToAudio()
        }
    }

    override fun onVideoSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        videoSize: VideoSize
    ) {
    }

    override fun onSurfaceSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        width: Int,
        height: Int
    ) {
    }

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {}

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {}

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {}

    override fun onEvents(player: Player, events: Player.Events) { }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Fired when the player starts or stops playing.
    }

    /**
     * Fired when the timeline changes
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {

    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    /**
     * Only fires start when autoPlayOnTransition is enabled; otherwise the next item's start is
     * left to the state and discontinuity callbacks.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        if (autoPlayOnTransition) {
            fireStart()
        }
    }

    /**
     * A true value fires start and then resume, and a false value fires pause. The firePause and
     * fireResume overrides below may route these to the ad adapter during an ad break.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (playWhenReady) {
            fireStart()
            fireResume()
        } else {
            firePause()
        }

        log.debug("onPlayWhenReadyChanged: playWhenReady - $playWhenReady, reason - $reason")
    }

    /**
     * Dispatches each state to its handler; the returned name is only used for the debug log.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        val state = when (playbackState) {
            Player.STATE_IDLE -> {
                stateChangedIdle()
                "STATE_IDLE"
            }

            Player.STATE_BUFFERING -> {
                stateChangedBuffering()
                "STATE_BUFFERING"
            }

            Player.STATE_READY -> {
                stateChangedReady()
                "STATE_READY"
            }

            // Reaching the end while an ad plays fires nothing. Under custom ad management with
            // ads still pending, the stop waits for the ad break through fireStopAfterAdBreakStop.
            Player.STATE_ENDED -> {
                if (!isPlayingAd) {
                    if (isCustomAdManagementEnabled && !allAdsCompleted())
                    {
                        log.verbose("ad not playing... firing stop after ad break stop")
                        fireStopAfterAdBreakStop()
                    }
                    else
                        fireStop()
                } else {
                    log.verbose("playing ad... ignoring fire stop...")
                }
                "STATE_ENDED"
            }

            else -> {
                "UNKNOWN $playbackState"
            }
        }

        log.debug("onPlaybackStateChanged() $state")
    }

    @SuppressLint("UnsafeOptInUsageError", "SwitchIntDef")
    override fun onPlayerError(error: PlaybackException) {
        // tag is the cause's class name, or null without a cause. msg combines the error code name
        // and number, for example "ERROR_CODE_IO_BAD_HTTP_STATUS (2004)". The stack trace is cut
        // to 10,000 characters.
        val tag = error.cause?.javaClass?.name
        val codeList = error.errorCode.toString()
        val errorCodeName = error.errorCodeName
        val msg = "$errorCodeName ($codeList)"
        val metadata = JSONObject()
        metadata.put("error.message", error.message)
        metadata.put("error.trace", error.stackTraceToString().take(10_000))

        try {
            // The when takes the first matching branch. InvalidResponseCodeException is a subclass
            // of HttpDataSourceException, so its branch must come before the general HTTP branch
            // to reach the response-code helper.
            when (error.cause) {
                is HttpDataSource.InvalidResponseCodeException ->
                    invalidResponseCodeException(
                        tag, msg, metadata,
                        error.cause as HttpDataSource.InvalidResponseCodeException
                    )

                is HttpDataSource.HttpDataSourceException ->
                    httpDataSourceException(
                        tag, msg, metadata,
                        error.cause as HttpDataSource.HttpDataSourceException
                    )

                is UnrecognizedInputFormatException ->
                    unrecognizedInputFormatException(
                        tag, msg, metadata,
                        error.cause as UnrecognizedInputFormatException
                    )

                is BehindLiveWindowException -> {
                    // Falling behind the live window is reported through fireError rather than
                    // fireFatalError.
                    fireError(tag, msg, metadata.toString())
                }

                is MediaCodecRenderer.DecoderInitializationException ->
                    mediaCodecRendererDecoderInitializationException(
                        tag, msg, metadata,
                        error.cause as MediaCodecRenderer.DecoderInitializationException
                    )

                is MediaCodecDecoderException ->
                    mediaCodecDecoderException(
                        tag, msg, metadata,
                        error.cause as MediaCodecDecoderException
                    )

                is MediaCodec.CryptoException ->
                    mediaCodecCryptoException(
                        tag, msg, metadata,
                        error.cause as MediaCodec.CryptoException
                    )

                is ExoTimeoutException ->
                    exoTimeoutException(
                        tag, errorCodeName, metadata,
                        error.cause as ExoTimeoutException
                    )

                else -> {
                    fireFatalError(tag, msg, metadata.toString())
                }
            }
        } catch (e: Exception) {
            // If building the detailed metadata throws, the error is still reported as fatal, with
            // the message and trace gathered so far.
            fireFatalError(tag, msg, metadata.toString())
        }

        // Suppresses the stop from the next idle state, so the error does not also produce a stop
        // from stateChangedIdle.
        skipStateChangedIdle = true
        log.debug("onPlayerError: $error")
    }

    /**
     * Fired when the player position jumps
     */
    @SuppressLint("UnsafeOptInUsageError")
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // A changed window index means another media item is playing, so the current view is
        // stopped before a new one starts below.
        if (getCurrentWindowIndex() != currentWindowIndex) {
            onDiscontinuityStop()
        }
        // A removal stops the view unless removals are ignored globally or the one-shot ignore
        // flag is pending. The one-shot flag is consumed here.
        if (reason == Player.DISCONTINUITY_REASON_REMOVE && !ignoreMediaItemRemovals) {
            if (ignoreNextMediaItemRemoval) {
                ignoreNextMediaItemRemoval = false
            } else onDiscontinuityStop()
        }

        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            fireSeekBegin()
        }

        // An automatic transition while an ad break is flagged arms the legacy buffer skip.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            if (videoAdapter?.flagsState?.isAdBreakStarted == true) {
                skipBufferDueToDiscontinuity()
            }
        }

        // For every reason except removal, and only when no ad is playing, start is fired again
        // and the join timer restarted with a cleared startPlayhead. Join is then detected afresh
        // from the new position.
        if (reason != Player.DISCONTINUITY_REASON_REMOVE && isExoPlayerPlayingAd.not()) {
            fireStart()
            this.startPlayhead = null
            joinTimer?.start()
        }

        log.debug("onPositionDiscontinuity(): reason - $reason")
    }

    override fun onVolumeChanged(volume: Float) {

    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {

    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {

    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onDownstreamFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {

    }

    /**
     * format.codecs can be null, in which case the audioCodec getter defers to the base class.
     */
    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime, format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        this._audioCodec = format.codecs
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime, format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        this._videoCodec = format.codecs
    }

    /**
     * Accumulates across reports. For example, a first report of 5 turns -1 into 5, and a second
     * report of 3 makes 8.
     */
    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime, droppedFrames: Int,
        elapsedMs: Long
    ) {
        // droppedFrames starts at -1, which the first report replaces. The -1 is used as
        // an "unset" value and is restored by reset().
        this.droppedFrames = maxOf(this.droppedFrames, 0) + droppedFrames
    }

    /**
     * Bytes are summed across callbacks, while the bitrate estimate keeps only the newest value.
     */
    @SuppressLint("UnsafeOptInUsageError")
    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int,
        totalBytesLoaded: Long, bitrateEstimate: Long
    ) {
        totalBytesAccumulated += totalBytesLoaded
        this.bitrateEstimate = bitrateEstimate
    }

    override fun fireError(
        code: String?, msg: String?,
        errorMetadata: String?, exception: Exception?
    ) {
        // During an ad break the error goes only to the ad adapter, and the method returns without
        // reaching the content error path, even when adAdapter is null.
        log.verbose("[$adapterId - media3] fireError: isAdBreakStarted - ${videoAdapter?.flagsState?.isAdBreakStarted}, code: $code, msg: $msg")

        videoAdapter?.run {
            if (flagsState.isAdBreakStarted) {
                adAdapter?.fireError(code, msg, errorMetadata, exception)
                return
            }
        }
        super.fireError(code, msg, errorMetadata, exception)
    }

    /**
     * Same routing as the other fireError overload, for errors given as a parameter map.
     */
    override fun fireError(params: Map<String, String>?) {
        log.verbose("[$adapterId - media3] fireError: isAdBreakStarted - ${videoAdapter?.flagsState?.isAdBreakStarted}")

        videoAdapter?.run {
            if (flagsState.isAdBreakStarted) {
                adAdapter?.fireError(params)
                return
            }
        }
        super.fireError(params)
    }

    /**
     * Uses the deprecated currentWindowIndex. It returns null when there is no player.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Suppress("deprecation")
    open fun getCurrentWindowIndex(): Int? {
        return TaskUtil.runSyncIn(player?.applicationLooper) {
            player?.currentWindowIndex
        }
    }

    /**
     * The base adapter's isPlayingAd is checked first; the player is queried only when it is
     * false.
     */
    open val isExoPlayerPlayingAd: Boolean
        get() {
            if (isPlayingAd) return true
            return TaskUtil.runSyncIn(player?.applicationLooper) {
                player?.isPlayingAd
            } ?: false
        }

    @SuppressLint("UnsafeOptInUsageError")
    override fun getPlayRate(): Double? {
        return if (flags.isPaused.get())
            0.0
        else TaskUtil.runSyncIn(player?.applicationLooper) {
            player?.playbackParameters?.speed?.toDouble() ?: 1.0
        }
    }

    /**
     * Fires join if the view has started and has not joined yet, then stops the join timer.
     */
    private fun joinAndStopTimer() {
        // The timer stops in both branches, so a tick after a view is already joined, or one not
        // yet started, ends polling without firing a second join.
        if (flags.isStarted.get() && flags.isJoined.get().not()) {
            fireJoin()
            log.debug("Detected join time at playhead: $playhead")
            joinTimer?.stop()
        } else {
            joinTimer?.stop()
        }
    }

    /**
     * The pause goes to the ad adapter only when the content is already paused and an ad break is
     * flagged; all other pauses go to the base.
     */
    override fun firePause(params: Map<String, String>?) {
        if (flags.isPaused.get() &&
            videoAdapter?.flagsState?.isAdBreakStarted == true) {
                videoAdapter?.adAdapter?.firePause(params)
            }

        else super.firePause(params)
    }

    override fun fireResume(params: Map<String, String>?) {
        // Resume goes to the ad adapter only when an ad break is flagged and the ad adapter itself
        // is paused. Otherwise the base receives it.
        videoAdapter?.takeIf {
            it.flagsState.isAdBreakStarted &&
                    it.adAdapter?.flagsState?.isPaused == true
        }?.run {
            adAdapter?.fireResume(params)
        } ?: super.fireResume(params)
    }

    override fun fireBufferBegin(convertFromSeek: Boolean?, params: Map<String, String>?) {
        log.verbose("[$adapterId - media3] fireBufferBegin: isAdBreakStarted - ${videoAdapter?.flagsState?.isAdBreakStarted}, convertFromSeek - $convertFromSeek")
        // During an ad break, buffer-begin goes to the ad adapter and the content adapter does not
        // buffer.
        videoAdapter?.run {
            if (flagsState.isAdBreakStarted) {
                adAdapter?.fireBufferBegin(convertFromSeek, params)
                return
            }
        }
        super.fireBufferBegin(convertFromSeek, params)
    }

    override fun fireBufferEnd(params: Map<String, String>?) {
        log.verbose("[$adapterId - media3] fireBufferEnd: isAdBreakStarted - ${videoAdapter?.flagsState?.isAdBreakStarted}")
        videoAdapter?.run {
            // During an ad break, buffer-end goes to the ad adapter only while the content adapter
            // is not buffering. A content buffer begun before the break is therefore still closed
            // on the content adapter.
            if (flagsState.isAdBreakStarted && this@Media3ExoPlayerAdapter.flagsState.isBuffering.not()) {
                adAdapter?.fireBufferEnd(params)
                return
            }
        }
        super.fireBufferEnd(params)
    }

    override fun fireStart(params: Map<String, String>?) {
        log.verbose("[$adapterId - media3] fireStart")
        // Stores the window index used by onPositionDiscontinuity to detect a change of media
        // item. The join timer is started only for a view that is not started yet.
        getCurrentWindowIndex()?.let { currentWindowIndex = it }
        if (!flagsState.isStarted) joinTimer?.start()
        super.fireStart(params)
    }

    override fun fireStop(
        params: Map<String, String>?
    ) {
        log.verbose("[$adapterId - media3] fireStop")
        // Per-view values are cleared only after the base has handled the stop.
        super.fireStop(params)
        reset()
    }

    /**
     * Like fireStop, the per-view values are reset after the base call, here for the stop deferred
     * until the ad break ends.
     */
    override fun fireStopAfterAdBreakStop() {
        super.fireStopAfterAdBreakStop()

        reset()
    }
// endregion

}
