/*
 * Loads a VMAP ad schedule over HTTP and turns its ad breaks into a Media3 AdPlaybackState that
 * drives client-side ad insertion, then watches the player to report ad progress. start() takes
 * the player from initialPlayer, fetches and parses the VMAP in a coroutine, and applyAdBreaks
 * builds the state and pushes it to the AdsMediaSource through the event listener. PlayerListener
 * callbacks call updateAdPlayback, which finds the ad now playing, publishes an AdState, starts a
 * polling timer for quartiles and sends VAST tracking events through VmapAdTracking. The listener
 * callbacks and the coroutines launched in coroutineScope share the mutable fields
 * currentAdPlayback, currentAdBreakIndex, adPlaybackState and buffering. Ad immunity marks every
 * ad group as skipped for a set time, then re-enables the groups that lie ahead of the content
 * position.
 */
package se.tv4.nordicplayer.ads.vmap

import se.tv4.nordicplayer.ads.AdEvent
import se.tv4.nordicplayer.ads.AdEventType

import android.net.Uri
import androidx.annotation.OptIn
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.common.AdViewProvider
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import se.tv4.nordicplayer.ads.Ad
import se.tv4.nordicplayer.ads.AdBreak
import se.tv4.nordicplayer.ads.AdPosition
import se.tv4.nordicplayer.ads.AdState
import se.tv4.nordicplayer.ads.AdType
import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.ads.AdsProviderType
import se.tv4.nordicplayer.ads.EmptyAdResponseException
import se.tv4.nordicplayer.ads.RawAdEvent
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import se.tv4.nordicplayer.ads.vmap.data.VastTrackingEventType
import se.tv4.nordicplayer.ads.vmap.data.Vmap
import se.tv4.nordicplayer.ads.vmap.data.VmapAdBreak
import se.tv4.nordicplayer.state.PlaybackException
import timber.log.Timber

/**
 * initialPlayer must be assigned before Media3 calls start, because start reads it. startTimeMs
 * decides which breaks count as already passed when the VMAP is applied.
 */
