/*
 * Shows one panel of episode cards on a TV category page, where each list entry is a sealed
 * EpisodePanelItem whose enum type picks the view holder. getItemViewType hands the enum id to
 * RecyclerView, onCreateViewHolder builds the matching holder, and onBindViewHolder casts the item
 * back to feed it. Episode holders log a click event before running the click callback, build a
 * context menu config on long click, and report their position on focus. Binding the load-more
 * entry calls onLoadMore with the panel id straight away. A focus handler must be set before
 * holders are created, because each holder keeps the handler it was given.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.UpcomingEpisode
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.bindEpisodeCardDetails
import se.tv4.tv4play.ui.common.widgets.cards.bindUpcomingEpisodeCard
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.tv.contextmenu.episodeToConfig
import se.tv4.tv4playtab.databinding.CellTvCategoryPanelLoadingBinding

class EpisodesPanelAdapter(
  panelId: String,
  val panelMetaData: PanelMetaData,
  val onEpisodeClicked: (episode: Episode) -> Unit,
  val onEpisodeLongClicked: (config: ContextMenuConfig) -> Unit,
  val onLoadMore: (panelId: String) -> Unit,
  val trackingManager: TrackingManager,
  val showDetails: Boolean,
) : CategoryPageAdapter<EpisodesPanelAdapter.EpisodePanelItem, RecyclerView.ViewHolder>(
  panelId,
  panelMetaData,
  callback
) {
  /**
   * Each holder gets this value when it is created, so a handler set later reaches only holders
   * created afterwards; the default does nothing.
   */
  var itemHandler: (Int) -> Unit = {}

  override fun setOnViewHolderFocused(handler: (Int) -> Unit) {
    itemHandler = handler
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)

    // Each cast relies on getItemViewType and onCreateViewHolder pairing every item type with its
    // own holder class; a mismatch throws ClassCastException.
    when (holder) {
      is EpisodeViewHolder -> holder.bind((item as EpisodePanelItem.EpisodeItem).episode)
      is UpcomingEpisodeViewHolder -> holder.bind((item as EpisodePanelItem.UpcomingEpisodeItem).upcomingEpisode)
      is LoadMoreViewHolder -> holder.loadPanel((item as EpisodePanelItem.LoadMoreItem).panel.id)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      // The ids 0, 1 and 2 come from the enum and must match what getItemViewType returns; any
      // other id throws.
      EpisodePanelItemType.EPISODE.typeId() -> EpisodeViewHolder(
        TV4FullDescriptionCard(parent.context),
        panelMetaData,
        itemHandler,
        onEpisodeClicked,
        onEpisodeLongClicked,
        trackingManager,
        showDetails,
      )

      EpisodePanelItemType.UPCOMING_EPISODE.typeId() -> UpcomingEpisodeViewHolder(
        TV4FullDescriptionCard(parent.context),
        itemHandler
      )

      EpisodePanelItemType.LOAD_MORE.typeId() -> LoadMoreViewHolder(
        CellTvCategoryPanelLoadingBinding.inflate(
          LayoutInflater.from(parent.context), parent
        ),
        onLoadMore
      )

      else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }
  }

  override fun getItemViewType(position: Int): Int {
    return getItem(position).type.typeId()
  }

  /**
   * These ids are the RecyclerView view types, so each must stay distinct.
   */
  enum class EpisodePanelItemType(private val id: Int) {
    EPISODE(0),
    UPCOMING_EPISODE(1),
    LOAD_MORE(2);

    fun typeId() = id
  }

  sealed class EpisodePanelItem(val type: EpisodePanelItemType) {
    data class EpisodeItem(val episode: Episode) : EpisodePanelItem(EpisodePanelItemType.EPISODE)

    data class UpcomingEpisodeItem(val upcomingEpisode: UpcomingEpisode) :
      EpisodePanelItem(EpisodePanelItemType.UPCOMING_EPISODE)

    data class LoadMoreItem(val panel: EpisodesPanel) :
      EpisodePanelItem(EpisodePanelItemType.LOAD_MORE)
  }

  class EpisodeViewHolder(
    val card: TV4FullDescriptionCard,
    val panelMetaData: PanelMetaData,
    val onViewHolderFocused: (Int) -> Unit,
    val onEpisodeClicked: (episode: Episode) -> Unit,
    val onEpisodeLongClicked: (config: ContextMenuConfig) -> Unit,
    val trackingManager: TrackingManager,
    val showDetails: Boolean,
  ) : RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {
    /**
     * Stays null until the first bind, which makes getImpressions return null for a holder that
     * has not been bound yet.
     */
    var assetMetaData: AssetMetaData? = null

    fun bind(episode: Episode) {
      assetMetaData = panelMetaData.createAssetMetaData(episode, null)

      // The click event is tracked first, and only when metadata exists; the episode callback runs
      // either way.
      card.onCardClicked = {
        assetMetaData?.let { trackingManager.trackEvent(it.toClickEvent()) }
        onEpisodeClicked(episode)
      }
      card.onCardLongClicked = { onEpisodeLongClicked(episode.episodeToConfig()) }
      // The position is read when focus arrives, not at bind time, so it follows later moves; it
      // can be RecyclerView.NO_POSITION (-1) once the item has gone.
      card.onCardFocusChange = { hasFocus -> if (hasFocus) onViewHolderFocused(bindingAdapterPosition) }
      card.bindEpisodeCardDetails(episode, { DateTimeUtils.gmtCalendar }, false, showDetails)
    }

    /**
     * Returns two events in order, the panel impression then the asset impression, both taken from
     * the metadata of the last bind.
     */
    override fun getImpressions(): List<ImpressionEvent>? {
      return assetMetaData?.let {
        listOf(assetMetaData!!.panelMetaData.toImpressionEvent(), assetMetaData!!.toImpressionEvent())
      }
    }
  }

  class UpcomingEpisodeViewHolder(
    val card: TV4FullDescriptionCard,
    val onViewHolderFocused: (Int) -> Unit,
  ) : RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {
    /**
     * Upcoming episodes get a focus listener only, with no click or long-click handlers.
     */
    fun bind(upcomingEpisode: UpcomingEpisode) {
      card.onCardFocusChange = { hasFocus -> if (hasFocus) onViewHolderFocused(bindingAdapterPosition) }
      card.bindUpcomingEpisodeCard(upcomingEpisode, true)
    }

    override fun getImpressions(): List<ImpressionEvent>? {
      return null
    }
  }

  companion object {
    val callback = object : DiffUtil.ItemCallback<EpisodePanelItem>() {
      // Data class equality compares the wrapped episode, upcoming episode or panel. Because
      // areItemsTheSame is false for anything but episodes, a list update replaces those entries
      // rather than keeping them, so a load-more entry is bound again and calls onLoadMore again.
      override fun areContentsTheSame(oldItem: EpisodePanelItem, newItem: EpisodePanelItem): Boolean {
        return oldItem == newItem
      }

      // Only episodes are matched by id; any other item never counts as the same item.
      override fun areItemsTheSame(oldItem: EpisodePanelItem, newItem: EpisodePanelItem): Boolean {
        return oldItem is EpisodePanelItem.EpisodeItem && newItem is EpisodePanelItem.EpisodeItem && oldItem.episode.id == newItem.episode.id
      }
    }
  }
}
