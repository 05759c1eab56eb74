/*
 * Reports a single end-screen play-next impression for the recommended next episode of the given
 * program, through the fragment's tracking manager.
 */
package se.tv4.tv4play.ui.mobile.player

import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.services.tracking.events.ImpressionEvent

internal class ShowAutoPlaySameProgramNextEpisode2(
    private val fragment: FullScreenPlayerFragment,
    private val programId: String,
    private val recommendation: EndScreenEpisodeRecommendation,
    private val source: String
) {
    /**
     * The impression type is a string resource read from the fragment, so its value follows the
     * current locale.
     */
    fun trackImpression() {
        fragment.trackingManager.trackImpressions(
            listOf(
                ImpressionEvent.EndScreenPlayNextImpressionEvent(
                    mediaId = programId,
                    type = fragment.getString(R.string.player_autoplay_nextepisode_title),
                    assetId = recommendation.episode.id,
                    source = source
                )
            )
        )
    }
}
