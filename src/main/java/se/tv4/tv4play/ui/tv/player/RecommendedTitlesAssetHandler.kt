/*
 * Turns an asset id into one of three actions, chosen by the kind given at construction. Every
 * instance reads the previous player session id, asset title and asset id from the activity's
 * launching intent, and any missing extra becomes an empty string. The play and impression paths
 * both build their tracking event from these values, with page name "/player/" followed by the
 * previous asset id and the session id passed in two positions. Play launches the TV player before
 * tracking, and impressions go through the activity's impression cache before being sent.
 */
package se.tv4.tv4play.ui.tv.player

import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.events.RecommendedTitlesEvent
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher

import timber.log.Timber

/**
 * Intent extra keys. Each is read with a null-safe lookup on the activity's intent, so an absent
 * intent or extra yields "".
 */
private const val KEY_PREVIOUS_PLAYER_SESSION_ID = "KEY_PREVIOUS_PLAYER_SESSION_ID"

private const val KEY_PREVIOUS_PLAYING_ASSET_ID = "KEY_PREVIOUS_PLAYING_ASSET_ID"

private const val KEY_PREVIOUS_PLAYING_ASSET_TITLE = "KEY_PREVIOUS_PLAYING_ASSET_TITLE"

class RecommendedTitlesAssetHandler(
    private val activity: RecommendedTitlesActivity,
    private val kind: Int,
) : Function1<String, Unit> {
    // 0: play the asset, 1: open its CDP, otherwise: track an impression of it.
    override fun invoke(assetId: String) {
        // The kind never changes after construction, so a given handler always takes the same
        // branch.
        when (kind) {
            0 -> {
                Timber.d("Playing asset $assetId")
                activity.tvPlayerLauncher.value.launch(activity, assetId)
                val sessionId = activity.intent?.getStringExtra(KEY_PREVIOUS_PLAYER_SESSION_ID) ?: ""
                val title = activity.intent?.getStringExtra(KEY_PREVIOUS_PLAYING_ASSET_TITLE) ?: ""
                // The previous asset id becomes the page name. For example, an extra of "abc"
                // gives "/player/abc", and a missing extra gives "/player/".
                val basePageName = activity.intent?.getStringExtra(KEY_PREVIOUS_PLAYING_ASSET_ID) ?: ""
                activity.trackingManager.value.trackEvent(
                    RecommendedTitlesEvent.RecommendedTitlesWatchRecommendationEvent(
                        "/player/$basePageName",
                        sessionId,
                        sessionId,
                        title,
                        assetId,
                    ),
                )
            }

            1 -> {
                Timber.d("Go to cdp for $assetId")
                CdpLauncher.launch(
                    activity,
                    assetId,
                )
            }

            else -> {
                val sessionId = activity.intent?.getStringExtra(KEY_PREVIOUS_PLAYER_SESSION_ID) ?: ""
                val title = activity.intent?.getStringExtra(KEY_PREVIOUS_PLAYING_ASSET_TITLE) ?: ""
                val basePageName = activity.intent?.getStringExtra(KEY_PREVIOUS_PLAYING_ASSET_ID) ?: ""
                val impressions = listOf(
                    ImpressionEvent.RecommendedTitleImpressionEvent(
                        "/player/$basePageName",
                        sessionId,
                        sessionId,
                        title,
                        assetId,
                    ),
                )
                // The single-element list is passed through filterUnseen first, so an impression
                // the cache reports as already seen is dropped before trackImpressions.
                activity.trackingManager.value.trackImpressions(
                    activity.impressionCache.value.filterUnseen(impressions),
                )
            }
        }
    }
}
