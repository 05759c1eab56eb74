/*
 * Plays the next recommended episode when invoked with whether the user started it. While the end
 * screen is not visible, nothing happens. Otherwise one tracking event is sent, either manual or
 * auto-play depending on the flag. It carries the content id, the property id string resource, the
 * episode id and the tracking source. Only after that is playback of the episode started through
 * the activity's player view model.
 */
package se.tv4.tv4play.ui.tv.player

import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.services.tracking.events.EndScreenEvent
import se.tv4.tv4play.ui.common.player.model.AutoPlayType
import timber.log.Timber

class PlayNextEpisodeAction(private val visible: Boolean, private val nextRecommendation: EndScreenEpisodeRecommendation,
                            private val activity: TvPlayerActivity,
                            private val contentId: String?, private val trackingSource: String?) : (Boolean) -> Unit {

    override fun invoke(userInitiated: Boolean) {
        Timber.a.a("do playNextEpisode, visible: $visible id: ${nextRecommendation.episode.id}")

        // When not visible, the call only logs: no event is tracked and playback is not started.
        if (visible) {
            val episode = nextRecommendation.episode
            val propertyId = episode.id

            if (userInitiated) {
                val event = EndScreenEvent.EndScreenManualPlayRecommendationEvent(
                    contentId,
                    activity.getString(R.string.tracking_property_id),
                    propertyId,
                    trackingSource
                )
                activity.trackingManager.trackEvent(event)
            } else {
                val event = EndScreenEvent.EndScreenAutoPlayRecommendationEvent(
                    contentId,
                    activity.getString(R.string.tracking_property_id),
                    propertyId,
                    trackingSource
                )
                activity.trackingManager.trackEvent(event)
            }

            // For example, invoke(true) starts playback with AutoPlayType.NONE and invoke(false)
            // with SEQUENCE.
            activity.playerViewModel.startPlayback(episode.id, autoPlayType = if(userInitiated) AutoPlayType.NONE else AutoPlayType.SEQUENCE)
        }
    }
}
