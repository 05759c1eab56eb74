/*
 * Wraps a Velnodex server-side ad-insertion session behind the AdsProvider interface. loadAds
 * builds the stream URL, adding FreeWheel targeting parameters when both the FreeWheel config and
 * the video's metadata exist. It then creates a VOD, live or DVR-live session by suspending until
 * the SDK listener answers, and returns the session's playback URL; if session creation fails, it
 * records an error and falls back to the origin or unmodified stream. After a VOD session exists,
 * the position resolvers and liveStreamInfo convert between content time and stream time using its
 * linear breaks. session and sessionAdapter are set by a successful loadAds and cleared by
 * destroy.
 */
package se.tv4.nordicplayer.ads.velnodex

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.velnodex.admanagement.AdBreak
import com.velnodex.admanagement.PlaybackEventHandler
import com.velnodex.admanagement.Session
import com.velnodex.admanagement.SessionDVRLive
import com.velnodex.admanagement.SessionLive
import com.velnodex.admanagement.SessionVOD
import com.velnodex.admanagement.util.YoLog
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import se.tv4.nordicplayer.ads.AdEvent
import se.tv4.nordicplayer.ads.AdTags
import se.tv4.nordicplayer.ads.AdsProvider
import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.ads.AdsProviderType
import se.tv4.nordicplayer.ads.MediaItemWithPosition
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import se.tv4.nordicplayer.ads.vmap.freewheel.FreeWheelAdsProvider
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.util.mergeStatePrioritizingNonNull
import se.tv4.nordicplayer.video.LiveStreamInfo
import se.tv4.nordicplayer.video.LiveStreamInfoAdBreak
import se.tv4.nordicplayer.video.LiveStreamVariant
import se.tv4.nordicplayer.video.PlayVideo
import timber.log.Timber

