/*
 * A single click callback serves several kinds of panel item, and type decides how holder and item
 * are cast. Each branch first builds a click event from the metadata and hands it to A_2.L with
 * the holder's trackingManager, then calls the holder's own click method, so tracking is tried
 * before the click is handled. A null metadata skips only the tracking step. Types 0 to 6 each
 * expect one view holder class and one item class, and any other value takes the program card
 * path.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import com.lansano.otpublishers.headless.Internal.Helper.A_2

import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelItemMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.mobile.page.createAssetMetaData

/**
 * holder, item and metaData must match the type value; a mismatched pairing throws
 * ClassCastException when the click happens, not at construction.
 */
internal class ItemClickTracker(
    private val metaData: PanelItemMetaData?,
    private val holder: Any,
    private val item: Any,
    private val type: Int
) : () -> Unit {
    override fun invoke(
        ) {
        when (type) {
            0 -> {
                val holder = (holder as ChannelPanelViewHolder.ChannelPanelItemsAdapter.ChannelViewHolder)
                val newItem = item as Channel
                (metaData as AssetMetaData?)?.toClickEvent()?.let { A_2.L(holder.trackingManager, it, "clickEvent", it) }
                // The position is read when the click happens, so it reflects any moves since
                // binding.
                holder.onClick(newItem, holder.bindingAdapterPosition)
            }
            1 -> {
                val holder = (holder as ClipsPanelViewHolder.ClipsPanelItemsAdapter.ClipViewHolder)
                val newItem = item as Clip
                (metaData as AssetMetaData?)?.toClickEvent()?.let { A_2.L(holder.trackingManager, it, "clickEvent", it) }
                // Unlike channels, clips pass no position.
                holder.onClick(newItem)
            }
            2 -> {
                val holder = (holder as ContinueWatchingPanelViewHolder.ContinueWatchingPanelItemsAdapter.PlayableViewHolder)
                val newItem = item as ContinueWatchingContent.ContinueWatchingItem
                (metaData as AssetMetaData?)?.toClickEvent()?.let { A_2.L(holder.trackingManager, it, "clickEvent", it) }
                // Continue-watching and sport-event items get the same metadata passed on instead
                // of a position.
                holder.onClick(newItem, metaData as AssetMetaData?)
            }
            3 -> {
                val holder = (holder as EpisodesPanelViewHolder.EpisodesPanelItemsAdapter.EpisodeViewHolder)
                val newItem = item as Episode
                (metaData as AssetMetaData?)?.toClickEvent()?.let { A_2.L(holder.trackingManager, it, "clickEvent", it) }
                holder.onClick(newItem, holder.bindingAdapterPosition)
            }
            4 -> {
                val holder = (holder as MediaPanelViewHolder.MediaPanelItemsAdapter.MovieViewHolder)
                val newItem = item as Movie
                (metaData as AssetMetaData?)?.toClickEvent()?.let { A_2.L(holder.trackingManager, it, "clickEvent", it) }
                // Movies and series pass the holder's position at click time, as its own tracker does.
                holder.onClick(newItem, holder.bindingAdapterPosition)
            }
            5 -> {
                val holder = (holder as MediaPanelViewHolder.MediaPanelItemsAdapter.SeriesViewHolder)
                val newItem = item as Series
                (metaData as AssetMetaData?)?.toClickEvent()?.let { A_2.L(holder.trackingManager, it, "clickEvent", it) }
                holder.onClick(newItem, holder.bindingAdapterPosition)
            }
            6 -> {
                val holder = (holder as SportEventsPanelViewHolder.SportEventsPanelItemsAdapter.SportEventViewHolder)
                val newItem = item as SportEvent
                (metaData as AssetMetaData?)?.toClickEvent()?.let { A_2.L(holder.trackingManager, it, "clickEvent", it) }
                holder.onClick(newItem, metaData as AssetMetaData?)
            }
            else -> {
                // Program cards pass the asset first and the view holder second
                val newItem = holder as ProgramAsset
                // In this path metaData is read as PanelMetaData and asset metadata is derived
                // from it for the asset; if createAssetMetaData returns null, no event is sent.
                val holder = item as ProgramCardViewHolder
                (metaData as PanelMetaData?)?.let { metaData ->
                    metaData.createAssetMetaData(newItem)?.let { assetMetaData ->
                        assetMetaData.toClickEvent().let { A_2.L(holder.trackingManager, it, "clickEvent", it) }
                    }
                }
                // Only the asset id reaches the click handler, whether or not tracking ran.
                holder.onProgramAssetClick(newItem.id)
            }
        }
    }
}
