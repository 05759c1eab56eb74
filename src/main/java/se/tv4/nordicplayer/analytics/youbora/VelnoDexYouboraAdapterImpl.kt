/*
 * Forwards VelnoDex ad events to a Youbora ImaAdapter by mapping each IMA event type to the
 * matching fire call. All constructor arguments go to BaseYouboraAdapter, and this class also
 * keeps its own typed reference to the ads adapter for those calls.
 */
package se.tv4.nordicplayer.analytics.youbora

import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.npaw.analytics.video.VideoAdapter
import com.npaw.ima.ImaAdapter

import se.tv4.nordicplayer.ads.ima.RawAdEvent
import se.tv4.nordicplayer.analytics.ErrorFiltering

import timber.log.Timber

/**
 * Reports VelnoDex ad events to Youbora through [adsAdapter].
 */
internal class VelnoDexYouboraAdapterImpl(
    videoAdapter: VideoAdapter,
    adsAdapter: ImaAdapter,
    errorFiltering: ErrorFiltering,
    playerAdapter: FilteringMedia3ExoPlayerAdapter,
) : BaseYouboraAdapter(videoAdapter, adsAdapter, errorFiltering, playerAdapter) {
    private val imaAdapter: ImaAdapter = adsAdapter

    override fun reportAdEvent(rawAdEvent: RawAdEvent) {
        // Only VelnoDex events are handled here, and all other raw events are ignored.
        if (rawAdEvent !is RawAdEvent.VelnoDexAdEvent) return

        Timber.d("Report VelnoDexAdEvent to Youbora: $rawAdEvent")
        // Each event's params are copied into a new mutable map, and the result stays null when
        // the event carries none.
        val params = rawAdEvent.adEvent.params?.toMutableMap()
        // Any type not listed here is only logged through Timber.wtf, and nothing is sent to
        // Youbora.
        when (rawAdEvent.adEvent.type) {
            AdEventType.AD_BREAK_STARTED -> imaAdapter.fireAdBreakStart(params)
            AdEventType.AD_BREAK_ENDED -> imaAdapter.fireAdBreakStop(params)
            AdEventType.STARTED -> imaAdapter.fireStart(params)
            // Quartile calls send only an index and drop params: FIRST_QUARTILE is 1, MIDPOINT is
            // 2 and THIRD_QUARTILE is 3.
            AdEventType.FIRST_QUARTILE -> imaAdapter.fireQuartile(1)
            AdEventType.MIDPOINT -> imaAdapter.fireQuartile(2)
            AdEventType.THIRD_QUARTILE -> imaAdapter.fireQuartile(3)
            AdEventType.COMPLETED -> imaAdapter.fireStop(params)
            // The skip call also sends no params.
            AdEventType.SKIPPED -> imaAdapter.fireSkip()
            AdEventType.PAUSED -> imaAdapter.firePause(params)
            AdEventType.RESUMED -> imaAdapter.fireResume(params)
            AdEventType.CLICKED -> imaAdapter.fireClick(params)
            else -> Timber.wtf("Unable to handle event: ${rawAdEvent.adEvent.type}")
        }
    }
}
