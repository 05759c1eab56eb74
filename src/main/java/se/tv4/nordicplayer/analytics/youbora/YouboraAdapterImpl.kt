/*
 * Concrete adapter that passes its video, ads, error filtering and player adapters to
 * BaseYouboraAdapter and overrides only the raw ad event handling.
 */
package se.tv4.nordicplayer.analytics.youbora

import com.npaw.analytics.video.VideoAdapter
import se.tv4.nordicplayer.ads.RawAdEvent
import se.tv4.nordicplayer.analytics.ErrorFiltering

internal class YouboraAdapterImpl<T : YouboraAdAdapter>(
    videoAdapter: VideoAdapter,
    adsAdapter: T,
    errorFiltering: ErrorFiltering,
    playerAdapter: FilteringMedia3ExoPlayerAdapter
) : BaseYouboraAdapter(
    videoAdapter,
    adsAdapter,
    errorFiltering,
    playerAdapter
) {
    /**
     * The ads adapter collects raw ad events from the player itself.
     */
    override fun onAdEvent(rawAdEvent: RawAdEvent) {
        // no-op
    }
}
