/*
 * Records the same end-screen play-next impression as the other-program variant, but tags it with
 * the series autoplay panel origin.
 */
package se.tv4.tv4play.ui.tv.player

import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.services.tracking.events.ImpressionEvent

internal fun TvPlayerActivity.showAutoPlaySameProgramNextEpisode(
    programId: String,
    recommendation: EndScreenEpisodeRecommendation,
    pageName: String
) {
    // Only the panel origin string differs; the program id, recommended episode id and page name
    // pass straight through.
    trackingManager.trackImpressions(
        listOf(
            ImpressionEvent.EndScreenPlayNextImpressionEvent(
                programId = programId,
                panelOrigin = getString(R.string.end_screen_origin_series_auto_play),
                autoPlayEpisodeId = recommendation.episode.id,
                trackingPageName = pageName
            )
        )
    )
}
