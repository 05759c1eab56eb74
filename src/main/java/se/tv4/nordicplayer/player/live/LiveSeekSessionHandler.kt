package se.tv4.nordicplayer.player.live

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.ads.Ad
import se.tv4.nordicplayer.ads.AdBreak
import se.tv4.nordicplayer.ads.AdPosition
import se.tv4.nordicplayer.ads.AdSource
import se.tv4.nordicplayer.ads.AdState
import se.tv4.nordicplayer.ads.AdType
import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.ads.AdsProviderType
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.player.SeekPoint
import se.tv4.nordicplayer.player.WindowComparisonResult
import se.tv4.nordicplayer.service.VideoService
import se.tv4.nordicplayer.state.PlaybackAction
import se.tv4.nordicplayer.util.DestroyableLifecycleWrapper
import se.tv4.nordicplayer.video.LiveStreamInfo
import se.tv4.nordicplayer.video.LiveStreamInfoAdBreak
import se.tv4.nordicplayer.video.LiveStreamVariant
import se.tv4.nordicplayer.video.UserTier
import timber.log.Timber

/**
 * Tracks live-stream ad breaks, ad immunity and seeks for a playback session.
 *
 * Owns a [DestroyableLifecycleWrapper] that ties all coroutines to the parent lifecycle until
 * [destroy] ends the session.
 */
