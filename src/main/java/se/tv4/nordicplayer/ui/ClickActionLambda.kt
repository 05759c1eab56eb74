package se.tv4.nordicplayer.ui

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.tv.clips.ClipsFragment

/**
 * Click on a clip card in a TV clips list. [kind] names the screen that owns the list; kind 5 is
 * the clips hub screen, whose [owner] is a ClipsFragment. The click is tracked first, then the clip
 * plays with its panel's clips as the playlist.
 */
class ClickActionLambda(
    private val kind: Int,
    private val panelMetaData: PanelMetaData,
    private val clip: Clip,
    private val owner: Any,
    private val panel: ClipsPanel,
) : () -> Unit {
    override fun invoke() {
        val fragment = owner as ClipsFragment
        fragment.trackingManager.trackEvent(AssetMetaData(panelMetaData, clip.id).toClickEvent())
        fragment.tvPlayerLauncher.launch(
            context = fragment.requireContext(),
            assetId = clip.id,
            playlist = panel.content.items,
            trackingPageName = panelMetaData.pageName,
        )
    }
}