@OptIn(UnstableApi::class)
internal class VmapAdsLoader(
    private val vmapService: VmapServiceImpl,
    var startTimeMs: Long?,
    private val rawAdEvents: MutableSharedFlow<RawAdEvent>,
    private val coroutineScope: LifecycleCoroutineScope,
    val onRelease: () -> Unit
) : AdsLoader {
    /**
     * Set in start. setAdPlaybackState forwards each non-null state to it, so a state set before
     * start is only stored.
     */
    private var eventListener: AdsLoader.EventListener? = null
    /**
     * Stays null until a VMAP is applied or its load fails. endCurrentAd, handlePrepareError,
     * reenableAdBreaks and ad immunity each derive the next state from this value.
     */
    private var adPlaybackState: AdPlaybackState? = null

    /**
     * Null outside ad playback. Comparing it with the player's ad group index makes BREAK_START
     * fire once per break entered and clears the ad state between two breaks.
     */
    var currentAdBreakIndex: Int? = null
    /**
     * endCurrentAd reads this value and then clears it, so COMPLETE is tracked once per ad.
     */
    private var currentAdPlayback: AdPlayback? = null
    /**
     * Only a change in this value sends MUTE or UNMUTE, so repeated volume callbacks at the same
     * level send nothing.
     */
    private var muted: Boolean = false
    /**
     * Keeps AdBufferingStarted and AdBufferingEnded paired: each event is sent only when this flag
     * flips.
     */
    private var buffering: Boolean = false
    var initialPlayer: ExoPlayer? = null

    private var player: ExoPlayer? = null
    /**
     * When startTimeMs is null this is 0, so no break with a non-negative start counts as passed.
     * For example, with a start of 90_000 ms and breaks at 0 and 600_000 ms, only break 0 is
     * treated as passed.
     */
    private val startPositionMs: Long get() = startTimeMs ?: 0
    /**
     * Holds the timer for the current ad. updateAdPlayback replaces it and endCurrentAd cancels
     * it.
     */
    private var adTimerJob: Job? = null

    /**
     * The indices match the ad group indices of adPlaybackState, because applyAdBreaks builds both
     * from the same list. updateAdPlayback and trackAdEvent look breaks up by those indices.
     */
    var adBreaks: List<VmapAdBreak> = emptyList()
    var startOffset: Long? = null
    private var immunityJob: Job? = null
    /**
     * endCurrentAd adds each ad it ends. Equality by indices means the same slot played twice is
     * stored once.
     */
    private val playedAdPlaybacks = mutableSetOf<AdPlayback>()

    val adStateFlowMutable = MutableStateFlow<AdState?>(null)
    val adStateFlow: StateFlow<AdState?> = adStateFlowMutable
    /**
     * Set only when the VMAP load fails, with the code A1001 and the ad URL.
     */
    private val errorFlowMutable = MutableStateFlow<PlaybackException?>(null)
    val errorFlow: StateFlow<PlaybackException?> = errorFlowMutable
    private val upcomingAdBreaksFlowMutable = MutableStateFlow<List<UpcomingAdBreak>>(emptyList())
    val upcomingAdBreaksFlow: StateFlow<List<UpcomingAdBreak>> = upcomingAdBreaksFlowMutable

    private val playerListener = PlayerListener()
    private val adTracking = VmapAdTracking(vmapService, coroutineScope)
    /**
     * Null when no immunity is active, otherwise the milliseconds left. applyAdBreaks also reads
     * it: a value set before the VMAP arrives makes the loader start with every break skipped.
     */
    private val immunityRemainingMutable = MutableStateFlow<Long?>(null)
    val immunityRemaining: StateFlow<Long?> = immunityRemainingMutable
    /**
     * Indices of the breaks that lie before the start position. reenableAdBreaks never resets
     * these. The set is cleared each time a VMAP is applied.
     */
    val skippedAdBreaks = mutableSetOf<Int>()

    /**
     * Runs on position discontinuities and timeline changes. It compares the player's current ad
     * group and ad index with currentAdPlayback to detect when an ad starts or ends.
     */
    private fun updateAdPlayback() {
        val currentPlayer = player ?: return
        if (currentPlayer.isPlayingAd) {
            val adBreakIndex = currentPlayer.currentAdGroupIndex
            val adIndexInAdBreak = currentPlayer.currentAdIndexInAdGroup
            val adPlayback = AdPlayback(adBreakIndex, adIndexInAdBreak)
            // AdPlayback equality uses both indices, so a move from (0,1) to (0,2) counts as a new
            // ad.
            if (currentAdPlayback == null || currentAdPlayback != adPlayback) {
                // End previous ad
                endCurrentAd()

                // Start new ad
                currentAdPlayback = adPlayback
                // These early returns leave the function before the BREAK_START block. An index
                // the parsed VMAP lacks therefore publishes no state and tracks no break start.
                val adBreak = adBreaks.getOrNull(adBreakIndex) ?: return
                val ad = adBreak.ads.getOrNull(adIndexInAdBreak) ?: return
                val adType = ad.adType
                // Counts only the tracked ads that come before this one. For example, if ads 0 and
                // 2 are tracked and ad 1 is not, ad 2 gets adIndex 1. Untracked ads get null.
                val adIndex = if (adType.isTrackedAd) {
                    adBreak.ads.subList(0, adIndexInAdBreak)
                        .count { it.adType.isTrackedAd }
                } else {
                    null
                }
                Timber.d("Start ad, index: $adIndex, type: $adType, source: ${ad.adSource}, campaignId: ${ad.campaignId}")

                // hasStartingBumper is true when the first BUMPER comes before the last DEFAULT
                // ad. [BUMPER, DEFAULT] gives 0 < 1, which is true. [DEFAULT, BUMPER] gives 1 < 0,
                // which is false. With no bumper the index is -1, which is false.
                val adBreakModel = AdBreak(
                    adsProviderType = AdsProviderType.CSAI,
                    adsProviderName = AdsProviderName.FREE_WHEEL,
                    index = adPlayback.adBreakIndex,
                    adCount = adBreak.ads.filter { it.adType.isTrackedAd }.size,
                    hasStartingBumper = adBreak.ads.indexOfFirst { it.adType == AdType.BUMPER }
                        .let { bumperIndex -> bumperIndex >= 0 && bumperIndex < adBreak.ads.indexOfLast { it.adType == AdType.DEFAULT } }
                )
                val adModel = Ad(
                    adBreak = adBreakModel,
                    type = ad.adType,
                    creativeIndex = adPlayback.adIndexInAdBreak,
                    adIndex = adIndex,
                    position = if (adBreak.startTimeMs <= 0) AdPosition.PREROLL else AdPosition.MIDROLL,
                    durationMs = ad.durationMs,
                    universalAdId = ad.universalAdId,
                    campaignId = ad.campaignId,
                    source = ad.adSource,
                    title = ad.title,
                    clickThroughUri = ad.clickThroughUrl?.let { Uri.parse(it) },
                )
                val newAdState = AdState(ad = adModel, adPositionMs = 0L)
                // Each ad gets its own timer coroutine. The previous timer is cancelled right
                // after the new one is launched.
                val adTimerJob = coroutineScope.launch {
                    startAdTimer(newAdState, adPlayback)
                }

                this.adTimerJob?.cancel()
                this.adTimerJob = adTimerJob
                // On a change of ad break the state is briefly cleared before the new ad's state
                // is published.
                if (currentAdBreakIndex != null && currentAdBreakIndex != adBreakIndex) {
                    adStateFlowMutable.value = null
                }
                adStateFlowMutable.value = newAdState

                // IMPRESSION is sent once for each new ad slot detected.
                trackAdEvent(adPlayback, VastTrackingEventType.IMPRESSION)

                Timber.d("Ad started: $currentAdPlayback")
            }
            // BREAK_START is tracked once per break entered.
            if (currentAdBreakIndex == null || currentAdBreakIndex != adBreakIndex) {
                currentAdBreakIndex = adBreakIndex
                adBreaks.getOrNull(adBreakIndex)?.trackingEvents?.let {
                    adTracking.trackEvents(it, VastTrackingEventType.BREAK_START)
                }
            }
        } else {
            // Clearing the break index means that re-entering the same break later tracks
            // BREAK_START again.
            endCurrentAd()
            currentAdBreakIndex = null
            adStateFlowMutable.value = null
        }
    }

    /**
     * Polls every 200 ms until there is no player or no ad is playing. For a 20_000 ms ad the
     * quarter is 5_000 ms: at 5_200 ms FIRST_QUARTILE fires, and at 10_200 ms MIDPOINT fires.
     * trackedQuartiles stops any repeat within this timer.
     */
    private suspend fun startAdTimer(adState: AdState, adPlayback: AdPlayback) {
        val trackedQuartiles = mutableSetOf<VastTrackingEventType>()
        while (true) {
            delay(200)
            val currentPlayer = player ?: break
            if (currentPlayer.isPlayingAd) {
                val currentPosition = currentPlayer.currentPosition
                adStateFlowMutable.value = adState.copy(adPositionMs = currentPosition)
                player?.duration?.let { duration ->
                    val quarter = duration / 4
                    listOfNotNull(
                        VastTrackingEventType.FIRST_QUARTILE.takeIf { currentPosition > quarter },
                        VastTrackingEventType.MIDPOINT.takeIf { currentPosition > quarter * 2 },
                        VastTrackingEventType.THIRD_QUARTILE.takeIf { currentPosition > quarter * 3 },
                    ).filter { it !in trackedQuartiles }
                        .forEach {
                            trackedQuartiles.add(it)
                            trackAdEvent(adPlayback, it)
                            // Maps the VAST quartile to the number 1, 2 or 3 carried by
                            // AdQuartileEvent.
                            when (it) {
                                VastTrackingEventType.FIRST_QUARTILE -> 1
                                VastTrackingEventType.MIDPOINT -> 2
                                VastTrackingEventType.THIRD_QUARTILE -> 3
                                else -> null
                            }?.let { quartile ->
                                rawAdEvents.emit(RawAdEvent.AdQuartileEvent(adPlayback.adIndexInAdBreak, quartile))
                            }
                        }
                }
            } else {
                break
            }
        }
    }

    /**
     * Removes the listener from the previous player before attaching it to the new one, so at most
     * one player feeds PlayerListener.
     */
    private fun setPlayer(player: ExoPlayer?) {
        this.player?.removeListener(playerListener)
        this.player = player
        if (player != null) {
            player.addListener(playerListener)
        }
    }

    /**
     * The cast throws ClassCastException for any non-null Player that is not an ExoPlayer.
     */
    override fun setPlayer(player: Player?) {
        setPlayer(player as ExoPlayer?)
    }

    /**
     * All cleanup is left to the onRelease callback.
     */
    override fun release() {
        onRelease()
    }

    /**
     * Detaches the player listener. eventListener and adPlaybackState keep their values.
     */
    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        Timber.d("Stop")
        setPlayer(null)
    }

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {
        Timber.d("Prepare complete")
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {
    }

    override fun start(
        adsMediaSource: AdsMediaSource,
        dataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        Timber.d("Start")
        // If initialPlayer is null, the loader returns here: no VMAP is loaded and no state is
        // ever reported.
        setPlayer(initialPlayer)
        if (player == null) {
            return
        }
        this.eventListener = eventListener
        // Cleared so that the first ad the player reports is treated as a new start.
        currentAdPlayback = null
        coroutineScope.launch {
            supervisorScope {
                try {
                    val uri = dataSpec.uri.toString()
                    // Parsing and applyAdBreaks can throw, for example from checkArgument on a
                    // break with no ads or from last() on an empty media file list. The catch
                    // below handles either case.
                    val vmap = vmapService.doHttpRequest(uri) { VmapXmlParser.vmap(vmapService, it) }
                    applyAdBreaks(vmap, adsId)
                    // The state is applied before this check, so an empty break list still pushes
                    // a state with no ad groups before the error event is sent.
                    if (vmap.adBreaks.isEmpty()) {
                        rawAdEvents.emit(RawAdEvent.AdManifestError(exception = EmptyAdResponseException()))
                    } else {
                        rawAdEvents.emit(RawAdEvent.AdManifestLoaded)
                    }
                } catch (e: Exception) {
                    Timber.w(e, "VAST load error for ${dataSpec.uri}")
                    errorFlowMutable.value = PlaybackException(
                        "VAST load error for ${dataSpec.uri}",
                        e,
                        "A1001",
                        mapOf("adUrl" to dataSpec.uri.toString())
                    )
                    // An AdPlaybackState with no ad groups lets the content play without ads after
                    // a failed load.
                    setAdPlaybackState(AdPlaybackState(adsId))
                    rawAdEvents.emit(RawAdEvent.AdManifestError(exception = e))
                }
            }
        }
    }

    /**
     * Sends ERROR for that ad and marks it failed in the state, so the player moves past it.
     */
    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException
    ) {
        Timber.e(exception, "Prepare error")
        if (player == null) {
            return
        }
        trackAdEvent(AdPlayback(adGroupIndex, adIndexInAdGroup), VastTrackingEventType.ERROR)
        adPlaybackState?.let { state ->
            setAdPlaybackState(state.withAdLoadError(adGroupIndex, adIndexInAdGroup))
        }
    }

    /**
     * Resets every group that starts after positionMs and is not in skippedAdBreaks, so it plays
     * again. For example, after seeking back from 700 s to 100 s with breaks at 0, 300 and 600 s,
     * groups 1 and 2 are reset and group 0 is left as it is.
     */
    private fun reenableAdBreaks(positionMs: Long) {
        var state = adPlaybackState ?: return
        for (index in 0 until state.adGroupCount) {
            if (!skippedAdBreaks.contains(index)) {
                val adGroupTimeMs = state.getAdGroup(index).timeUs / 1000
                if (adGroupTimeMs > positionMs) {
                    Timber.d("Re-enabled ad break #$index")
                    state = state.withResetAdGroup(index)
                }
            }
        }
        setAdPlaybackState(state)
    }

    /**
     * Does nothing when no ad is current. Otherwise it tracks COMPLETE, closes any open buffering,
     * cancels the timer, then lets AdPlaybackStateUpdater derive the state that follows this ad.
     */
    private fun endCurrentAd() {
        val adPlayback = currentAdPlayback ?: return
        Timber.d("Ad ended: $adPlayback")
        playedAdPlaybacks.add(adPlayback)
        trackAdEvent(adPlayback, VastTrackingEventType.COMPLETE)
        if (buffering) {
            buffering = false
            coroutineScope.launch { rawAdEvents.emit(RawAdEvent.AdBufferingEnded) }
        }
        currentAdPlayback = null
        adTimerJob?.cancel()
        adTimerJob = null
        adPlaybackState?.let { state ->
            setAdPlaybackState(AdPlaybackStateUpdater(adPlayback, this)(state))
        }
    }

    /**
     * A null value is stored but never sent to the listener.
     */
    private fun setAdPlaybackState(adPlaybackState: AdPlaybackState?) {
        this.adPlaybackState = adPlaybackState
        if (adPlaybackState != null) {
            eventListener?.onAdPlaybackState(adPlaybackState)
        }
    }

    /**
     * A click on the playing ad is tracked as that ad's CLICK event.
     */
    fun handleAdEvent(adEvent: AdEvent) {
        val adPlayback = currentAdPlayback ?: return
        if (adEvent.type == AdEventType.CLICK) {
            trackAdEvent(adPlayback, VastTrackingEventType.CLICK)
        }
    }

    /**
     * The remaining time is set even when there is no player yet. If the VMAP is applied later,
     * applyAdBreaks sees that value and calls this method again.
     */
    fun startAdImmunity(immunityDuration: Long) {
        immunityRemainingMutable.value = immunityDuration
        val player = player ?: return
        val positionMs = player.contentPosition
        Timber.d("Start ad immunity for $immunityDuration ms")
        val job = coroutineScope.launch {
            // Wait for player to start playing
            while (this@VmapAdsLoader.player?.contentPosition == positionMs) {
                delay(100)
            }

            // Turn off all ad breaks
            val currentAdPlaybackState = adPlaybackState
            if (currentAdPlaybackState != null) {
                var state: AdPlaybackState = currentAdPlaybackState
                for (i in 0 until currentAdPlaybackState.adGroupCount) {
                    state = state.withSkippedAdGroup(i)
                }
                setAdPlaybackState(state)
            }

            val timeStarted = System.currentTimeMillis()
            // This countdown is a child of the immunity job, so cancelling immunityJob also stops
            // it.
            val startJob = launch {
                // Track ad immunity
                while (true) {
                    // For example, a 30_000 ms immunity with 12_000 ms elapsed gives 18_000.
                    val remaining = immunityDuration - (System.currentTimeMillis() - timeStarted)
                    if (remaining < 0) {
                        immunityRemainingMutable.value = null
                        break
                    }
                    immunityRemainingMutable.value = remaining
                    delay(200)
                }
            }

            // Wait for end of ad immunity
            delay(immunityDuration)

            startJob.cancel()
            immunityRemainingMutable.value = null

            // Only groups after the current content position come back. Earlier groups, and those
            // in skippedAdBreaks, stay skipped.
            this@VmapAdsLoader.player?.let { reenableAdBreaks(it.contentPosition) }
            Timber.d("Ad immunity ended")
        }
        // Starting a new immunity cancels the previous one, whose groups stay skipped until the
        // new one ends.
        immunityJob?.cancel()
        immunityJob = job
    }

    /**
     * Sends nothing when either index falls outside the parsed VMAP.
     */
    private fun trackAdEvent(adPlayback: AdPlayback, eventType: VastTrackingEventType) {
        val adBreak = adBreaks.getOrNull(adPlayback.adBreakIndex) ?: return
        val ad = adBreak.ads.getOrNull(adPlayback.adIndexInAdBreak) ?: return
        adTracking.trackEvents(ad.trackingEvents, eventType)
    }

    private inner class PlayerListener : Player.Listener {
        private var surfaceWidth: Int? = null
        private var surfaceHeight: Int? = null

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // Buffering counts only while an ad is playing. READY closes it whatever is
                // playing.
                Player.STATE_BUFFERING -> {
                    if (player?.isPlayingAd == true && !buffering) {
                        buffering = true
                        coroutineScope.launch { rawAdEvents.emit(RawAdEvent.AdBufferingStarted) }
                    }
                }
                Player.STATE_READY -> {
                    if (buffering) {
                        buffering = false
                        coroutineScope.launch { rawAdEvents.emit(RawAdEvent.AdBufferingEnded) }
                    }
                }
            }
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            Timber.d("Position discontinuity")
            updateAdPlayback()
            // A backward seek made outside an ad and outside immunity re-enables the breaks after
            // the new position.
            if (newPosition.positionMs < oldPosition.positionMs &&
                immunityRemainingMutable.value == null &&
                currentAdPlayback == null
            ) {
                reenableAdBreaks(newPosition.positionMs)
            }
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            Timber.d("Timeline changed")
            updateAdPlayback()
        }

        /**
         * Each change of isPlaying during an ad sends RESUME or PAUSE.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            val currentAdPlayback = currentAdPlayback ?: return
            trackAdEvent(
                currentAdPlayback,
                if (isPlaying) VastTrackingEventType.RESUME else VastTrackingEventType.PAUSE
            )
        }

        override fun onVolumeChanged(volume: Float) {
            // A volume at or below 0.01 counts as muted.
            val muted = volume <= 0.01f
            if (this@VmapAdsLoader.muted != muted) {
                this@VmapAdsLoader.muted = muted
                // muted is updated before this return, so volume changes outside ads still set the
                // baseline for the next ad.
                val currentAdPlayback = currentAdPlayback ?: return
                trackAdEvent(
                    currentAdPlayback,
                    if (muted) VastTrackingEventType.MUTE else VastTrackingEventType.UNMUTE
                )
            }
        }

        override fun onPlayerError(error: androidx.media3.common.PlaybackException) {
            if (this@VmapAdsLoader.player?.isPlayingAd == true) {
                val currentAdPlayback = currentAdPlayback ?: return
                trackAdEvent(currentAdPlayback, VastTrackingEventType.ERROR)
            }
        }

        /**
         * The first callback only records the size. Growth in either dimension counts as an
         * expand: 640x360 to 1920x1080 expands, and 1920x1080 to 1920x800 collapses.
         */
        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            val surfaceWidth = surfaceWidth
            val surfaceHeight = surfaceHeight
            if (surfaceWidth != null && surfaceHeight != null && (surfaceWidth != width || surfaceHeight != height)) {
                val currentAdPlayback = currentAdPlayback
                if (width > surfaceWidth || height > surfaceHeight) {
                    if (currentAdPlayback != null) {
                        trackAdEvent(currentAdPlayback, VastTrackingEventType.PLAYER_EXPAND)
                    }
                } else {
                    if (currentAdPlayback != null) {
                        trackAdEvent(currentAdPlayback, VastTrackingEventType.PLAYER_COLLAPSE)
                    }
                }
            }
            this.surfaceWidth = width
            this.surfaceHeight = height
        }
    }

    private fun applyAdBreaks(vmap: Vmap, adsId: Any) {
        this.adBreaks = vmap.adBreaks
        skippedAdBreaks.clear()
        // VMAP start times in ms become group times in µs. For example, 600_000 ms becomes
        // 600_000_000 µs.
        val adGroupTimesUs = vmap.adBreaks.map { it.startTimeMs * 1000 }
        Timber.d("AdGroupTimes: $adGroupTimesUs")
        var adPlaybackState = AdPlaybackState(adsId, *adGroupTimesUs.toLongArray())

        vmap.adBreaks.forEachIndexed { adBreakIndex, adBreak ->
            val adCount = adBreak.ads.size
            Assertions.checkArgument(adCount > 0)
            if (adPlaybackState.getAdGroup(adBreakIndex).count != adCount) {
                adPlaybackState = adPlaybackState.withAdCount(adBreakIndex, adCount)
            }
            // An ad without a duration is given 0 µs.
            val adDurationsUs = adBreak.ads.map { (it.durationMs ?: 0) * 1000 }.toLongArray()
            adPlaybackState = adPlaybackState.withAdDurationsUs(adBreakIndex, *adDurationsUs)
            adBreak.ads.forEachIndexed { adIndex, ad ->
                adPlaybackState = adPlaybackState.withAvailableAdMediaItem(
                    adBreakIndex,
                    adIndex,
                    MediaItem.fromUri(ad.mediaFiles.last().url)
                )
            }
            if (adBreak.startTimeMs < startPositionMs) {
                Timber.d("Starting past ad break #$adBreakIndex")
                skippedAdBreaks.add(adBreakIndex)
            }
        }

        // An immunity set before the VMAP arrives replaces the skipping based on position and
        // skips every group.
        val initialImmunityDuration = immunityRemainingMutable.value

        // Skip any ad break before current playback position
        if (initialImmunityDuration == null) {
            for (index in vmap.adBreaks.indices.reversed()) {
                if (vmap.adBreaks[index].startTimeMs < startPositionMs) {
                    Timber.d("Disable ad break #$index")
                    adPlaybackState = adPlaybackState.withSkippedAdGroup(index)
                }
            }
        } else {
            Timber.d("Start with initial ad immunity of ${initialImmunityDuration}ms")
            for (adGroupIndex in 0 until adPlaybackState.adGroupCount) {
                adPlaybackState = adPlaybackState.withSkippedAdGroup(adGroupIndex)
            }
            // Called before setAdPlaybackState. Its coroutine later reads the stored state and
            // skips the groups again once content moves.
            startAdImmunity(initialImmunityDuration)
        }

        setAdPlaybackState(adPlaybackState)

        // Add upcoming ad breaks
        upcomingAdBreaksFlowMutable.value = vmap.adBreaks.map { UpcomingAdBreak(it.startTimeMs, null) }
    }

    /**
     * Value equality on both indices lets instances serve as set members and as the test for an ad
     * change. hashCode is kept consistent with equals.
     */
    class AdPlayback(
        val adBreakIndex: Int,
        val adIndexInAdBreak: Int
    ) {
        override fun toString(): String = "AdPlayback(adBreakIndex=$adBreakIndex, adIndexInAdBreak=$adIndexInAdBreak)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdPlayback) return false

            if (adBreakIndex != other.adBreakIndex) return false
            if (adIndexInAdBreak != other.adIndexInAdBreak) return false

            return true
        }

        override fun hashCode(): Int {
            var result = adBreakIndex.hashCode()
            result = 31 * result + adIndexInAdBreak.hashCode()
            return result
        }
    }
}
