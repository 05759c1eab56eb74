/*
 * Bridges the IMA SDK's ad callbacks into the analytics AdAdapter lifecycle. When an AdsLoader is
 * passed in, a loaded listener makes the resulting manager the player and subscribes this adapter
 * to its events and errors, while adsErrorListener handles errors raised on the loader itself.
 * onAdEvent stores the ad carried by most events in currentAd, which the getters read for
 * position, duration, title and creative id, and turns each event type into a fire call on the
 * base adapter. Break start and stop, completion and resets share currentAd, totalAds,
 * lastPosition and the two boolean flags, so the order in which events arrive changes what gets
 * reported.
 */
package com.npaw.ima

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.BaseManager
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.npaw.analytics.utils.Log.analytics
import com.npaw.analytics.video.ads.AdAdapter
import com.npaw.analytics.video.ads.AdAdapter.AdPosition
import com.npaw.analytics.video.ads.AdAdapter.InsertionType
import com.npaw.analytics.video.ads.AdAdapter.ManifestError
import com.npaw.shared.extensions.Log
import kotlin.math.roundToInt

open class ImaAdapter @JvmOverloads constructor(
    private val adsInsertionType: InsertionType? = null,
    loader: AdsLoader? = null
) : AdAdapter<BaseManager>(null), AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    // State vars
    open var totalAds: Int? = super.givenAds
    /**
     * Replaced by every event listed in updateAdEvents and cleared by resetValues when a break
     * stops; while null, the ad getters return null and the pod-based position is UNKNOWN.
     */
    open var currentAd: Ad? = null
    /**
     * Updated by completed() until a post-roll is recorded; after that it stays POST and each
     * later completion sets fireStartAfterPostRoll instead.
     */
    open var lastPosition: AdPosition? = null
    /**
     * True when a break started while the content player was paused; the next STARTED event then
     * also fires a pause and clears it.
     */
    open var fireBreakStartWhenIsPause: Boolean = false
    /**
     * Consumed and cleared by the next RESUMED event, which fires a start only if the current ad
     * is a pre-roll.
     */
    open var fireStartAfterPostRoll: Boolean = false

    // Listeners to Client
    open var adsLoader: AdsLoader? = loader
    /**
     * Within this class this is where player is assigned: the loaded manager becomes the player
     * and this adapter listens to its errors and events.
     */
    open val adsLoadedListener: AdsLoader.AdsLoadedListener = AdsLoader.AdsLoadedListener {
        val adsManager = it.adsManager
        player = adsManager
        adsManager.addAdErrorListener(this)
        adsManager.addAdEventListener(this)
    }
    /**
     * Before the ad has started, the error code picks a manifest error, e.g. VAST_EMPTY_RESPONSE
     * becomes EMPTY_RESPONSE; once started, every error is a plain error carrying the numeric code
     * as a string. onAdError applies the same mapping.
     */
    open val adsErrorListener: AdErrorEvent.AdErrorListener = AdErrorEvent.AdErrorListener {
        val error = it.error
        Log.analytics.verbose("[$adapterId] AdErrorEvent (ads error listener): ${it.error.message}")
        if (flagsState.isStarted) {
            fireError(error.errorCode.errorNumber.toString(), error.message)
        } else {
            when (error.errorCode) {
                AdError.AdErrorCode.VAST_LOAD_TIMEOUT, AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR ->
                    fireManifest(ManifestError.NO_RESPONSE, error.message)
                AdError.AdErrorCode.VAST_MALFORMED_RESPONSE, AdError.AdErrorCode.UNKNOWN_AD_RESPONSE ->
                    fireManifest(ManifestError.WRONG_RESPONSE, error.message)
                AdError.AdErrorCode.VAST_EMPTY_RESPONSE ->
                    fireManifest(ManifestError.EMPTY_RESPONSE, error.message)
                else ->
                    fireError(error.errorCode.errorNumber.toString(), error.message)
            }
        }
    }

    // Getters
    override val adProvider: String
        get() = "DFP"
    override val adCreativeId: String?
        get() = currentAd?.creativeId
    override val playhead: Double
        get() {
            // Falls back to the viewability delta in milliseconds when there is no player or no
            // progress info, e.g. 2500 becomes 2.5 seconds; zero or negative values are clamped to
            // 0.0.
            val progressTime: Double = player?.adProgressInfo?.currentTime
                ?: (adChronos.adViewability.getDeltaTime(false) / 1000.0)
            return if (progressTime > 0) progressTime else 0.0
        }
    override val position: AdPosition
        get() {
            var returnPosition = AdPosition.UNKNOWN
             // podIndex 0 means PRE, -1 POST, any positive index MID, and any other negative index
             // stays UNKNOWN.
             currentAd?.adPodInfo?.let { adPodInfo ->
                returnPosition = when (adPodInfo.podIndex) {
                    0 -> AdPosition.PRE
                    -1 -> AdPosition.POST
                    else -> if (adPodInfo.podIndex > 0) AdPosition.MID else AdPosition.UNKNOWN
                }
            }
            // For a StreamManager the pod index is ignored and the position comes from the pod's
            // time offset instead.
            return if (player is StreamManager) getDAIPosition() else returnPosition
        }

    // Position of a dynamically inserted ad, deduced from its pod's time offset
    open fun getDAIPosition(): AdPosition {
            var returnPos= AdPosition.UNKNOWN
            // Live content makes every ad MID, whatever its offset.
            if (videoAdapter?.playerAdapter?.isLive == true) {
                return AdPosition.MID
            }
        currentAd?.let { ad ->
            val timeOffset = ad.adPodInfo.timeOffset
            when {
                timeOffset == 0.0 -> {
                    returnPos = AdPosition.PRE
                }
                else -> {
                    val contentDuration = videoAdapter?.playerAdapter?.duration?.toDouble()
                    val adDuration = duration
                    // Exact comparison, so a post-roll needs a whole-number offset: content 600.4
                    // rounds to 600 and an ad of 29.6 rounds to 30, so an offset of 570.0 gives
                    // POST. Any other positive offset gives MID, and a negative one stays UNKNOWN.
                    if (contentDuration != null && adDuration != null &&
                        timeOffset == (contentDuration.roundToInt() - adDuration.roundToInt()).toDouble()
                    ) {
                        returnPos = AdPosition.POST
                    } else if (timeOffset > 0) {
                        returnPos = AdPosition.MID
                    }
                }
            }
        }
            return returnPos
    }

    /**
     * An insertion type given to the constructor wins; otherwise a StreamManager means server side
     * and anything else, including no player, means client side.
     */
    override val adInsertionType: String
        get() = adsInsertionType?.value
            ?: if (player is StreamManager) {
                InsertionType.SERVER_SIDE.value
            } else {
                InsertionType.CLIENT_SIDE.value
            }
    override val adapterVersion: String
        get() = "7.2.34"
    override val title: String?
        get() = currentAd?.title
    override val givenAds: Int?
        get() = totalAds
    override fun getIsAdSkippable(): Boolean? = currentAd?.isSkippable
    override val duration: Double?
        get() = currentAd?.duration
    override val playerName: String
        get() = "IMA"
    override val breaksTime: List<*>?
        get() = when (player) {
            is AdsManager ->
                (player as AdsManager).adCuePoints
            is StreamManager -> {
               val cuePointList = mutableListOf<Double>()
                (player as StreamManager).cuePoints.forEach {
                    // Stream cue points are converted from milliseconds to seconds, e.g. 90000
                    // becomes 90.0, while AdsManager cue points are returned as reported.
                    cuePointList.add(it.startTimeMs/1000.0)
                }
                cuePointList
            }

            else -> super.breaksTime
        }
    /**
     * Counts the same cue points that breaksTime returns, falling back to the base value when
     * there is no known manager.
     */
    override val givenBreaks: Int?
        get() = when (player) {
            is AdsManager ->
                (player as AdsManager).adCuePoints.size
            is StreamManager ->
                (player as StreamManager).cuePoints.size
            else -> super.givenBreaks
        }
    // Own getters
    open val url: String?
        get() {
            val ad = currentAd
            return if (ad != null) {
                // Reads a private field of the ad's runtime class by reflection; getDeclaredField
                // looks only at that class itself, not its superclasses.
                val clickThroughUrl =
                    ad.javaClass.getDeclaredField("clickThroughUrl")
                clickThroughUrl.isAccessible = true
                clickThroughUrl[ad]?.toString()
            } else {
                null
            }
        }

    // Ad Listeners
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        // Same classification as adsErrorListener, but logged at debug level instead of verbose.
        val error = adErrorEvent.error
        Log.analytics.debug("[$adapterId] AdErrorEvent (ad error event): ${adErrorEvent.error.message}")
        if (flagsState.isStarted) {
            fireError(error.errorCode.errorNumber.toString(), error.message)
        } else {
            when (error.errorCode) {
                AdError.AdErrorCode.VAST_LOAD_TIMEOUT, AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR ->
                    fireManifest(ManifestError.NO_RESPONSE, error.message)
                AdError.AdErrorCode.VAST_MALFORMED_RESPONSE, AdError.AdErrorCode.UNKNOWN_AD_RESPONSE ->
                    fireManifest(ManifestError.WRONG_RESPONSE, error.message)
                AdError.AdErrorCode.VAST_EMPTY_RESPONSE ->
                    fireManifest(ManifestError.EMPTY_RESPONSE, error.message)
                else ->
                    fireError(error.errorCode.errorNumber.toString(), error.message)
            }
        }
    }

    // Events whose ad becomes the current ad
    private var updateAdEvents = listOf(
        AdEvent.AdEventType.LOADED,
        AdEvent.AdEventType.STARTED,
        AdEvent.AdEventType.RESUMED,
        AdEvent.AdEventType.FIRST_QUARTILE,
        AdEvent.AdEventType.MIDPOINT,
        AdEvent.AdEventType.THIRD_QUARTILE,
        AdEvent.AdEventType.PAUSED,
        AdEvent.AdEventType.AD_PROGRESS,
        AdEvent.AdEventType.AD_BUFFERING,
        AdEvent.AdEventType.COMPLETED,
        AdEvent.AdEventType.TAPPED,
        AdEvent.AdEventType.CLICKED,
        AdEvent.AdEventType.SKIPPED
    )

    /**
     * Registers the loader listeners only when a loader was supplied; without one, nothing here
     * reaches onAdEvent until registerListeners runs with a player set.
     */
    init {
        adsLoader?.let {
            it.addAdsLoadedListener(adsLoadedListener)
            it.addAdErrorListener(adsErrorListener)
        }
        adFlags.shouldDelayAdBreakStart.set(true)
    }
    /**
     * Reports the stop with the ad's full duration as its playhead, e.g. "15.0", or "0.0" when the
     * duration is unknown. Both COMPLETED and CONTENT_RESUME_REQUESTED call this.
     */
    open fun completed() {
        if (lastPosition != AdPosition.POST) {
            lastPosition = position
        } else {
            fireStartAfterPostRoll = true
        }
        fireStop(hashMapOf(Pair("adPlayhead", (duration ?: 0.0).toString())))
    }

    open fun fireAdBreakStartIMA() {
        // Records the content player's pause state before the break starts so STARTED can replay a
        // pause.
        fireBreakStartWhenIsPause = videoAdapter?.playerAdapter?.flagsState?.isPaused == true
        fireAdBreakStart()
    }

    override fun fireAdBreakStop(params: Map<String, String>?) {
        // The base stop runs before resetValues, so it still sees the current ad and totals.
        super.fireAdBreakStop(params)
        resetValues()
    }

    override fun onAdEvent(event: AdEvent) {
        if (event.type != AdEvent.AdEventType.AD_PROGRESS) {
            Log.analytics.verbose("[$adapterId] AdEvent: ${event.type}")
        }
        // The current ad is swapped in before dispatch so the handlers below read the event's own
        // ad.
        if (updateAdEvents.contains(event.type)) {
            currentAd = event.ad
        }
        when (event.type) {
            AdEvent.AdEventType.STARTED -> {
                fireJoin()
                if (fireBreakStartWhenIsPause) {
                    firePause()
                    fireBreakStartWhenIsPause = false
                }
            }
            AdEvent.AdEventType.COMPLETED -> completed()
            AdEvent.AdEventType.FIRST_QUARTILE -> fireQuartile(1)
            AdEvent.AdEventType.MIDPOINT -> fireQuartile(2)
            AdEvent.AdEventType.THIRD_QUARTILE -> fireQuartile(3)
            AdEvent.AdEventType.PAUSED -> firePause()
            AdEvent.AdEventType.RESUMED -> {
                // The start is fired only after a post-roll completion and only for a pre-roll;
                // the flag is cleared on every resume either way.
                if (fireStartAfterPostRoll && position == AdPosition.PRE) {
                    fireStart()
                }
                fireStartAfterPostRoll = false
                fireResume()
            }
            AdEvent.AdEventType.SKIPPED -> fireSkip()
            AdEvent.AdEventType.LOG -> {
                // A LOG event is reported as an error only when it carries an errorCode other than
                // "1009".
                val errorCode = event.adData["errorCode"]
                if (errorCode != null && errorCode != "1009") {
                    fireError(
                        event.adData["errorCode"],
                        event.adData["errorMessage"],
                        null
                    )
                }
            }
            AdEvent.AdEventType.AD_BREAK_ENDED, AdEvent.AdEventType.ALL_ADS_COMPLETED ->
                fireAdBreakStop()
            // Passes the click-through URL taken by reflection from the current ad.
            AdEvent.AdEventType.CLICKED -> fireClick(url)
            AdEvent.AdEventType.AD_PROGRESS -> {
                // Progress that arrives after a start but before a join completes the join and
                // then resumes.
                if (flagsState.isStarted && !flagsState.isJoined) {
                    fireJoin()
                    fireResume()
                }
            }
            AdEvent.AdEventType.LOADED -> {
                // Takes the pod's ad count, then starts the ad for stream playback or when the
                // video adapter says its break has started.
                this.currentAd?.let { totalAds = it.adPodInfo.totalAds }
                if (player is StreamManager || videoAdapter?.flagsState?.isAdBreakStarted == true) {
                    fireStart()
                }
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                // A null videoAdapter does not satisfy the second check, so the break then starts
                // only while this adapter is uninitialized.
                if (!flagsState.isInitialized || videoAdapter?.flagsState?.isAdBreakStarted == false) {
                    fireAdBreakStartIMA()
                    videoAdapter?.playerAdapter?.setIsPlayingAd(true)
                }
                if (player == null || player is AdsManager || player is StreamManager) {
                    fireStart()
                }
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                // completed() must run before fireAdBreakStop, because the stop clears currentAd,
                // which completed() reads for the position and duration.
                completed()
                fireAdBreakStop()
                videoAdapter?.playerAdapter?.setIsPlayingAd(false)
            }
            AdEvent.AdEventType.AD_BREAK_STARTED -> {
                // Uses the same break condition as CONTENT_PAUSE_REQUESTED, but starts no ad and
                // leaves the player's ad state alone.
                if (!flagsState.isInitialized || videoAdapter?.flagsState?.isAdBreakStarted == false) {
                    fireAdBreakStartIMA()
                }
            }
            else -> {}
        }
    }

    override fun registerListeners() {
        super.registerListeners()
        // Subscribes this adapter to whatever manager is currently the player; the loaded listener
        // does the same when a manager arrives.
        player?.let {
            it.addAdErrorListener(this)
            it.addAdEventListener(this)
        }
    }

    open fun resetValues() {
        // Restores the base class's given-ads value rather than a pod count.
        totalAds = super.givenAds
        currentAd = null
    }

    override fun unregisterListeners() {
        super.unregisterListeners()
        // Removes the listeners from both the manager and the loader, mirroring init and
        // registerListeners.
        player?.let {
            it.removeAdErrorListener(this)
            it.removeAdEventListener(this)
        }
        adsLoader?.let {
            it.removeAdErrorListener(adsErrorListener)
            it.removeAdsLoadedListener(adsLoadedListener)
        }
    }
}
