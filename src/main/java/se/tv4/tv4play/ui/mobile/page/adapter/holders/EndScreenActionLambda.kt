/*
 * A single function object that runs one of three click actions, chosen by the integer type fixed
 * at construction. The two constructors pack differently typed arguments into the same untyped
 * fields, and invoke casts them back according to type. Type 0 reports a single panel asset click
 * and then forwards the asset and panel ids. Every other type reports a watch-credits end-screen
 * event and then runs the stored action.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.EndScreenEvent
import se.tv4.tv4play.ui.mobile.page.createAssetMetaData
import se.tv4.tv4play.ui.mobile.player.FullScreenPlayerFragment
import se.tv4.tv4play.ui.tv.player.TvPlayerActivity

/**
 * Shared action; [type] selects the behaviour:
 * 0 = playable asset click in a single panel,
 * 1 = "watch credits" on the mobile end screen,
 * otherwise = "watch credits" on the TV end screen.
 */
class EndScreenActionLambda : () -> Unit {
    /**
     * invoke's casts only succeed when type matches the constructor used: the panel constructor
     * always stores 0, while the end-screen constructor stores whatever it is given, with 1
     * expecting a FullScreenPlayerFragment owner and any other value a TvPlayerActivity owner.
     */
    val type: Int
    val owner: Any?
    val assetId: String?
    val subject: Any?
    val argument: Any?
    val handler: Any?

    constructor(
        owner: Any?,
        playerId: String?,
        recommendation: EndScreenEpisodeRecommendation,
        contentAssetId: String?,
        action: () -> Unit,
        type: Int,
    ) {
        this.type = type
        this.owner = owner
        // The player id is kept in assetId, which both end-screen branches send as the player
        // session id.
        this.assetId = playerId
        this.subject = recommendation
        this.argument = contentAssetId
        this.handler = action
    }

    constructor(
        panelMetaData: PanelMetaData?,
        panel: SinglePanel,
        onPlayableAssetClick: (assetId: String, panelId: String?, panelTitle: String?) -> Unit,
        assetId: String,
        trackingManager: TrackingManager,
    ) {
        // Fixed at 0 so invoke reads owner as panel metadata, subject as the panel, argument as
        // the three-argument click callback and handler as the tracking manager.
        this.type = 0
        this.owner = panelMetaData
        this.subject = panel
        this.argument = onPlayableAssetClick
        this.assetId = assetId
        this.handler = trackingManager
    }

    /**
     * At runtime a cast to a function type checks only the function's arity, not its parameter
     * types, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (type) {
            0 -> {
                val panel = subject as SinglePanel
                val onPlayableAssetClick = argument as (String, String?, String?) -> Unit
                val trackingManager = handler as TrackingManager
                (owner as PanelMetaData?)?.createAssetMetaData(panel.linkAsset)?.toClickEvent()
                    ?.let { trackingManager.trackEvent(it) }
                // Runs whether or not an event was tracked above, since null panel metadata or a
                // null asset metadata result skips only the tracking; assetId is non-null here
                // because the panel constructor requires a String.
                onPlayableAssetClick(assetId!!, panel.id, panel.title)
            }
            1 -> {
                val fullScreenPlayerFragment = owner as FullScreenPlayerFragment
                val recommendation = subject as EndScreenEpisodeRecommendation
                // The event is sent before the stored action runs, carrying the recommended
                // episode id and the content asset id taken from argument.
                fullScreenPlayerFragment.trackingManager.trackEvent(
                    EndScreenEvent.EndScreenWatchCreditsEvent(
                        playerSessionId = assetId,
                        playerEndTitle = fullScreenPlayerFragment.getString(R.string.end_screen_watch_credits),
                        recommendedMediaId = recommendation.episode.id,
                        contentMediaId = argument as String?
                    )
                )
                (handler as () -> Unit)()
            }
            else -> {
                // Same steps as the mobile branch, but the owner is the TV player activity, which
                // supplies both the tracking manager and the title string.
                val tvPlayerActivity = owner as TvPlayerActivity
                val recommendation = subject as EndScreenEpisodeRecommendation
                tvPlayerActivity.trackingManager.trackEvent(
                    EndScreenEvent.EndScreenWatchCreditsEvent(
                        playerSessionId = assetId,
                        playerEndTitle = tvPlayerActivity.getString(R.string.end_screen_watch_credits),
                        recommendedMediaId = recommendation.episode.id,
                        contentMediaId = argument as String?
                    )
                )
                (handler as () -> Unit)()
            }
        }
    }
}
