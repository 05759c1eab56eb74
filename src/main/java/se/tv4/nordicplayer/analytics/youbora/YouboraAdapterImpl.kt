package se.tv4.nordicplayer.analytics.youbora

import com.npaw.analytics.video.VideoAdapter
import com.npaw.analytics.video.player.PlayerAdapter
import se.tv4.nordicplayer.ads.RawAdEvent
import se.tv4.nordicplayer.analytics.ErrorFiltering
import se.tv4.nordicplayer.player.LocalPlayer

/**
 * Hands the video, ad and player adapters to the base class, which does the reporting.
 */
internal class YouboraAdapterImpl<T : YouboraAdAdapter>(
    adapter: VideoAdapter<LocalPlayer>,
    ads: T,
    errorFiltering: ErrorFiltering,
    playerAdapter: PlayerAdapter<LocalPlayer>
) : BaseYouboraAdapter<LocalPlayer, T>(
    adapter,
    ads,
    errorFiltering,
    playerAdapter
) {
    /**
     * Ad events are ignored here because YouboraAdAdapter already collects them from the player.
     */
    override fun onAdEvent(rawAdEvent: RawAdEvent) {
        // no-op
    }
}
