/*
 * Provides the three callbacks of the recommended titles screen: play an asset, open its content
 * page and track an impression. Playing and impression tracking both read the previously playing
 * asset's id, title and player session id from the activity's intent. They use those to attribute
 * the event to the player page "/player/<previousAssetId>".
 */
package se.tv4.tv4play.ui.mobile.player

import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.events.RecommendedTitlesEvent
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import timber.log.Timber

class RecommendedTitlesActionHandler(val recommendedTitlesActivity: RecommendedTitlesActivity) : (String) -> Unit {

    override fun invoke(assetId: String) {
        Timber.d("Playing asset ${assetId}")
        // The player is launched before tracking, with a fixed recommendations page source.
        recommendedTitlesActivity.playerLauncher.launch(
            context = recommendedTitlesActivity,
            assetId = assetId,
            pagePanelSource = PagePanelSource.fromPageName("/recommendations"),
        )

        // These values come from the activity's own intent, so they describe the asset playing
        // before this screen opened.
        val previousAssetId = RecommendedTitlesActivity.getPreviousPlayingAssetId(recommendedTitlesActivity.intent)
        val previousAssetTitle = RecommendedTitlesActivity.getPreviousPlayingAssetTitle(recommendedTitlesActivity.intent)

        val playerSessionId = RecommendedTitlesActivity.getPreviousPlayerSessionId(recommendedTitlesActivity.intent)

        // The watch event names the page of the previous asset and records the chosen asset as the
        // recommended media.
        recommendedTitlesActivity.trackingManager.trackEvent(
            RecommendedTitlesEvent.RecommendedTitlesWatchRecommendationEvent(
                pageName = "/player/$previousAssetId",
                contentMediaId = playerSessionId,
                playerSessionId = playerSessionId,
                contentMediaTitle = previousAssetTitle,
                recommendedMediaId = assetId,
            )
        )
    }
}

class OpenRecommendedTitleAction(val recommendedTitlesActivity: RecommendedTitlesActivity) : (String) -> Unit {

    override fun invoke(assetId: String) {
        // Opening a title goes to its content page and sends no tracking event.
        CdpLauncher.launch(recommendedTitlesActivity, assetId)
    }
}

class TrackRecommendedTitleImpressionAction(val recommendedTitlesActivity: RecommendedTitlesActivity) : (String) -> Unit {

    override fun invoke(recommendedAssetId: String) {
        val previousAssetId = RecommendedTitlesActivity.getPreviousPlayingAssetId(recommendedTitlesActivity.intent)
        val previousAssetTitle = RecommendedTitlesActivity.getPreviousPlayingAssetTitle(recommendedTitlesActivity.intent)

        val playerSessionId = RecommendedTitlesActivity.getPreviousPlayerSessionId(recommendedTitlesActivity.intent)

        // The impression cache drops events already seen, so a title shown repeatedly is reported
        // once; the resulting list may be empty.
        val newImpressions = recommendedTitlesActivity.impressionCache.filterUnseen(
            listOf(
                ImpressionEvent.RecommendedTitleImpressionEvent(
                    "/player/$previousAssetId",
                    playerSessionId,
                    playerSessionId,
                    previousAssetTitle,
                    recommendedAssetId,
                )
            )
        )
        // Only the unseen impressions left by the cache are sent.
        recommendedTitlesActivity.trackingManager.trackImpressions(newImpressions)
    }
}
