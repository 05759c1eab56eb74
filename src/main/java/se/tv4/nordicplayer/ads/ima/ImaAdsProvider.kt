/*
 * Turns IMA ad events into the ad state the player exposes, keeps track of the bumpers in each ad
 * break, and loads and reports a VAST pause ad. The first collector started in init updates
 * mutableAdState, adPosition and adBreakPhase as each AdEvent arrives. LOADED and break-ending
 * events rebuild upcomingAdBreaks from the ExoPlayer timeline. loadPauseAd fetches and parses the
 * pause ad VAST into a PauseAd whose tracking URLs it stores. Later, sendPauseAdEvent feeds
 * pauseAdEvents, and the pause ad collector calls the matching URLs on the IO dispatcher. Failures
 * are written to mutableError, which error merges with the parent's recoverable error.
 */
package se.tv4.nordicplayer.ads.ima

import android.net.Uri
import android.util.Xml
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.AD_BREAK_ENDED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.AD_BREAK_FETCH_ERROR
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.AD_PROGRESS
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.ALL_ADS_COMPLETED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.CONTENT_RESUME_REQUESTED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.LOADED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.STARTED
import java.io.StringReader
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import okhttp3.OkHttpClient
import org.xmlpull.v1.XmlPullParser
import se.tv4.nordicplayer.ads.Ad
import se.tv4.nordicplayer.ads.AdBreak
import se.tv4.nordicplayer.ads.AdPosition
import se.tv4.nordicplayer.ads.AdSource
import se.tv4.nordicplayer.ads.AdState
import se.tv4.nordicplayer.ads.AdType
import se.tv4.nordicplayer.ads.AdsProvider
import se.tv4.nordicplayer.ads.AdsProviderType
import se.tv4.nordicplayer.ads.MediaItemWithPosition
import se.tv4.nordicplayer.ads.PauseAd
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.ads.PauseAdEventType
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import se.tv4.nordicplayer.ads.ima.AdBreakPhase.FIRST_BUMPER_ENCOUNTERED
import se.tv4.nordicplayer.ads.ima.AdBreakPhase.NO_BUMPER
import se.tv4.nordicplayer.ads.ima.AdBreakPhase.SECOND_BUMPER_ENCOUNTERED
import se.tv4.nordicplayer.ads.vmap.data.VastAd
import se.tv4.nordicplayer.ads.vmap.data.VastTrackingEvent
import se.tv4.nordicplayer.ads.vmap.data.VastTrackingEventType
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.util.combineLatestState
import se.tv4.nordicplayer.util.fetchString
import se.tv4.nordicplayer.video.LiveStreamInfo
import timber.log.Timber

/**
 * Subclasses supply adsUri and pauseAdUrl; the ad state, position and bumper phase are shared
 * between the event collector and destroy.
 */
