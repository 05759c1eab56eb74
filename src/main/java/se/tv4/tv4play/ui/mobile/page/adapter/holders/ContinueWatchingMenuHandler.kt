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

// Variant 0 forwards an asset click, any other variant opens the context menu for a continue watching item.
class ContinueWatchingMenuHandler(
    private val holder: ContinueWatchingPanelViewHolder,
    private val panel: ContinueWatchingPanel,
    private val variant: Int,
) : (Any) -> Unit {

    override fun invoke(l: Any) {
        when (variant) {
            0 -> {
                holder.onItemClick(l as String, panel.id, panel.title)
            }
            else -> {
                val item = l as ContinueWatchingContent.ContinueWatchingItem
                val asset: PlayableAsset = item.asset
                // Movies and episodes reuse the shared builders; sport events build their own
                // config with the three middle options left null.
                val config = when (asset) {
                    is Movie -> buildMovieConfig(asset)
                    is Episode -> buildEpisodeConfig(asset)
                    is SportEvent -> ContextMenuConfig(
                        ContextMenuConfig.TextsConfig(asset.title),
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
                            ContextMenuConfig.OptionsConfig.OpenCdpOptionConfig(asset.id, asset.cdpPageType(), null),
                        ),
                    )
                    else -> throw IllegalArgumentException("Invalid PlayableAsset type")
                }
                // Marking as seen targets the asset id while deletion targets the continue
                // watching entry id; the two ids are not interchangeable.
                val markAsSeen = ContextMenuConfig.OptionsConfig.MarkAsSeenInCwOptionConfig(item.asset.id)
                val deleteFromCw = ContextMenuConfig.OptionsConfig.DeleteFromCwOptionConfig(item.id)
                // The continue watching options replace whatever the base config set for those two
                // fields.
                holder.onContextMenuClick(
                    config.copy(
                        options = config.options.copy(markAsSeenInCw = markAsSeen, deleteFromCw = deleteFromCw),
                    ).copy(),
                    panel.id,
                    panel.title,
                )
            }
        }
    }
}