class LiveSeekSessionHandler(
  private val initialLiveStream: LiveStreamVariant,
  private val sessionId: String?,
  liveStreamInfo: LiveStreamInfo,
  private val isLive: Boolean,
  videoService: VideoService,
  private val immunityEnabled: Boolean,
  startImmune: Boolean,
  private val immunityDurationMs: Long?,
  playedBeforeMs: Long?,
  private val localPlayer: LocalPlayerImpl,
  private val userTier: UserTier?,
  parentLifecycle: LifecycleRegistry
) {
  /**
   * Coroutines launched in scope run under the wrapper's lifecycle, so they stop when that
   * lifecycle is destroyed: by the parent's destroy, or by [destroy].
   */
  private val lifecycleWrapper = DestroyableLifecycleWrapper(parentLifecycle)
  private val scope = lifecycleWrapper.lifecycleScope

  /**
   * The handler is given the wrapper's registry rather than the parent's, so its lifecycle follows
   * this handler's.
   */
  private val streamInfoHandler = StreamInfoHandler(
    initialStreamInfo = liveStreamInfo,
    streamId = sessionId,
    videoService = videoService,
    includeAdBreaks = immunityEnabled,
    parentLifecycle = lifecycleWrapper.lifecycle
  )

  val liveStreamInfoFlow: StateFlow<LiveStreamInfo?> = streamInfoHandler.streamInfo
  val isLiveFlow: StateFlow<Boolean?> = streamInfoHandler.isLive
  val upcomingAdBreaksFlow: StateFlow<List<UpcomingAdBreak>> = streamInfoHandler.upcomingAdBreaks

  private val adStateFlow = MutableStateFlow<AdState?>(null)
  val readOnlyAdStateFlow: StateFlow<AdState?> = adStateFlow

  // Ids of the ad breaks that have already been played
  private val playedAdBreaks = mutableSetOf<Long>()
  /**
   * Starting immune opens the immunity window at construction time, before any ad break has ended.
   */
  private var immunityStartMs: Long? = if (startImmune) System.currentTimeMillis() else null
  private val seekFlow = MutableStateFlow<LiveStreamSeek?>(null)
  val readOnlySeekFlow: StateFlow<LiveStreamSeek?> = seekFlow
  private val seekEvents = MutableSharedFlow<PlaybackAction>()
  val readOnlySeekEvents: SharedFlow<PlaybackAction> = seekEvents

  // Ad break currently being played; cleared when it ends, when playback leaves it or on a seek-point switch
  private var currentAdBreak: LiveStreamInfoAdBreak? = null
  private var seekJob: Job? = null

  init {
    // Mark ad breaks that start before the already played position as played
    if (playedBeforeMs != null) {
      // Example: with playedBeforeMs 300_000, a break starting at 290_000 is marked played, but
      // one starting at 300_000 is not.
      liveStreamInfo.adBreaks.forEach { adBreak ->
        if (adBreak.adStartTimeMsStream < playedBeforeMs) playedAdBreaks.add(adBreak.startTimeMs)
      }
      updateAdState()
    }

    // 1-second tick: detects ad break start/end and updates ad state accordingly.
    scope.launch {
      while (true) {
        val streamTime = playerPosition()
        if (streamTime != null) {
          val ongoing = currentAdBreak
          if (ongoing == null) {
            val upcoming = findAdBreakAt(streamTime)
            if (upcoming != null) Timber.d("Ad break started at utc: ${System.currentTimeMillis()} stream time: $streamTime ad break: $upcoming")
            val currentPositionMs = localPlayer.liveSeekPositionMs
            // SVOD users always skip. Other users skip only when immune or the break was already
            // played, the player is on ORIGIN, and the break ends within a second of the seek
            // position. Example: end 61_000 and position 60_000 gives a skip.
            val skip = userTier == UserTier.SVOD || (
              upcoming != null &&
                (isAdImmunityActive() || upcoming.startTimeMs in playedAdBreaks) &&
                currentStreamVariant() == LiveStreamVariant.ORIGIN &&
                currentPositionMs != null &&
                upcoming.adEndTimeMsStream <= currentPositionMs + 1000L
              )
            // A skipped break leaves currentAdBreak null, so it is checked again on the next tick.
            if (upcoming != null && skip) {
              Timber.d("Skip upcoming ad break as ad immunity is engaged")
              adStateFlow.value = null
            } else {
              currentAdBreak = upcoming
              if (upcoming != null) {
                // Ad state is published only when immunity is enabled; otherwise the break is
                // tracked in currentAdBreak without emitting an AdState.
                if (immunityEnabled) {
                  val adHasPlayed = upcoming.startTimeMs in playedAdBreaks
                  // The tag carries the live break id, which updateAdState uses to look the break
                  // up in playedAdBreaks.
                  val ad = Ad(
                    adBreak = AdBreak(
                      adsProviderType = AdsProviderType.SSAI,
                      adsProviderName = AdsProviderName.INSTREAM,
                      index = -1,
                      adCount = -1,
                      hasStartingBumper = false,
                      tag = upcoming.startTimeMs
                    ),
                    type = AdType.DEFAULT,
                    creativeIndex = 0,
                    adIndex = 0,
                    position = AdPosition.MIDROLL,
                    durationMs = upcoming.adDurationMs,
                    universalAdId = null,
                    campaignId = null,
                    source = AdSource.DEFAULT,
                    title = null,
                    clickThroughUri = null,
                    isAlreadyPlayed = adHasPlayed
                  )
                  adStateFlow.value = AdState(ad, upcoming.adStartTimeMsStream)
                }
              }
            }
          } else {
            // Reaching the end marks the break played and opens a new immunity window.
            if (streamTime >= ongoing.adEndTimeMsStream) {
              immunityStartMs = System.currentTimeMillis()
              playedAdBreaks.add(ongoing.startTimeMs)
              currentAdBreak = null
              adStateFlow.value = null
              Timber.d("Ad break ended, start ad immunity at: $immunityStartMs")
            } else if (streamTime < ongoing.adStartTimeMsStream) {
              Timber.d("We're no longer in the ad break")
              currentAdBreak = null
              adStateFlow.value = null
            }
          }
        }
        // Detection is polled, so a start or end is noticed up to about a second late.
        delay(1000)
      }
    }
  }

  /**
   * Ends the session while the parent lifecycle lives on: destroying the wrapper stops the tick
   * loop, a pending post-ad-break seek and, through its lifecycle, the stream-info polling.
   */
  fun destroy() {
    lifecycleWrapper.destroy()
  }

  /** Emit a [PlaybackAction.LIVE_STREAM_SEEK] event using current video playback context. */
  fun emitSeek(positionMs: Long) {
    val video = localPlayer.playVideoFlow.value?.videoPlayback
    val assetId = video?.video?.assetId
    val sessionId = video?.sessionId
    // Without an asset id and a session id no event is emitted.
    if (assetId != null && sessionId != null) {
      scope.launch { seekEvents.emit(PlaybackAction.LIVE_STREAM_SEEK(assetId = assetId, positionMs = positionMs, sessionId = sessionId)) }
    }
  }

  /** Returns the ad break containing [positionMs] on the stream timeline, or null. */
  fun findAdBreakAt(positionMs: Long): LiveStreamInfoAdBreak? =
    liveStreamInfoFlow.value?.adBreaks?.firstOrNull { positionMs < it.adEndTimeMsStream && it.adStartTimeMsStream <= positionMs }

  /**
   * Returns the stream duration from [liveStreamInfoFlow] in ms. While a session is set and the
   * stream has not ended, the time since the last stream-info refresh is added.
   */
  fun computeStreamTime(): Long? {
    val liveStreamInfo = liveStreamInfoFlow.value ?: return null
    // Example: with durationMs 3_600_000 and the last refresh 5_000 ms ago, the result is
    // 3_605_000. If the stream has ended or there is no session, it stays 3_600_000.
    val delta = if (sessionId != null) {
      (System.currentTimeMillis() - streamInfoHandler.lastRefreshTime).takeIf { liveStreamInfoFlow.value?.ended != true } ?: 0
    } else {
      0
    }
    return liveStreamInfo.durationMs + delta
  }

  /** The variant [LiveStreamVariant] that the player is currently using, or [initialLiveStream]. */
  fun currentStreamVariant(): LiveStreamVariant =
    localPlayer.playVideoFlow.value?.playbackOptions?.usedLiveStreamVariant ?: initialLiveStream

  /** Raw player position in ms, or null. */
  fun playerPosition(): Long? = localPlayer.readOnlySeekPositionFlow.value

  /**
   * A dynamic (live or start-over) manifest is played on every variant but ORIGIN.
   */
  fun isDynamicManifest(): Boolean = currentStreamVariant() != LiveStreamVariant.ORIGIN

  /**
   * The session plays its own live window while the manifest is dynamic; on ORIGIN positions are
   * taken from the wall clock.
   */
  val isActive: Boolean get() = isDynamicManifest()

  /** Offset of the stream timeline from the wall clock: the stream start in epoch ms. */
  fun seekOffsetMs(): Long? = streamStartMsEpoch()

  /** Stream start time in epoch ms, derived from [liveStreamInfoFlow]. */
  fun streamStartMsEpoch(): Long? = liveStreamInfoFlow.value?.startTimeMsEpoch

  /**
   * Starts a coroutine that waits for the player to reach [adBreakEndMs], or to have advanced more
   * than 15 minutes since it started, then performs [seek].
   * [adBreakId] is added to [playedAdBreaks] once the ad has finished playing.
   */
  fun scheduleSeekAfterAdBreak(seek: LiveStreamSeek, adBreakId: Long, adBreakEndMs: Long) {
    // Only one post-ad-break seek can be pending; a new request replaces the old one.
    seekJob?.cancel()
    seekFlow.value = seek
    seekJob = scope.launch {
      // The baseline is read before the first delay. If it is null, the first non-null position
      // becomes the baseline.
      var streamPosition = playerPosition()
      delay(1000)
      while (true) {
        val currentStreamTimeMs = playerPosition()
        if (currentStreamTimeMs != null) {
          val adBreakStartDelta = streamPosition ?: currentStreamTimeMs.also { streamPosition = it }
          val hitAdBreakEnd = currentStreamTimeMs >= adBreakEndMs
          // 15 * 60 * 1000 = 900_000 ms of playback is the cap on waiting for the break end.
          val playThrough = currentStreamTimeMs - adBreakStartDelta > 15 * 60 * 1000
          if (hitAdBreakEnd || playThrough) {
            Timber.d("Ad break end, currentStreamTimeMs: $currentStreamTimeMs ongoingAdBreakEndMsStream: $adBreakEndMs hit ad break end: $hitAdBreakEnd max length hit: $playThrough")
            // The break is marked played and immunity is restarted before the seek is issued, so
            // breaks around the new position pass the immunity check.
            seekFlow.value = null
            playedAdBreaks.add(adBreakId)
            updateAdState()
            immunityStartMs = System.currentTimeMillis()
            localPlayer.seekWithVariant(seek)
            break
          }
        }
        delay(1000)
      }
    }
  }

  /**
   * Switch playback to the given [SeekPoint] stream variant ([SeekPoint.START] or [SeekPoint.LIVE]).
   * Clears ad and seek state; if the player already uses that variant it seeks to the default
   * position, otherwise it seeks to the corresponding [LiveStreamVariant].
   * Also emits the appropriate [PlaybackAction] ([PlaybackAction.SEEK_TO_START] or
   * [PlaybackAction.SEEK_TO_LIVE]).
   */
  fun switchToSeekPointStream(seekPoint: SeekPoint) {
    // Ad and seek state are cleared, and any pending post-ad-break seek is cancelled, so neither
    // can act on the new stream.
    currentAdBreak = null
    adStateFlow.value = null
    seekJob?.cancel()
    seekFlow.value = null
    if (currentStreamVariant().seekPoint == seekPoint) {
      localPlayer.seekToDefaultPosition()
    } else {
      Timber.d("switchToSeekPointStream: $seekPoint")
      val video = localPlayer.playVideoFlow.value?.videoPlayback
      val assetId = video?.video?.assetId
      val sessionId = video?.sessionId
      if (assetId != null && sessionId != null) {
        val event = when (seekPoint) {
          SeekPoint.START -> PlaybackAction.SEEK_TO_START(assetId, sessionId)
          // A content duration of 0 is reported when it is not yet known.
          SeekPoint.LIVE -> PlaybackAction.SEEK_TO_LIVE(assetId = assetId, positionMs = localPlayer.contentDurationFlow.value ?: 0L, sessionId = sessionId)
        }
        scope.launch { seekEvents.emit(event) }
      }
      val stream = when (seekPoint) {
        SeekPoint.START -> LiveStreamVariant.START
        SeekPoint.LIVE -> LiveStreamVariant.LIVE
      }
      scope.launch { localPlayer.seekWithVariant(LiveStreamSeek(stream, null)) }
    }
  }

  /**
   * Whether ad immunity is currently active.
   *
   * Immunity is granted:
   * - Always, if [immunityEnabled] is off.
   * - Otherwise for [immunityDurationMs] milliseconds after [immunityStartMs], which is set at start
   *   when starting immune and whenever an ad break has finished playing.
   */
  fun isAdImmunityActive(): Boolean {
    // With immunity disabled this returns true, so the tick loop's immunity check passes for every
    // break.
    if (!immunityEnabled) return true
    // Without a duration or a start time there is no immunity.
    val duration = immunityDurationMs ?: return false
    val startMs = immunityStartMs ?: return false
    // Example: start 10_000 and duration 120_000 give immunity until now reaches 130_000,
    // exclusive.
    return System.currentTimeMillis() - startMs < duration
  }

  /** Seek to a specific point on the stream timeline, switching stream if necessary. */
  fun seekToStreamTime(positionMs: Long) {
    // Without a stream start time the window cannot be compared, so the origin stream is used.
    val epochMs = streamStartMsEpoch()
    if (epochMs == null) {
      switchToOriginStreamAt(positionMs, null, null, null)
      return
    }
    when (currentStreamVariant()) {
      LiveStreamVariant.LIVE -> {
        // On LIVE, any position outside the window, whether before or after it, goes to the origin
        // stream.
        val inside = localPlayer.comparePositionToWindow(positionMs, epochMs) == WindowComparisonResult.INSIDE
        if (inside) {
          localPlayer.seekDirectly(positionMs)
        } else {
          switchToOriginStreamAt(positionMs, null, null, null)
        }
      }

      LiveStreamVariant.START -> {
        when (localPlayer.comparePositionToWindow(positionMs, epochMs)) {
          WindowComparisonResult.INSIDE -> {
            localPlayer.seekDirectly(positionMs)
          }

          // On START, a position after the window goes to the default position instead of
          // switching streams.
          WindowComparisonResult.AFTER -> {
            localPlayer.seekToDefaultPosition()
          }

          else -> {
            switchToOriginStreamAt(positionMs, null, null, null)
          }
        }
      }

      LiveStreamVariant.ORIGIN -> {
        localPlayer.seekDirectly(positionMs)
      }
    }
  }

  /**
   * Seek to [positionMs] on the origin stream.
   * If [seek], [adBreakId] and [adBreakEndMs] are also provided, schedules a post-ad-break seek
   * via [scheduleSeekAfterAdBreak].
   */
  fun switchToOriginStreamAt(positionMs: Long, seek: LiveStreamSeek?, adBreakId: Long?, adBreakEndMs: Long?) {
    Timber.d("switchToOriginStreamAt: $positionMs")
    // On origin the seek is immediate; otherwise the follow-up wait is scheduled only after the
    // variant seek inside the coroutine.
    if (currentStreamVariant() == LiveStreamVariant.ORIGIN) {
      localPlayer.seekDirectly(positionMs)
      if (seek != null && adBreakEndMs != null && adBreakId != null) {
        scheduleSeekAfterAdBreak(seek, adBreakId, adBreakEndMs)
      }
    } else {
      scope.launch {
        localPlayer.seekWithVariant(LiveStreamSeek(LiveStreamVariant.ORIGIN, positionMs))
        if (seek != null && adBreakId != null && adBreakEndMs != null) {
          scheduleSeekAfterAdBreak(seek, adBreakId, adBreakEndMs)
        }
      }
    }
  }

  /** Refresh [AdState.ad.played] for the currently active [AdState] by checking [playedAdBreaks]. */
  fun updateAdState() {
    // Only an existing state is refreshed; a null state stays null.
    adStateFlow.value = adStateFlow.value?.let { state ->
      val played = state.ad.adBreak.tag in playedAdBreaks
      state.copy(
        ad = Ad(
          state.ad.adBreak,
          state.ad.type,
          state.ad.creativeIndex,
          state.ad.adIndex,
          state.ad.position,
          state.ad.durationMs,
          state.ad.universalAdId,
          state.ad.campaignId,
          state.ad.source,
          state.ad.title,
          state.ad.clickThroughUri,
          state.ad.params,
          played
        )
      )
    }
  }
}
