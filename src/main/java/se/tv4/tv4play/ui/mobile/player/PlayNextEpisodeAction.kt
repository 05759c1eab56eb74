/*
 * Handles the end-screen request to play the recommended next episode. The playForward argument
 * tells a manual request (true) from an automatic one (false). That choice sets both which
 * tracking event is sent and the autoplay type passed to the player view model. Tracking and
 * playback are each gated by the fullVersion and isPlayerInView flags captured at construction.
 */
package se.tv4.tv4play.ui.mobile.player

import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.services.tracking.events.EndScreenEvent
import se.tv4.tv4play.ui.common.player.model.AutoPlayType
import timber.log.Timber

class PlayNextEpisodeAction(
    private val fullVersion: Boolean,
    private val isPlayerInView: Boolean,
    private val nextRecommendation: EndScreenEpisodeRecommendation,
    private val playerFragment: FullScreenPlayerFragment,
    private val trackingPageName: String,
    private val recommendationOriginSource: String,
) : (Boolean) -> Unit {
    override fun invoke(playForward: Boolean) {
        val nextEpisode = nextRecommendation.episode
        Timber.a.a("do playNextEpisode, visible: $isPlayerInView id: ${nextEpisode.id}")
        // Tracks unless this is the full version with the player out of view; for example
        // fullVersion=true and isPlayerInView=false tracks nothing and starts nothing, only
        // logging.
        if (!fullVersion || isPlayerInView) {
            if (playForward) {
                playerFragment.trackingManager.trackEvent(
                    EndScreenEvent.EndScreenManualPlayRecommendationEvent(
                        playerPath = trackingPageName,
                        title = playerFragment.getString(R.string.recommended_now_header),
                        id = nextEpisode.id,
                        recommendationOriginSource = recommendationOriginSource,
                    )
                )
            } else {
                playerFragment.trackingManager.trackEvent(
                    EndScreenEvent.EndScreenAutoPlayRecommendationEvent(
                        playerPath = trackingPageName,
                        title = playerFragment.getString(R.string.recommended_now_header),
                        id = nextEpisode.id,
                        recommendationOriginSource = recommendationOriginSource,
                    )
                )
            }
        }
        // Playback starts only when the player is visible, even in the non-full version where
        // tracking happened.
        if (isPlayerInView) {
            // A manual play maps to AutoPlayType.NONE and an automatic one to SEQUENCE.
            playerFragment.playerViewModel.startPlayback(
                assetId = nextEpisode.id,
                autoplayType = if (playForward) AutoPlayType.NONE else AutoPlayType.SEQUENCE,
                fromRecommendation = true
            )
        }
    }
}
