/*
 * Turns a Velnodex ad-management session's callbacks into the player's ad model and error
 * reporting. The eventObserver receives break and advert lifecycle callbacks, builds AdBreak and
 * Ad values, and publishes them through adState. It also turns session and tracking errors into
 * PlaybackException values on errors. While an advert plays, a coroutine polls player.durationMs
 * to keep the ad position current; onAdvertEnd or stop() cancels it. A collector started in init
 * watches playback state and emits paired buffering start and end raw events only while a break is
 * set, with every emit launched in the lifecycle scope.
 */
package se.tv4.nordicplayer.ads.velnodex

import androidx.core.net.toUri
import androidx.lifecycle.LifecycleCoroutineScope
import com.velnodex.admanagement.Advert
import com.velnodex.admanagement.AnalyticEventObserver
import com.velnodex.admanagement.Session
import com.velnodex.admanagement.TrackingErrors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import se.tv4.nordicplayer.ads.Ad
import se.tv4.nordicplayer.ads.AdBreak
import se.tv4.nordicplayer.ads.AdPosition
import se.tv4.nordicplayer.ads.AdSource
import se.tv4.nordicplayer.ads.AdState
import se.tv4.nordicplayer.ads.AdType
import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.ads.AdsProviderType
import se.tv4.nordicplayer.ads.RawAdEvent
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.state.PlaybackState
import timber.log.Timber

