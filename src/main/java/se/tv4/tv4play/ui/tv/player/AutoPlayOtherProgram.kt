/*
 * Records an end-screen play-next impression for an autoplay recommendation from another program,
 * tagged with the other-program panel origin string.
 */
package se.tv4.tv4play.ui.tv.player

import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.services.tracking.events.ImpressionEvent

internal fun TvPlayerActivity.showAutoPlayOtherProgramNextEpisode(
    programId: String,
    recommendation: EndScreenEpisodeRecommendation,
    pageName: String
) {
    // The list holds a single event, which names the recommended episode's id as the autoplay
    // target.
    trackingManager.trackImpressions(
        listOf(
            ImpressionEvent.EndScreenPlayNextImpressionEvent(
                programId = programId,
                panelOrigin = getString(R.string.end_screen_origin_auto_play_other),
                autoPlayEpisodeId = recommendation.episode.id,
                trackingPageName = pageName
            )
        )
    )
}
