/*
 * Handles the end-screen action that opens the recommended titles for an episode, from either the
 * mobile full-screen player or the TV player. The fullVersion flag picks the host, and
 * fragmentOrActivity is cast to match it. Each branch logs, sends one
 * EndScreenOpenSimilarTitlesEvent, and then opens the recommended titles list with the
 * recommendation's titles and the panel names.
 */
package se.tv4.tv4play.ui.mobile.player

import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.services.tracking.events.EndScreenEvent
import se.tv4.tv4play.ui.tv.player.TvPlayerActivity
import timber.log.Timber

class OpenRecommendedTitlesAction(
    private val fullVersion: Boolean,
    private val isPlayerInView: Boolean,
    private val nextRecommendation: EndScreenEpisodeRecommendation,
    private val fragmentOrActivity: Any,
    private val trackingPageName: String,
    private val panelTitle: String,
    private val panelTrackingName: String
) : () -> Unit {
    override fun invoke() {
        // fullVersion must match the host type; a FullScreenPlayerFragment passed with false, or a
        // TvPlayerActivity with true, throws ClassCastException here.
        if (fullVersion) {
            val fragment = fragmentOrActivity as FullScreenPlayerFragment
            Timber.a.a("do onOpenRecommendedTitles, visible: $isPlayerInView id: ${nextRecommendation.episode.id}")
            // The event is sent before navigating, so it is recorded even if the host leaves the
            // screen during navigation.
            fragment.trackingManager.trackEvent(
                EndScreenEvent.EndScreenOpenSimilarTitlesEvent(
                    playerPath = trackingPageName,
                    title = fragment.getString(R.string.recommended_now_header),
                    id = nextRecommendation.episode.id,
                    recommendationTitleName = panelTitle,
                )
            )
            // titleResId receives the panel title string as given, not a resource id.
            fragment.navigateToRecommendedTitles(
                titleResId = panelTitle,
                trackingName = panelTrackingName,
                trackingPageName = trackingPageName,
                recommendedTitles = nextRecommendation.recommendedTitles
            )
        } else {
            val activity = fragmentOrActivity as TvPlayerActivity
            Timber.a.a("do onOpenRecommendedTitles, visible: $isPlayerInView id: ${nextRecommendation.episode.id}")
            activity.trackingManager.trackEvent(
                EndScreenEvent.EndScreenOpenSimilarTitlesEvent(
                    playerPath = trackingPageName,
                    title = activity.getString(R.string.recommended_now_header),
                    id = nextRecommendation.episode.id,
                    recommendationTitleName = panelTitle,
                )
            )
            // Same as the fragment branch, but the TV activity opens the list itself.
            activity.openRecommendedTitles(
                titleResId = panelTitle,
                trackingName = panelTrackingName,
                trackingPageName = trackingPageName,
                recommendedTitles = nextRecommendation.recommendedTitles
            )
        }
    }
}