internal class VelnodexAdBreakManager(
    private val player: LocalPlayerImpl,
    private val coroutineScope: LifecycleCoroutineScope,
    private val rawAdEvents: MutableSharedFlow<RawAdEvent>,
) {
    /**
     * Counts breaks over the manager's lifetime and is never reset; each break start takes the
     * current value and increments it.
     */
    private var breakIndex: Int = 0
    /**
     * Counts every advert across all breaks and is never reset, unlike typedAdIndex.
     */
    private var adIndex: Int = 0
    /**
     * Reset at each break start and advanced only for adverts whose type passes isTrackedAd, so it
     * numbers those ads within one break.
     */
    private var typedAdIndex: Int = 0

    private var positionJob: Job? = null
    private var currentAdvert: Advert? = null
    private var adBreak: AdBreak? = null

    /**
     * Keeps buffering events paired: a second AdBufferingStarted is not sent until endBuffering
     * has cleared this flag.
     */
    private var bufferingActive: Boolean = false

    private val mutableAdState = MutableStateFlow<AdState?>(null)
    val adState: StateFlow<AdState?> = mutableAdState

    private val mutableErrors = MutableStateFlow<PlaybackException?>(null)
    val errors: StateFlow<PlaybackException?> = mutableErrors

    /**
     * Set at each break start from the break's start position and put back to MIDROLL by stop().
     */
    private var adPosition: AdPosition = AdPosition.MIDROLL

    private val eventObserver = object : AnalyticEventObserver {
        override fun onAnalyticUpdate(session: Session) {
            Timber.d("onAnalyticUpdate")
        }

        override fun onSessionError(
            error: AnalyticEventObserver.SessionError?,
            session: Session,
        ) {
            Timber.w("onSessionError: $error")

            // A null error is not matched by any named case and falls through to the else code.
            val errorCode = when (error) {
                AnalyticEventObserver.SessionError.TIMEOUT -> "Y1001"

                AnalyticEventObserver.SessionError.UNRESOLVED_BREAK -> "Y1005"

                AnalyticEventObserver.SessionError.PARSING_ERROR -> "Y1006"

                // Tracking errors are reported separately through onTrackingError
                AnalyticEventObserver.SessionError.TRACKING_ERROR -> return

                else -> "Y1008"
            }

            mutableErrors.value = PlaybackException(
                message = "Velnodex session error: $error",
                clientData = player.headers,
                errorCode = errorCode,
            )
        }

        override fun onAdvertBreakStart(adBreak: com.velnodex.admanagement.AdBreak?, session: Session) {
            Timber.d("onAdvertBreakStart")

            // Reset even when adBreak is null, so numbering restarts for every break callback.
            typedAdIndex = 0
            this@VelnodexAdBreakManager.adBreak = adBreak?.let { adBreak ->
                val firstAdvert = adBreak.adverts.indexOfFirst {
                    getAdType(it) == AdType.BUMPER
                }
                val lastAdvert = adBreak.adverts.indexOfLast {
                    getAdType(it) == AdType.DEFAULT
                }

                AdBreak(
                    index = breakIndex++,
                    adsProviderType = AdsProviderType.SSAI,
                    adsProviderName = AdsProviderName.VELNODEX,
                    adCount = adBreak.adverts.count { getAdType(it).isTrackedAd() },
                    hasStartingBumper = firstAdvert in 0 until lastAdvert,
                ).also {
                    // Only a break starting at position 0 counts as a preroll.
                    adPosition = if (adBreak.startPosition == 0L) {
                        AdPosition.PREROLL
                    } else {
                        AdPosition.MIDROLL
                    }
                }
            }
        }

        override fun onAdvertStart(advert: Advert, session: Session) {
            Timber.d("onAdvertStart $advert")
            currentAdvert = advert

            val assetId = advert.linearCreative
                ?.universalAdIds
                ?.firstOrNull()?.value
            val adType = getAdType(advert)
            // Programmatic when any child of any extension has the tag name Programmatic.
            val adSource = if (advert.extensions.children.any { extension ->
                    extension.children.any { it.tagName == "Programmatic" }
                }
            ) {
                AdSource.PROGRAMMATIC
            } else {
                AdSource.DEFAULT
            }
            val adBreakAdIndex = if (adType.isTrackedAd()) typedAdIndex++ else null
            val title = advert.properties
                .find { it.name == "AdTitle" }
                ?.value ?: "Unknown"
            Timber.d("Start ad, title: $title, index: $adBreakAdIndex, type: $adType, source: $adSource")

            // With no current break, no AdState is published; the position job below still starts,
            // but its copy on a null state keeps it null.
            adBreak?.let { adBreak ->
                mutableAdState.value = AdState(
                    ad = Ad(
                        index = adIndex++,
                        type = adType,
                        adIndex = adBreakAdIndex,
                        positionType = adPosition,
                        durationMs = advert.duration,
                        assetId = assetId,
                        adId = advert.linearCreative!!.adId,
                        adSource = adSource,
                        adBreak = adBreak,
                        title = title,
                        clickUri = advert.linearCreative.clickThroughUrl
                            ?.trim()
                            ?.takeIf(String::isNotEmpty)
                            ?.toUri(),
                        customParams = advert.properties.associate { it.name to it.value },
                    ),
                    adPositionMs = advert.startTime,
                )
            }

            // The position is the difference from this snapshot: a durationMs of 60000 at start
            // and 62500 on a later tick gives adPositionMs 2500; a null snapshot counts from 0.
            val adStartPosition = player.durationMs ?: 0L

            positionJob?.cancel()
            positionJob = coroutineScope.launch {
                // Updates the ad position every 250 ms, at most 2400 times (10 minutes).
                var updateCount = 0L
                // 2400 ticks of 250 ms is 600 s, after which stop() clears the whole break.
                while (updateCount < 2400L) {
                    delay(250L)
                    player.durationMs?.let { duration ->
                        mutableAdState.value = mutableAdState.value?.copy(
                            adPositionMs = duration - adStartPosition,
                        )
                    }
                    updateCount++
                }

                stop()
            }
        }

        override fun onAdvertBreakEnd(session: Session) {
            Timber.d("onAdvertBreakEnd")

            stop()
        }

        override fun onEarlyReturn(adBreak: com.velnodex.admanagement.AdBreak, session: Session) {
            Timber.w("onEarlyReturn: $adBreak")
            stop()
        }

        override fun onAdvertEnd(session: Session) {
            Timber.d("onAdvertEnd")
            // Ends buffering before the state is cleared, so a started buffering event always gets
            // its end.
            endBuffering()

            currentAdvert = null
            positionJob?.cancel()
            positionJob = null
            // adBreak and adPosition are kept, so the next advert in the same break reuses them.
            mutableAdState.value = null
        }

        override fun onTrackingEvent(type: String, session: Session) {
            Timber.d("onTrackingEvent: $type")
            // adIndex was already incremented in onAdvertStart, so for the ad published with index
            // 0 these quartile events carry 1.
            val event = when (type) {
                "loaded" -> RawAdEvent.AdManifestLoaded
                "firstQuartile" -> RawAdEvent.AdQuartileEvent(adIndex, quartile = 1)
                "midpoint" -> RawAdEvent.AdQuartileEvent(adIndex, quartile = 2)
                "thirdQuartile" -> RawAdEvent.AdQuartileEvent(adIndex, quartile = 3)
                else -> null
            }

            event?.let {
                // emit is a suspending call and this callback is not, so it runs in a new
                // coroutine.
                coroutineScope.launch {
                    rawAdEvents.emit(event)
                }
            }
        }

        override fun onTrackingError(error: TrackingErrors.Error, session: Session) {
            // Entries from the error map replace header entries with the same key, because the
            // right-hand map wins in plus.
            mutableErrors.value = PlaybackException(
                message = "Velnodex tracking error: ${error.errorCode}",
                clientData = player.headers + mapOf(
                    "url" to error.url,
                    "errorCode" to error.errorCode.toString(),
                    "event" to error.event,
                    "adbreakIdentifier" to error.adbreakIdentifier,
                    "mediaIdentifier" to error.mediaIdentifier,
                ),
                errorCode = "Y1007",
            )
        }
    }

    init {
        coroutineScope.launch {
            // collectLatest cancels handling of a previous state when a newer one arrives.
            player.playbackState.collectLatest { state ->
                when (state) {
                    PlaybackState.BUFFERING -> {
                        // Buffering counts as ad buffering only while a break is set, and only the
                        // first BUFFERING state before the next PLAYING emits an event.
                        if (adBreak != null && !bufferingActive) {
                            bufferingActive = true
                            coroutineScope.launch {
                                rawAdEvents.emit(RawAdEvent.AdBufferingStarted)
                            }
                        }
                    }

                    // PLAYING ends buffering; endBuffering does nothing if no start was sent.
                    PlaybackState.PLAYING -> endBuffering()
                    else -> {}
                }
            }
        }
    }

    /**
     * Clears all ad state at break end, early return or position-loop timeout. adBreak is cleared
     * too, so buffering during content is not reported as ad buffering.
     */
    private fun stop() {
        endBuffering()

        adBreak = null
        currentAdvert = null
        positionJob?.cancel()
        positionJob = null
        mutableAdState.value = null
        adPosition = AdPosition.MIDROLL
    }

    private fun endBuffering() {
        // Returns early so an end event is sent only after a matching start.
        if (!bufferingActive) return
        bufferingActive = false

        coroutineScope.launch {
            rawAdEvents.emit(RawAdEvent.AdBufferingEnded)
        }
    }

    companion object {
        /**
         * Looks for a CreativeParameters node inside the extensions and reads its child whose name
         * attribute is adtype, ignoring case. Its lower-cased text picks the type; unknown text
         * gives TRAILER for filler adverts and DEFAULT otherwise, and a missing node gives DEFAULT
         * even for fillers.
         */
        fun getAdType(advert: Advert): AdType =
            advert.extensions.children.firstNotNullOfOrNull { wrapper ->
                wrapper.children.firstNotNullOfOrNull { node ->
                    node.takeIf { it.tagName == "CreativeParameters" }?.children?.find { creative ->
                        creative.attributes["name"]?.lowercase() == "adtype"
                    }
                }
            }?.let { creativeNode ->
                when (creativeNode.innerText.lowercase()) {
                    "sponsor" -> AdType.SPONSOR
                    "bumper" -> AdType.BUMPER
                    "trailer" -> AdType.TRAILER
                    else -> if (advert.isFiller) AdType.TRAILER else AdType.DEFAULT
                }
            } ?: AdType.DEFAULT
    }
}