internal abstract class ImaAdsProvider(
    private val adEvents: Flow<AdEvent>,
    private val pauseAdEvents: MutableSharedFlow<PauseAdEvent>,
    private val scope: LifecycleCoroutineScope,
    parentRecoverableError: StateFlow<PlaybackException?>,
    private val player: LocalPlayer
) : AdsProvider {

    /**
     * The HTTP client is taken on first use, by the first pause ad fetch or tracking call.
     */
    private val httpClient: OkHttpClient by lazy { player.httpWorkaround!!.getOkHttpClient() }

    /**
     * A null value means no ad is playing; isAdPlaying and adProgress are both derived from this
     * flow.
     */
    private val mutableAdState = MutableStateFlow<AdState?>(null)

    override val currentAd: StateFlow<AdState?> = mutableAdState

    /**
     * Started eagerly in scope, so the value tracks mutableAdState from construction even with no
     * subscribers, starting at false.
     */
    override val isAdPlaying: StateFlow<Boolean> = mutableAdState.map { it != null }.stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * Reports 0 whenever no ad is active, and the current ad's position otherwise.
     */
    override val adProgress: StateFlow<Long> = mutableAdState.map { it?.adPositionMs ?: 0L }.stateIn(scope, SharingStarted.Eagerly, 0L)

    override val liveStreamInfo: LiveStreamInfo? get() = null

    /**
     * Set by the first STARTED event of a break and kept until the break ends, so every ad in one
     * break gets the same PREROLL or MIDROLL position.
     */
    private var adPosition: AdPosition? = null

    // Tracks the bumpers seen in the current ad break: once a second bumper has been
    // encountered, the following non-bumper ads are classified as sponsor ads.
    private var adBreakPhase: AdBreakPhase = NO_BUMPER

    /**
     * Errors raised by this provider itself: ad fetch, pause ad loading and pause ad tracking
     * failures.
     */
    private val mutableError = MutableStateFlow<PlaybackException?>(null)

    /**
     * The provider's own error wins over the parent's; for example, own null and parent X gives X,
     * and own Y and parent X gives Y.
     */
    val error: StateFlow<PlaybackException?> =
        mutableError.combineLatestState(parentRecoverableError, scope, null) { own, parent -> own ?: parent }

    private val mutableUpcomingAdBreaks = MutableStateFlow<List<UpcomingAdBreak>>(emptyList())

    override val upcomingAdBreaks: StateFlow<List<UpcomingAdBreak>> = mutableUpcomingAdBreaks

    override val type: AdsProviderType = AdsProviderType.CSAI

    /**
     * When null, loadPauseAd returns null without any network call.
     */
    abstract val pauseAdUrl: Uri?

    abstract val adsUri: Uri

    /**
     * Three collectors are launched in scope at construction: IMA ad events, an ad state logger
     * and pause ad tracking.
     */
    init {
        scope.launch {
            adEvents.collect { event ->
                Timber.d("CollectAdEvent: $event")
                when (event.type) {
                    LOADED -> {
                        // Once ads are loaded the timeline can carry ad groups, so the upcoming
                        // break list is rebuilt from it.
                        refreshUpcomingAdBreaks()
                    }
                    // Clears all per-break state so the next break recomputes its position and
                    // starts its bumper count from NO_BUMPER.
                    AD_BREAK_ENDED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED -> {
                        mutableAdState.value = null
                        adPosition = null
                        adBreakPhase = NO_BUMPER
                        refreshUpcomingAdBreaks()
                    }
                    STARTED -> {
                        // Decided only once per break: an ad group at 0 ms marks a preroll, and
                        // any other group position marks a midroll.
                        if (adPosition == null) {
                            adPosition = if (event.adGroupPositionMs == 0L) {
                                AdPosition.PREROLL
                            } else {
                                AdPosition.MIDROLL
                            }
                        }
                        val nullableAd = event.ad
                        // Without an ad object the state is cleared, and return@collect ends
                        // handling of this event only, not the collection.
                        if (nullableAd == null) {
                            mutableAdState.value = null
                            return@collect
                        }
                        // A duration of 0 or below is treated as unknown, so the duration from the
                        // event is used instead.
                        val adDurationSeconds = if (nullableAd.duration > 0) {
                            nullableAd.duration
                        } else {
                            null
                        }
                        val durationFromEvent = event.adVideoDurationMs
                        // Example: 5.5 s becomes 5500 ms; a duration of 0 s with an event duration
                        // of 15000 ms gives 15000 ms; if both are missing the result is null.
                        val adDurationMs = adDurationSeconds
                            ?.times(1000)
                            ?.roundToLong()
                            ?: durationFromEvent
                        // An ad of 6000 ms or less counts as a bumper even when the pod info does
                        // not flag it; an unknown duration never counts as short.
                        val isShortAd = adDurationMs != null && adDurationMs <= 6_000
                        val isBumper = nullableAd.adPodInfo.isBumper || isShortAd

                        // update bumper phase
                        if (isBumper) {
                            // The phase only moves forward and stays at SECOND_BUMPER_ENCOUNTERED
                            // until the break ends.
                            adBreakPhase = when (adBreakPhase) {
                                NO_BUMPER -> FIRST_BUMPER_ENCOUNTERED
                                FIRST_BUMPER_ENCOUNTERED -> SECOND_BUMPER_ENCOUNTERED
                                SECOND_BUMPER_ENCOUNTERED -> SECOND_BUMPER_ENCOUNTERED
                            }
                        }

                        // Example: bumper, bumper, ad gives BUMPER, BUMPER, SPONSOR; bumper, ad
                        // gives BUMPER, DEFAULT, because one bumper leaves the phase at
                        // FIRST_BUMPER_ENCOUNTERED.
                        val adType = when {
                            isBumper -> AdType.BUMPER
                            adBreakPhase == SECOND_BUMPER_ENCOUNTERED -> AdType.SPONSOR
                            else -> AdType.DEFAULT
                        }
                        // The pod's ad position is 1-based, so it is shifted to a 0-based index,
                        // and adIndex is set only for types whose isTrackedAd is true.
                        // hasStartingBumper is true once any bumper, including the current ad, has
                        // been seen in the break. campaignId is the part of adId before its first
                        // dot, or null when adId has no dot.
                        val ad = Ad(
                            adBreak = AdBreak(
                                adsProviderType = AdsProviderType.CSAI,
                                adsProviderName = name,
                                index = nullableAd.adPodInfo.podIndex,
                                adCount = nullableAd.adPodInfo.totalAds,
                                hasStartingBumper = adBreakPhase != NO_BUMPER,
                                url = adsUri.toString()
                            ),
                            type = adType,
                            creativeIndex = nullableAd.adPodInfo.adPosition - 1,
                            adIndex = (nullableAd.adPodInfo.adPosition - 1).takeIf { adType.isTrackedAd },
                            position = adPosition ?: AdPosition.MIDROLL,
                            durationMs = adDurationMs,
                            universalAdId = nullableAd.universalAdIds.firstOrNull()?.adIdValue,
                            campaignId = if (nullableAd.adId!!.contains(".")) nullableAd.adId?.substringBefore(".") else null,
                            source = AdSource.DEFAULT,
                            title = nullableAd.title,
                            clickThroughUri = null
                        )
                        // Each new ad starts with a progress of 0 ms.
                        mutableAdState.value = AdState(ad, 0)
                        Timber.d("NewAd state: ${mutableAdState.value}")
                    }
                    AD_PROGRESS -> {
                        val current = currentAd.value
                        val progress = event.adPositionMs ?: 0L
                        // If no ad is active, current is null, so the state stays null and
                        // progress with no ad is dropped.
                        mutableAdState.value = current?.copy(adPositionMs = progress)
                    }
                    AD_BREAK_FETCH_ERROR -> {
                        // The error stays set because nothing in this class clears mutableError.
                        mutableError.value = PlaybackException(
                            message = "IMA AD fetch error",
                            cause = null,
                            category = "A1001"
                        )
                    }
                    else -> {
                        /*no-op*/
                    }
                }
            }
        }
        scope.launch {
            currentAd.collectLatest {
                Timber.d("AdTest Ongoing ad state: $it")
            }
        }
        // supervisorScope keeps the collector running when a child fails. collectLatest cancels
        // work for a previous pause event, but the tracking calls are launched in the outer scope
        // and so are not cancelled by it.
        scope.launch {
            supervisorScope {
                pauseAdEvents.collectLatest {
                    Timber.d("Pause ad event: $it")
                    val listOfUrls = when (it.type) {
                        PauseAdEventType.LOADED -> {
                            // A loaded pause ad reports its impression and complete URLs at the
                            // same time.
                            it.ad.urls(VastTrackingEventType.IMPRESSION) + it.ad.urls(VastTrackingEventType.COMPLETE)
                        }
                        PauseAdEventType.CLOSE -> {
                            it.ad.urls(VastTrackingEventType.CLOSE)
                        }
                        PauseAdEventType.CLICK -> {
                            it.ad.urls(VastTrackingEventType.ACCEPT_INVITATION)
                        }
                        PauseAdEventType.NOT_FOUND -> {
                            // A missing pause ad both raises an error and calls the ad's error
                            // URLs.
                            mutableError.value = PlaybackException(
                                "Pause Ad Not Found",
                                null,
                                "PA1002"
                            )
                            // The VAST error macro is filled with 900 before the error URL is
                            // called.
                            it.ad.urls(VastTrackingEventType.ERROR).map { url -> url.replace("[ERRORCODE]", "900") }
                        }
                    }
                    // Each URL is fetched in its own coroutine, so one failing call does not stop
                    // the others. Each failure overwrites mutableError, so the last one to fail is
                    // the one reported.
                    listOfUrls.filterNotNull().forEach { item ->
                        scope.launch {
                            supervisorScope {
                                try {
                                    withContext(Dispatchers.IO) {
                                        Timber.d("Pause ad tracking call to: $item")
                                        httpClient.fetchString(item)
                                    }
                                } catch (cause: Exception) {
                                    mutableError.value = PlaybackException(
                                        "Failed to report pause ad",
                                        cause,
                                        "PA1003"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when pauseAdUrl is null, when the VAST has no non-empty MediaFile, or on any
     * exception. In the exception case it also sets a PA1001 error.
     */
    override suspend fun loadPauseAd(): PauseAd? = supervisorScope {
        try {
            val uri = pauseAdUrl
            if (uri == null) {
                null
            } else {
                Timber.d("pause Ad Url: $uri")
                withContext(Dispatchers.IO) {
                    val vast = httpClient.fetchString(uri.toString())
                    val pullParser = Xml.newPullParser()
                    // With namespace processing off, tags are matched by their literal names.
                    pullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                    val data = StringReader(vast)
                    pullParser.setInput(data)
                    var eventType = pullParser.eventType
                    var adUri: String? = null
                    var clickThrough: String? = null
                    var impressionUrls: MutableList<String> = mutableListOf()
                    var complete: String? = null
                    var close: String? = null
                    var acceptInvitation: String? = null
                    var error: String? = null
                    // Walks every parser event. A repeated tag keeps its last value, except
                    // Impression, which collects every URL; for example, two Impression tags give
                    // two IMPRESSION events.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            when (pullParser.name) {
                                "MediaFile" -> {
                                    adUri = pullParser.nextText()?.trim()
                                }
                                "ClickThrough" -> {
                                    clickThrough = pullParser.nextText()?.trim()
                                }
                                "Impression" -> {
                                    val trimmed = pullParser.nextText()?.trim()
                                    trimmed?.let {
                                        impressionUrls.add(it)
                                    }
                                }
                                "Tracking" -> {
                                    // Tracking tags are matched on their event attribute, and
                                    // events other than these three are ignored.
                                    when (pullParser.getAttributeValue(null, "event")) {
                                        "complete" -> {
                                            complete = pullParser.nextText()?.trim()
                                        }
                                        "close" -> {
                                            close = pullParser.nextText()?.trim()
                                        }
                                        "acceptInvitation" -> {
                                            acceptInvitation = pullParser.nextText()?.trim()
                                        }
                                    }
                                }
                                "Error" -> {
                                    error = pullParser.nextText()?.trim()
                                }
                            }
                        }
                        // nextText leaves the parser on the tag's END_TAG, so next() moves on past
                        // it without skipping any sibling.
                        eventType = pullParser.next()
                    }
                    // Only a non-empty MediaFile makes a usable pause ad, because it becomes the
                    // image URI.
                    if (!adUri.isNullOrEmpty()) {
                        Timber.d("Pause ad impression urls: $impressionUrls")
                        // The tracking URLs are kept as the VAST tracking events of the pause ad.
                        val trackingEvents = ArrayList(impressionUrls.map { VastTrackingEvent(VastTrackingEventType.IMPRESSION, it) })
                        // URLs that were not found are skipped. The order is impressions first,
                        // then complete, close, acceptInvitation and error.
                        listOf(VastTrackingEventType.COMPLETE to complete, VastTrackingEventType.CLOSE to close,
                            VastTrackingEventType.ACCEPT_INVITATION to acceptInvitation, VastTrackingEventType.ERROR to error)
                            .forEach { (type, url) -> url?.let { trackingEvents.add(VastTrackingEvent(type, it)) } }
                        // The tracking events stored in adProviderData are what urls() reads when
                        // pause ad events arrive.
                        PauseAd(
                            imageUri = Uri.parse(adUri),
                            clickThroughUri = clickThrough?.let { Uri.parse(it) },
                            adProviderData = VastAd("", null, null, trackingEvents, emptyList(), clickThrough, AdType.DEFAULT, AdSource.DEFAULT, null, null)
                        )
                    } else {
                        Timber.w("Invalid pause ad url: Empty VAST response found.")
                        null
                    }
                }
            }
        } catch (e: Exception) {
            mutableError.value = PlaybackException(
                message = "Failed to load pause ad",
                cause = e,
                category = "PA1001"
            )
            null
        }
    }

    /**
     * Content positions pass through unchanged.
     */
    override fun resolveStartPosition(currentPositionMs: Long) = currentPositionMs

    override fun resolveEndPosition(currentPositionMs: Long) = currentPositionMs

    /**
     * The IMA ads loader fetches the ad breaks itself when the player prepares the item of [loadAds].
     */
    override suspend fun fetchAdBreaks() {}

    /**
     * Attaching adsUri as the item's ads configuration is the only ad setup done here, and the
     * start position is left to the player.
     */
    override suspend fun loadAds(item: MediaItem): MediaItemWithPosition {
        Timber.d("adsUri: $adsUri")
        val updated = item.buildUpon()
            .setAdsConfiguration(
                MediaItem.AdsConfiguration.Builder(adsUri)
                    .build()
            )
            .build()
        return MediaItemWithPosition(
            mediaItem = updated,
            overrideStartPositionMs = null
        )
    }

    override fun destroy() {
        // Only the current ad is cleared; the collectors keep running for as long as scope is
        // active.
        mutableAdState.value = null
    }

    /**
     * The pause ad events are handled by the collector started in init.
     */
    override fun sendPauseAdEvent(event: PauseAdEvent) {
        // emit is a suspending call, so it is launched in scope to keep this method
        // non-suspending.
        scope.launch { pauseAdEvents.emit(event) }
    }

    /**
     * Clicks on IMA ads are handled by the IMA ad UI itself.
     */
    override fun sendAdEvent(event: se.tv4.nordicplayer.ads.AdEvent) {}

    /**
     * Returns the URLs of every tracking event of the given type in stored order, or an empty list
     * if there are none.
     */
    private fun PauseAd.urls(type: VastTrackingEventType) = adProviderData.trackingEvents.filter { it.type == type }.map { it.url }

    private fun refreshUpcomingAdBreaks() {
        // One Period instance is reused, and getPeriod overwrites it for each index.
        val period = Timeline.Period()
        mutableUpcomingAdBreaks.value = buildList {
            val timeline = player.exoPlayer.currentTimeline
            // Every ad group in every period becomes one upcoming break, with its duration left
            // unknown.
            repeat(timeline.periodCount) {
                timeline.getPeriod(it, period, false)
                val baseTime = Util.usToMs(period.positionInWindowUs)
                // A group time of C.TIME_END_OF_SOURCE marks a group at the end of the period, so
                // the period's duration is used as its time.
                repeat(period.adGroupCount) { eventIndex ->
                    val eventTime = period.getAdGroupTimeUs(eventIndex).let { groupTimeUs ->
                        if (groupTimeUs == C.TIME_END_OF_SOURCE) period.durationUs else groupTimeUs
                    }
                    // Group times are in microseconds and integer division truncates them to ms;
                    // for example, a period at 0 ms with a group at 30_000_000 µs gives 30000 ms.
                    val timeMs = baseTime + eventTime / 1000
                    add(
                        UpcomingAdBreak(
                            startTimeMs = timeMs,
                            durationMs = null
                        )
                    )
                }
            }
        }
        Timber.d("Upcoming ad breaks: ${mutableUpcomingAdBreaks.value}")
    }

    companion object
}