internal class VelnoDexAdsProvider(
  private val freeWheelAdsProvider: FreeWheelAdsProvider?,
  private val player: LocalPlayerImpl,
  private val playerInit: PlayerInit,
  private val playVideo: PlayVideo,
  rawAdEvents: SharedFlow<AdEvent>,
  private val coroutineScope: LifecycleCoroutineScopeImpl,
) : AdsProvider {
  /**
   * Fed by rawAdEvents, this manager supplies adProgress, part of playbackErrors, the analytic
   * observer attached to the session and the current advert used for click handling.
   */
  private val adBreakManager = VelnodexAdBreakManager(player, coroutineScope, rawAdEvents)
  private val mutableUpcomingAdBreaks = MutableStateFlow<List<UpcomingAdBreak>>(emptyList())
  override val upcomingAdBreaks: StateFlow<List<UpcomingAdBreak>?> = mutableUpcomingAdBreaks
  override val adProgress = adBreakManager.adProgress
  private val mutablePlaybackError = MutableStateFlow<PlaybackException?>(null)
  /**
   * Combines errors raised here during session setup with those reported by the break manager.
   */
  override val playbackErrors: StateFlow<PlaybackException?> =
    mergeStatePrioritizingNonNull(
      mutablePlaybackError,
      adBreakManager.playbackErrors,
      coroutineScope,
    )
  override val type: AdsProviderType = AdsProviderType.SSAI
  override val name: AdsProviderName = AdsProviderName.VELNODEX
  override val isAdPlaying: StateFlow<Boolean?> = MutableStateFlow(null)
  override fun sendPauseAdEvent(pauseAdEvent: PauseAdEvent) {}

  /**
   * Stays null before loadAds, after a failed session init and after destroy; in those cases the
   * position resolvers return their input unchanged and liveStreamInfo returns null.
   */
  private var session: Session? = null
  private var sessionAdapter: VelnoDexSessionAdapter? = null

  private val playerListener =
    object : Player.Listener {
      private var surfaceWidth: Int? = null
      private var surfaceHeight: Int? = null

      // The first call only records the size, and an unchanged size sends nothing. Shrinking or
      // keeping both dimensions means COLLAPSED; growing either one means EXPANDED. For example,
      // 1920x1080 to 1280x720 is COLLAPSED, but 1920x1080 to 2000x800 is EXPANDED because the
      // width grew.
      override fun onSurfaceSizeChanged(width: Int, height: Int) {
        val previousWidth = surfaceWidth
        val previousHeight = surfaceHeight

        if (previousWidth != null && previousHeight != null) {
          if (previousWidth != width || previousHeight != height) {
            if (width <= previousWidth && height <= previousHeight) {
              session?.onViewSizeChanged(PlaybackEventHandler.ViewSize.COLLAPSED)
            } else {
              session?.onViewSizeChanged(PlaybackEventHandler.ViewSize.EXPANDED)
            }
          }
        }

        surfaceWidth = width
        surfaceHeight = height
      }
    }

  init {
    player.exoPlayer.addListener(playerListener)
  }

  /**
   * Runs in this order: stop the break manager, send STOP through the adapter while it still
   * exists, cancel the adapter's listener job, then shut down the session. With no session, only
   * the manager stop and the listener removal have any effect.
   */
  override fun destroy() {
    adBreakManager.stop()
    sessionAdapter?.run {
      VelnoDexSessionAdapter.dispatchEvent(this, PlaybackEventHandler.PlayerEvent.STOP)
      listenerJob.cancel()
    }
    sessionAdapter = null
    session?.shutdown()
    session = null
    player.exoPlayer.removeListener(playerListener)
  }

  /**
   * CLICK is the only event type handled. It fires click tracking on the current advert's linear
   * creative, and does nothing when no advert is current.
   */
  override fun sendAdEvent(adEvent: AdEvent) =
    when (adEvent.type) {
      AdEvent.Type.CLICK -> {
        val clickThroughUrl = adBreakManager.currentAdvert?.linearCreative?.clickThroughUrl
        Timber.d("Ad clicked: $clickThroughUrl")
        adBreakManager.currentAdvert?.linearCreative?.fireClickTracking()
      }
    }

  /**
   * Converts a stream position into a content position. A position inside a break is first pushed
   * to that break's end, then the durations of all breaks starting before it are subtracted. With
   * breaks at 0 (30000 long) and 600000 (60000 long), 620000 becomes 660000 and then 570000. The
   * second loop stops at the first later break, so it relies on linearBreaks being in ascending
   * start order.
   */
  override fun resolveStartPosition(position: Long): Long {
    if (position == 0L) return 0
    val session = session as? SessionVOD ?: return position
    // A VOD session with a zero heartbeatCount resolves every position to 0.
    if (session.heartbeatCount == 0 || position == 0L) return 0
    val breaks = session.linearBreaks
    if (breaks.isEmpty()) return position

    // Make sure the position is not inside an ad break
    // If it is, the position needs to be moved to the end of the ad.
    var startPosition = position
    for (adBreak in breaks) {
      if (adBreak.startPosition > startPosition) continue
      if (startPosition < adBreak.startPosition + adBreak.duration) {
        startPosition = adBreak.startPosition + adBreak.duration
        break
      }
    }

    // Now adjust the position to cut out already passed ads
    // Move the position backwards with the length of the ad breaks that has passed the position
    var adjustedStartPosition = startPosition
    for (i in breaks.indices) {
      if (breaks[i].startPosition >= startPosition) break
      adjustedStartPosition -= breaks[i].duration
    }
    return adjustedStartPosition
  }

  /**
   * Converts a content position into a stream position by adding each break whose start is at or
   * before the running total, so breaks reached only after earlier shifts are counted too. With
   * the same breaks as above, 570000 becomes 600000 after the first break and 660000 after the
   * second, the reverse of resolveStartPosition.
   */
  override fun resolveEndPosition(position: Long): Long {
    if (position == 0L) return 0
    val session = session as? SessionVOD ?: return position
    val breaks = session.linearBreaks
    if (breaks.isEmpty()) return position

    // Add the durations of passed ad breaks to the position
    var endPosition = position
    for (i in breaks.indices) {
      if (breaks[i].startPosition > endPosition) break
      endPosition += breaks[i].duration
    }
    return endPosition
  }

  override val liveStreamInfo: LiveStreamInfo?
    get() {
      // Returns null for live sessions, whose stream info comes from the video service, as with the
      // other providers; a VOD session gives its duration (the SDK keeps it in heartbeatCount), an
      // ended stream and its breaks on the stream timeline, with no epoch times.
      val session = session as? SessionVOD ?: return null
      val durationMs = session.heartbeatCount.toLong()
      // Each break spans start to start plus duration on the stream timeline; for example, a break
      // at 600000 lasting 60000 ends at 660000.
      val adBreaks =
        session.getAdBreaks(AdBreak.BreakType.LINEAR).map { sessionAdBreak ->
          LiveStreamInfoAdBreak(
            adStartTimeMsEpoch = null,
            adStartTimeMsStream = sessionAdBreak.startPosition,
            adEndTimeMsEpoch = null,
            adEndTimeMsStream = sessionAdBreak.startPosition + sessionAdBreak.duration,
          )
        }
      return LiveStreamInfo(
        durationMs = durationMs,
        ended = true,
        adBreaks = adBreaks,
        startTimeMsEpoch = null,
        liveEdgeTimeMsEpoch = null,
      )
    }

  override suspend fun loadAds(item: MediaItem): MediaItemWithPosition {
    val playbackOptions = playVideo.playbackOptions
    val videoPlayback = playVideo.videoPlayback

    val dvrUrl = videoPlayback.dvrAccessUrl?.toUri()
    // Source priority is the DVR access URL, then the item's configured URI, then the manifest
    // URL. A non-null DVR URL also selects SessionVOD below.
    val streamUri: Uri = dvrUrl ?: item.localConfiguration?.uri ?: videoPlayback.manifestUrl.toUri()
    var velnoDexUri: Uri = streamUri

    // Throws Y1002 before any session work when the chosen URI is blank.
    if (velnoDexUri.toString().isBlank()) {
      throw PlaybackException("Velnodex URL is empty, DVR URL: $dvrUrl", headers = player.headers, errorCode = "Y1002")
    }

    val clientConfig = playerInit.clientConfig
    val freeWheelAdsConfig = playerInit.playerConfig.adsConfig?.freeWheelAdsConfig
    val freeWheelAdsMetadata = videoPlayback.adsMetadata?.freeWheelAdsMetadata
    // FreeWheel parameters are added only when both the config and the video's FreeWheel metadata
    // are present; otherwise the URI goes to the session unmodified.
    if (freeWheelAdsConfig != null && freeWheelAdsMetadata != null) {
      val mutableUri = velnoDexUri.buildUpon()

      mutableUri.appendQueryParameter("project", "freewheel")
      mutableUri.appendQueryParameter("adLimit", "0")

      val videoMetadata = freeWheelAdsMetadata.videoMetadata
      // The tag list starts from the video's own tags; version, share, player and device-type tags
      // are appended after them.
      val adTagBuilder = StringBuilder(videoMetadata.tags)

      // Dots and commas become underscores, so version "1.2,3" yields
      // "ns_st_mv-1_2_3,android_1_2_3".
      val versionSegment = clientConfig.appVersion.replace('.', '_').replace(',', '_')

      AdTags.appendAdTag("ns_st_mv-$versionSegment,android_$versionSegment", adTagBuilder)
      AdTags.appendAdTag(videoMetadata.shares, adTagBuilder)
      AdTags.appendAdTag("nordicplayer", adTagBuilder)
      clientConfig.deviceTypeAdTags.forEach { tag -> AdTags.appendAdTag(tag, adTagBuilder) }

      mutableUri.appendQueryParameter("t", adTagBuilder.toString())
      mutableUri.appendQueryParameter("dcid", freeWheelAdsConfig.deviceId)
      mutableUri.appendQueryParameter("s", videoMetadata.shares)
      // pid and cp.ifa are added only when the corresponding client identifiers are non-null.
      if (clientConfig.userPersistentId != null) {
        mutableUri.appendQueryParameter("pid", clientConfig.userPersistentId)
      }
      if (clientConfig.userAdvertisingId != null) {
        mutableUri.appendQueryParameter("cp.ifa", clientConfig.userAdvertisingId)
      }
      mutableUri.appendQueryParameter("st", "0:0,20:1")
      val gdpr = playerInit.consentStringProvider()
      // Consent parameters are sent only for a non-empty consent string: gdpr=1 plus the string
      // itself.
      if (!gdpr.isNullOrEmpty()) {
        mutableUri.appendQueryParameter("gdpr", "1")
        mutableUri.appendQueryParameter("gdpr_consent", gdpr)
      }

      velnoDexUri = mutableUri.build()
    }

    // yo.lpa=dur is appended only for non-DVR URLs, that is, for the live and DVR-live sessions.
    if (dvrUrl == null) {
      velnoDexUri = velnoDexUri.buildUpon().appendQueryParameter("yo.lpa", "dur").build()
    }

    Timber.d("VelnoDexURI: $velnoDexUri isDVR: ${dvrUrl != null}")
    val session =
      try {
        val sessionProperties = Session.SessionProperties()
        sessionProperties.timeout = 15000
        sessionProperties.resourceTimeout = 15000

        YoLog.logLevelMask = 128

        // Suspends until the listener answers: callback resumes with the created session and
        // onException resumes with the failure, which the catch below handles. Cancellation sets
        // the listener's handled flag.
        suspendCancellableCoroutine<Session> { cont ->
          val listener =
            VelnodexEventListener(
              callback = { cont.resume(it) },
              onException = { cont.resumeWithException(it) },
            )
          cont.invokeOnCancellation { listener.handled = true }

          when {
            // Session type is chosen in order: any DVR URL gives SessionVOD, the LIVE variant
            // gives SessionLive, and everything else gives SessionDVRLive.
            dvrUrl != null -> {
              Timber.d("Use sessionVOD")
              SessionVOD.create(velnoDexUri.toString(), sessionProperties, listener)
            }
            playbackOptions.streamVariant == LiveStreamVariant.LIVE -> {
              Timber.d("Use SessionLive")
              SessionLive.create(velnoDexUri.toString(), sessionProperties, listener)
            }
            else -> {
              Timber.d("Use SessionDVRLive")
              SessionDVRLive.create(velnoDexUri.toString(), sessionProperties, listener)
            }
          }
        }
      } catch (exception: Exception) {
        // Rethrowing lets cancellation of loadAds propagate instead of being treated as an init
        // failure with a fallback stream.
        if (exception is CancellationException) throw exception
        Timber.e(exception, "Velnodex init failed, fall back to origin stream")
        // The Velnodex error code is appended only for VelnodexInitException, so "Y1004_<code>" or
        // plain "Y1004".
        val suffix = if (exception is VelnodexInitException) "_${exception.errorCode}" else ""
        val sessionState = (exception as? VelnodexInitException)?.state
        // The error is published through playbackErrors while playback continues on the fallback,
        // and session stays null.
        mutablePlaybackError.value =
          PlaybackException(
            message = "Velnodex session init failed: $sessionState",
            throwable = exception,
            errorCode = "Y1004$suffix",
            headers = player.headers,
          )
        // The fallback uses originUrl when present, otherwise streamUri, which never carries the
        // FreeWheel parameters or yo.lpa.
        val mutableUri = item.buildUpon()
        if (videoPlayback.originUrl != null) {
          mutableUri.setUri(videoPlayback.originUrl.toUri())
        } else {
          mutableUri.setUri(streamUri)
        }
        // Only the START variant forces a start at 0; otherwise the position is left null.
        val startPosition =
          if (playVideo.playbackOptions.streamVariant == LiveStreamVariant.START) {
            0L
          } else {
            null
          }
        return MediaItemWithPosition(mutableUri.build(), startPosition)
      }

    // The observer is attached and the session and adapter are stored before the URL check, so a
    // Y1003 failure still leaves them for destroy to release.
    session.addAnalyticObserver(adBreakManager.eventObserver)
    this.session = session
    this.sessionAdapter = VelnoDexSessionAdapter(player, session, coroutineScope)

    // Upcoming breaks are published from each linear break's start position, with null for the
    // second field.
    mutableUpcomingAdBreaks.value =
      session.getAdBreaks(AdBreak.BreakType.LINEAR).map { adBreak ->
        UpcomingAdBreak(adBreak.startPosition, null)
      }

    val playbackUrl: String = session.sessionUrl!!
    if (playbackUrl.isBlank()) {
      throw PlaybackException(
        message = "Velnodex playback URL is empty",
        headers = player.headers,
        errorCode = "Y1003",
      )
    }

    // Keeps the rest of the item's configuration and replaces only its URI with the session URL,
    // with no start position.
    val mutableUri = item.buildUpon()
    mutableUri.setUri(playbackUrl.toUri())

    return MediaItemWithPosition(mutableUri.build(), null)
  }

  /**
   * Delegates to the FreeWheel provider, giving null when none was supplied.
   */
  override suspend fun fetchAdBreaks() = freeWheelAdsProvider?.fetchAdBreaks()
}
