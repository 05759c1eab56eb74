/*
 * Client-side ad provider driven by a VMAP ad tag. Subclasses supply the ad tag and an optional
 * pause ad URI. The cached VmapAdsLoader does the fetching and playback of ad breaks, and ad
 * state, progress and upcoming breaks are all read from its flows. loadAds attaches the tag to the
 * media item so Media3 starts that loader, and destroy detaches and releases it. Pause ads are
 * loaded separately as a single VAST ad, and their events become VAST tracking beacons.
 */
package se.tv4.nordicplayer.ads.vmap

import android.net.Uri
import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import se.tv4.nordicplayer.ads.AdState
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import se.tv4.nordicplayer.ads.AdEvent
import se.tv4.nordicplayer.ads.AdsProvider
import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.ads.AdsProviderType
import se.tv4.nordicplayer.ads.MediaItemWithPosition
import se.tv4.nordicplayer.ads.PauseAd
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.ads.PauseAdEventType
import se.tv4.nordicplayer.ads.vmap.data.VastAd
import se.tv4.nordicplayer.ads.vmap.data.VastTrackingEventType
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.video.LiveStreamInfo
import se.tv4.nordicplayer.video.PlayVideo
import timber.log.Timber

@OptIn(UnstableApi::class)
internal abstract class VmapAdsProvider(
  private val adsLoaderProvider: VmapAdsLoaderProvider,
  private val vmapService: VmapServiceImpl,
  private val playVideo: PlayVideo,
  private val coroutineScope: LifecycleCoroutineScope,
) : AdsProvider {
  override val type = AdsProviderType.CSAI

  override val name = AdsProviderName.FREE_WHEEL

  /**
   * Lazy, so the subclass's abstract adTagUri is only read after construction has finished.
   */
  val adsLoader: VmapAdsLoader by lazy {
    adsLoaderProvider.getAdsLoader(adTagUri.toString())
  }

  private val errorState = MutableStateFlow<PlaybackException?>(null)

  abstract val adTagUri: Uri

  abstract val pauseAdUri: Uri?

  private val pauseAdState = lazy {
    MutableStateFlow<List<PauseAd>>(listOf()).apply {
      coroutineScope.launch {
        val ad = loadPauseAd()
        this@apply.value = if (ad == null) emptyList() else listOf(ad)
      }
    }
  }

  private val adTracking = VmapAdTracking(vmapService, coroutineScope)

  val adBreaks get() = adsLoader.adBreaks

  override val currentAd: StateFlow<AdState?> get() = adsLoader.adStateFlow

  /**
   * Started eagerly, so the value is current even with no collectors; it is true whenever the
   * loader has a current ad.
   */
  override val isAdPlaying: StateFlow<Boolean> by lazy {
    adsLoader.adStateFlow.map { it != null }.stateIn(coroutineScope, SharingStarted.Eagerly, false)
  }

  override val adProgress: StateFlow<Long> by lazy {
    // For example, an ad state with adPositionMs 4200 gives 4200, and no ad gives 0.
    adsLoader.adStateFlow.map { it?.adPositionMs ?: 0L }.stateIn(coroutineScope, SharingStarted.Eagerly, 0L)
  }

  override val liveStreamInfo: LiveStreamInfo?
    get() = null

  override fun resolveStartPosition(currentPositionMs: Long) = currentPositionMs

  override fun resolveEndPosition(currentPositionMs: Long) = currentPositionMs

  /**
   * The loader fetches the VMAP itself when the player starts it with the ad tag of [loadAds].
   */
  override suspend fun fetchAdBreaks() {}

  override suspend fun loadAds(mediaItem: MediaItem): MediaItemWithPosition {
    // Set on every load, replacing the start position the loader got when it was created.
    val adsLoader = this.adsLoader.apply { startTimeMs = playVideo.playbackOptions.startPositionMs }

    playVideo.playbackOptions.initialAdImmunityMs?.let { immunityMs ->
      adsLoader.startAdImmunity(immunityMs)
    }

    val newMediaItem =
      mediaItem
        .buildUpon()
        .setAdsConfiguration(MediaItem.AdsConfiguration.Builder(adTagUri).build())
        .build()

    return MediaItemWithPosition(newMediaItem, null)
  }

  override fun sendAdEvent(adEvent: AdEvent) {
    adsLoader.handleAdEvent(adEvent)
  }

  override fun destroy() {
    val adsLoader = this.adsLoader
    adsLoader.setPlayer(null)
    adsLoader.onRelease()
  }

  /**
   * Failures stay local to the supervisor scope. A missing URI, VAST ad or media file gives null,
   * and any exception is stored in errorState with category PA1001, then also gives null. Only the
   * first media file becomes the image.
   */
  override suspend fun loadPauseAd(): PauseAd? = supervisorScope {
    try {
      val loadPauseAdUri = pauseAdUri ?: return@supervisorScope null

      Timber.d("Pause ads URI: $loadPauseAdUri")
      val vastAd = vmapService.loadVastAd(loadPauseAdUri.toString())

      val mediaFile = vastAd?.mediaFiles?.firstOrNull()
      if (vastAd == null || mediaFile == null) {
        Timber.d("Pause ad has no media file")
        return@supervisorScope null
      }
      PauseAd(
          imageUri = mediaFile.url.toUri(),
          clickThroughUri = vastAd.clickThroughUrl?.toUri(),
          adProviderData = vastAd,
        )
        .also { Timber.d("Pause ad: $it") }
    } catch (ex: Exception) {
      errorState.value =
        PlaybackException(message = "Failed to load pause ad", cause = ex, category = "PA1001")
      null
    }
  }

  override val upcomingAdBreaks: StateFlow<List<UpcomingAdBreak>>
    get() = adsLoader.upcomingAdBreaksFlow

  val pauseAds: StateFlow<List<PauseAd>>
    get() = pauseAdState.value

  override fun sendPauseAdEvent(event: PauseAdEvent) {
    // LOADED sends both IMPRESSION and COMPLETE at once; each other type maps to a single VAST
    // type.
    val events =
      when (event.type) {
        PauseAdEventType.LOADED ->
          listOf(VastTrackingEventType.IMPRESSION, VastTrackingEventType.COMPLETE)
        PauseAdEventType.CLOSE -> listOf(VastTrackingEventType.CLOSE)
        PauseAdEventType.CLICK -> listOf(VastTrackingEventType.CLICK)
        PauseAdEventType.NOT_FOUND -> listOf(VastTrackingEventType.ERROR)
      }

    // The pause ad was built by loadPauseAd, which stores the VastAd in adProviderData.
    val data = event.ad.adProviderData
    // Each type is matched against all of the ad's tracking events, so a type listed with two URLs
    // sends two beacons.
    events.forEach { event -> adTracking.trackEvents(data.trackingEvents, event) }
  }
}
