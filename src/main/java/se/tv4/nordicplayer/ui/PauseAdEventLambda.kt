package se.tv4.nordicplayer.ui

import se.tv4.nordicplayer.ads.PauseAd
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.ads.PauseAdEventType
import se.tv4.nordicplayer.player.Player
import timber.log.Timber

/**
 * Reports a pause ad event to the player: kind 0 a missing image, any other kind a close.
 */
class PauseAdEventLambda(
    @JvmField val player: Player,
    @JvmField val pauseAd: PauseAd?,
    @JvmField val kind: Int,
) : Function0<Unit> {

    /**
     * Kind 1 and every other kind send the same CLOSE event; only kind 0 reports NOT_FOUND.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // The failure is logged before the event is sent, so the log line still appears if
                // onPauseAdEvent throws.
                Timber.a.n("Failed to load image for pause ad")
                player.onPauseAdEvent(PauseAdEvent(PauseAdEventType.NOT_FOUND, pauseAd))
            }
            1 -> player.onPauseAdEvent(PauseAdEvent(PauseAdEventType.CLOSE, pauseAd))
            else -> player.onPauseAdEvent(PauseAdEvent(PauseAdEventType.CLOSE, pauseAd))
        }
    }
}
