/*
 * Feeds a RecyclerView for a live panel from a list of LivePanelItem wrappers, each tagging a
 * movie, episode, channel, sport event or load-more row with an ItemType. The tag's id becomes the
 * view type. onCreateViewHolder turns that id back into a channel holder, a load-more holder or a
 * playable-card holder. onBindViewHolder then casts the holder and the item by the same id and
 * binds them with the shared panelMetaData. The click, mute, settings and tracking dependencies go
 * straight into the card holders, and binding a load-more row at once asks for the next page of
 * its panel.
 */
package se.tv4.tv4play.ui.mobile.live.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.model.content.panel.Panel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelItemMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.Companion.ItemType
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.Companion.ItemType.CHANNEL
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.Companion.ItemType.EPISODE
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.Companion.ItemType.LOAD_MORE
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.Companion.ItemType.MOVIE
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.Companion.ItemType.SPORT_EVENT
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem.ChannelItem
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem.EpisodeItem
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem.LoadMoreItem
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem.MovieItem
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem.SportEventItem
import se.tv4.tv4play.ui.mobile.live.adapters.holders.LiveChannelViewHolder
import se.tv4.tv4play.ui.mobile.live.adapters.holders.LivePlayableViewHolder
import se.tv4.tv4play.ui.mobile.live.views.LiveChannelCard
import se.tv4.tv4play.ui.mobile.live.views.LivePlayableCard
import se.tv4.tv4playtab.databinding.CellContentPageItemLoadMoreBinding

class LivePanelAdapter(
    private val onItemClick: (PlayableAsset, PanelItemMetaData?) -> Unit,
    private val onToggleMute: () -> Any?,
    private val playerSettingsStore: PlayerSettingsStore,
    private val onLoadMorePanelItems: (panelId: String) -> Unit,
    private val trackingManager: TrackingManager,
    private val panelMetaData: PanelMetaData?,
) : ListAdapter<LivePanelItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Returns the enum's explicit id, which onCreateViewHolder resolves back by ordinal, so each
     * id must stay equal to its position in declaration order.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).itemType.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An id outside 0 to 4 gives null and falls through to the playable holder, which EPISODE,
        // MOVIE and SPORT_EVENT also share.
        return when (ItemType.values().getOrNull(viewType)) {
            CHANNEL -> LiveChannelViewHolder(
                LiveChannelCard(parent.context),
                onItemClick,
                onToggleMute,
                playerSettingsStore,
                trackingManager,
            )

            LOAD_MORE -> LoadMoreViewHolder(
                binding = CellContentPageItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                ),
                onLoadMore = onLoadMorePanelItems,
            )

            // The holder's view is the card's inflated root, so the card must not hold it.
            else -> LivePlayableViewHolder(
                LivePlayableCard(parent.context, addChild = false),
                onItemClick,
                onToggleMute,
                playerSettingsStore,
                trackingManager,
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val item = getItem(position)
        // Each cast depends on the view type coming from this same item, so the holder class and
        // the item subclass match in every branch.
        when {
            viewType == CHANNEL.id -> (holder as LiveChannelViewHolder).bind((item as ChannelItem).channel, panelMetaData)
            viewType == EPISODE.id -> (holder as LivePlayableViewHolder).bind((item as EpisodeItem).episode, panelMetaData)
            viewType == MOVIE.id -> (holder as LivePlayableViewHolder).bind((item as MovieItem).movie, panelMetaData)
            viewType == SPORT_EVENT.id -> (holder as LivePlayableViewHolder).bind((item as SportEventItem).sportEvent, panelMetaData)
            // No view data is bound here; showing the row calls onLoadMorePanelItems with the
            // panel's id, so every bind of this row asks for more items.
            viewType == LOAD_MORE.id -> (holder as LoadMoreViewHolder).onLoadMore((item as LoadMoreItem).panel.id)
        }
    }

    sealed class LivePanelItem(
        val itemType: ItemType,
    ) {
        companion object {
            /**
             * Picks the row wrapper by the asset's runtime type; any other PlayableAsset subtype
             * is logged as an error and yields null instead of a row.
             */
            fun PlayableAsset.fromPlayableAsset(): LivePanelItem? {
                return when (this) {
                    is Movie -> MovieItem(this)
                    is Episode -> EpisodeItem(this)
                    is Channel -> ChannelItem(this)
                    is SportEvent -> SportEventItem(this)
                    else -> {
                        Timber.e(Exception("Unknown live panel item type"), "Failed to map domain model to item type")
                        null
                    }
                }
            }
        }

        data class MovieItem(
            val movie: Movie,
        ) : LivePanelItem(MOVIE)

        data class ChannelItem(
            val channel: Channel,
        ) : LivePanelItem(CHANNEL)

        data class EpisodeItem(
            val episode: Episode,
        ) : LivePanelItem(EPISODE)

        data class SportEventItem(
            val sportEvent: SportEvent,
        ) : LivePanelItem(SPORT_EVENT)

        /**
         * Unlike its siblings this is not a data class, so its equality is by reference, though
         * the diff callback below never calls equals.
         */
        class LoadMoreItem(
            val panel: Panel,
        ) : LivePanelItem(LOAD_MORE)
    }

    /**
     * The binding is used only for its root view; the holder keeps just the callback that
     * onBindViewHolder invokes.
     */
    class LoadMoreViewHolder(
        binding: CellContentPageItemLoadMoreBinding,
        val onLoadMore: (String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<LivePanelItem>() {
            // Any two items of the same type count as the same item, so replacing one movie with
            // another is treated as an in-place update rather than a removal plus an insertion.
            override fun areItemsTheSame(oldItem: LivePanelItem, newItem: LivePanelItem): Boolean {
                return oldItem.itemType == newItem.itemType
            }

            override fun areContentsTheSame(oldItem: LivePanelItem, newItem: LivePanelItem): Boolean {
                // Always false, so every pair matched above is reported as changed and rebound on
                // each submitted list, which also fires the load-more request again for a matching
                // load-more row.
                return false
            }
        }

        /**
         * The ids serve as view types and as indexes into values(): viewType 3 gives values()[3],
         * which is SPORT_EVENT, whose id is also 3.
         */
        enum class ItemType(
            val id: Int,
        ) {
            MOVIE(0),
            EPISODE(1),
            CHANNEL(2),
            SPORT_EVENT(3),
            LOAD_MORE(4)
        }
    }
}
