package se.tv4.tv4play.ui.mobile.player

import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.services.tracking.events.ImpressionEvent

/**
 * Tracks an impression of the end screen's play-next item for an episode from another program
 */
private fun FullScreenPlayerFragment.showAutoPlayOtherProgramNextEpisode(
    source: String,
    endScreenEpisode: EndScreenEpisodeRecommendation,
    currentEpisodeMediaId: String,
) {
    // A single impression is sent as a one-element list, with the next episode as the media and
    // the current episode as the related media.
    trackingManager.trackImpressions(listOf(
        ImpressionEvent.EndScreenPlayNextImpressionEvent(
            source = source,
            clickThrough = getString(R.string.endscreen_next),
            mediaId = endScreenEpisode.episode.id,
            relatedMediaId = currentEpisodeMediaId,
        ),
    ))
}
