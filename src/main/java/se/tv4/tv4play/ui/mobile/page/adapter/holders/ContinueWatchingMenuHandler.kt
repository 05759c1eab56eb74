/*
 * Builds a context-menu configuration for a continue-watching item and passes it, with the panel's
 * id and title, to the callback. Movies and episodes use their shared config builders. Sport
 * events get an inline config with play, share and open-CDP options. Other asset types throw. The
 * mark-as-seen and delete options are then added to whichever config was built.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingPanel
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.mobile.contextmenu.buildEpisodeConfig
import se.tv4.tv4play.ui.mobile.contextmenu.buildMovieConfig
import se.tv4.tv4play.ui.mobile.share.ShareUrlBuilder

// Opens the context menu for a continue watching item.
class ContinueWatchingMenuHandler(
    private val onContextMenuClick: (ContextMenuConfig, String, String) -> Unit,
    private val panel: ContinueWatchingPanel,
) : (ContinueWatchingContent.ContinueWatchingItem) -> Unit {

    override fun invoke(item: ContinueWatchingContent.ContinueWatchingItem) {
        val asset: PlayableAsset = item.playableAsset
        // A sport event is shared by its id as the PROGRAM share type, and its title fills both
        // text arguments. Any asset that is not a Movie, Episode or SportEvent throws
        // IllegalArgumentException, so a new PlayableAsset subtype needs its own branch here.
        val config = when (asset) {
            is Movie -> asset.buildMovieConfig()
            is Episode -> asset.buildEpisodeConfig()
            is SportEvent -> ContextMenuConfig(
                ContextMenuConfig.TextsConfig(asset.title, assetDetails = null),
                ContextMenuConfig.OptionsConfig(
                    ContextMenuConfig.OptionsConfig.PlayOptionConfig(asset.id, asset.title, false),
                    ContextMenuConfig.OptionsConfig.ShareOptionConfig(
                        asset.id,
                        ShareUrlBuilder.ShareAssetType.PROGRAM,
                        asset.title,
                        asset.title,
                    ),
                    null,
                    null,
                    null,
                    ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(asset.id, false, null),
                ),
            )
            else -> throw IllegalArgumentException("Invalid PlayableAsset type")
        }
        // Mark-as-seen is keyed on the asset id, while delete is keyed on the item's entryId,
        // which identifies the entry in the list rather than the asset.
        val markAsSeen = ContextMenuConfig.OptionsConfig.MarkAsSeenInCwOptionConfig(item.playableAsset.id)
        val deleteFromCw = ContextMenuConfig.OptionsConfig.DeleteFromCwOptionConfig(item.entryId)
        // Copying the options replaces whatever markAsSeenInCw and deleteFromCw values the
        // builders set, so every asset type ends up with both options.
        onContextMenuClick(
            config.copy(
                options = config.options.copy(markAsSeenInCw = markAsSeen, deleteFromCw = deleteFromCw),
            ).copy(),
            panel.id,
            panel.title,
        )
    }
}
