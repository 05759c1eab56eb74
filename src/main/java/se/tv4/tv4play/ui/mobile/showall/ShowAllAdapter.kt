/*
 * Shows a mixed list of movies, series, episodes, clips, sport events and load-more rows in a
 * RecyclerView, with ListAdapter diffing each submitted list against the previous one. Each
 * ShowAllItem carries its own view-type id. getItemViewType hands that id to onCreateViewHolder,
 * which inflates the program cell, the playable cell or the progress cell and gives each holder
 * listeners built around this adapter. onBindViewHolder then casts the holder back, stores the
 * item on it and wires and fills its card. Holders report impressions from whatever item they last
 * bound, and binding a load-more row starts the next fetch through its holder.
 */
package se.tv4.tv4play.ui.mobile.showall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.bindClipCard
import se.tv4.tv4play.ui.common.widgets.cards.bindEpisodeCardDetails
import se.tv4.tv4play.ui.common.widgets.cards.bindSportEventCard
import se.tv4.tv4play.ui.common.widgets.labels.bindMovie
import se.tv4.tv4play.ui.common.widgets.labels.bindSeries
import se.tv4.tv4play.ui.mobile.page.adapter.holders.LoadMoreViewHolder
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellShowAllPlayableItemBinding
import se.tv4.tv4playtab.databinding.CellShowAllProgramItemBinding

/**
 * The open and load callbacks are public properties. Click listeners receive the adapter itself
 * rather than a single callback, while onLoadMorePanelItems goes straight to the load-more holder.
 */
@StabilityInferred(parameters = 0)
class ShowAllAdapter(
    val trackingManager: TrackingManager,
    impressionCache: ImpressionCache,
    val onOpenProgram: ShowAllFragmentCallback,
    val onOpenPlayer: ShowAllFragmentCallback,
    val onOpenMoreOptions: ShowAllFragmentCallback,
    val onLoadMorePanelItems: ShowAllFetchOrFinishAction,
) : ListAdapter<ShowAllAdapter.ShowAllItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * These ids are the view types RecyclerView sees, so they must stay distinct and match the
     * branches of onCreateViewHolder; an id with no branch ends in its IllegalStateException.
     */
    enum class ShowAllItemType(val id: Int) {
        ITEM_TYPE_MOVIE(0),
        ITEM_TYPE_SERIES(1),
        ITEM_TYPE_EPISODE(2),
        ITEM_TYPE_CLIP(3),
        ITEM_TYPE_SPORT_EVENT(4),
        ITEM_TYPE_LOAD_MORE(5)
    }

    /**
     * viewType is fixed per subclass from the enum, except for LoadMoreItem, which takes it from
     * its caller.
     */
    sealed class ShowAllItem(val viewType: Int) {
        data class MovieItem(val movie: Movie, val tracking: AssetMetaData?) :
            ShowAllItem(ShowAllItemType.ITEM_TYPE_MOVIE.id)

        data class SeriesItem(val series: Series, val tracking: AssetMetaData?) :
            ShowAllItem(ShowAllItemType.ITEM_TYPE_SERIES.id)

        data class EpisodeItem(val episode: Episode, val tracking: AssetMetaData?) :
            ShowAllItem(ShowAllItemType.ITEM_TYPE_EPISODE.id)

        data class ClipItem(val clip: Clip, val tracking: AssetMetaData?) :
            ShowAllItem(ShowAllItemType.ITEM_TYPE_CLIP.id)

        data class SportEventItem(val sportEvent: SportEvent, val tracking: AssetMetaData?) :
            ShowAllItem(ShowAllItemType.ITEM_TYPE_SPORT_EVENT.id)

        /**
         * Must be built with ITEM_TYPE_LOAD_MORE.id (5). With 0, onCreateViewHolder would build a
         * MovieViewHolder, and the LoadMoreViewHolder cast in onBindViewHolder would throw
         * ClassCastException. As a plain class it compares by identity.
         */
        class LoadMoreItem(viewType: Int) : ShowAllItem(viewType)
    }

    companion object {
        /**
         * DiffUtil uses areItemsTheSame to pair old and new rows, and only for paired rows asks
         * areContentsTheSame whether the row must be rebound.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ShowAllItem>() {

            // Uses data-class equality, so a changed tracking value with the same content object
            // still counts as new content and forces a rebind; LoadMoreItem falls back to
            // reference equality.
            override fun areContentsTheSame(oldItem: ShowAllItem, newItem: ShowAllItem): Boolean =
                oldItem == newItem

            // Rows pair only when they are the same subclass with equal ids, so a movie and an
            // episode sharing an id never pair. Load-more rows fall to else, so when both lists
            // hold one it is treated as removed and inserted, and the fresh bind calls
            // invokeLoadMore again.
            override fun areItemsTheSame(oldItem: ShowAllItem, newItem: ShowAllItem): Boolean {
                return when {
                    oldItem is ShowAllItem.MovieItem && newItem is ShowAllItem.MovieItem ->
                        oldItem.movie.id == newItem.movie.id
                    oldItem is ShowAllItem.SeriesItem && newItem is ShowAllItem.SeriesItem ->
                        oldItem.series.id == newItem.series.id
                    oldItem is ShowAllItem.EpisodeItem && newItem is ShowAllItem.EpisodeItem ->
                        oldItem.episode.id == newItem.episode.id
                    oldItem is ShowAllItem.ClipItem && newItem is ShowAllItem.ClipItem ->
                        oldItem.clip.id == newItem.clip.id
                    oldItem is ShowAllItem.SportEventItem && newItem is ShowAllItem.SportEventItem ->
                        oldItem.sportEvent.id == newItem.sportEvent.id
                    else -> false
                }
            }
        }
    }

    /**
     * Example: a SeriesItem yields 1, which onCreateViewHolder turns into a SeriesViewHolder on
     * the program cell.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    /**
     * Movies and series share the program cell, while episodes, clips and sport events share the
     * playable cell. Only episodes and clips get a second listener for the more button, and the
     * seven listeners use the distinct indices 0 to 6.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // The index tells the shared listener which action to run.
        return when (viewType) {
            ShowAllItemType.ITEM_TYPE_MOVIE.id -> MovieViewHolder(
                CellShowAllProgramItemBinding.inflate(layoutInflater, parent, false),
                trackingManager,
                onClick = ShowAllAdapterClickListener(
                    this@ShowAllAdapter,
                    0
                )
            )
            ShowAllItemType.ITEM_TYPE_SERIES.id -> SeriesViewHolder(
                CellShowAllProgramItemBinding.inflate(layoutInflater, parent, false),
                trackingManager,
                onClick = ShowAllAdapterClickListener(
                    this@ShowAllAdapter,
                    1
                )
            )
            ShowAllItemType.ITEM_TYPE_EPISODE.id -> EpisodeViewHolder(
                CellShowAllPlayableItemBinding.inflate(layoutInflater, parent, false),
                trackingManager,
                onClick = ShowAllAdapterClickListener(
                    this@ShowAllAdapter,
                    2
                ),
                onMoreClick = ShowAllAdapterClickListener(
                    this@ShowAllAdapter,
                    3
                )
            )
            ShowAllItemType.ITEM_TYPE_CLIP.id -> ClipViewHolder(
                CellShowAllPlayableItemBinding.inflate(layoutInflater, parent, false),
                trackingManager,
                onClick = ShowAllAdapterClickListener(
                    this@ShowAllAdapter,
                    4
                ),
                onMoreClick = ShowAllAdapterClickListener(
                    this@ShowAllAdapter,
                    5
                )
            )
            ShowAllItemType.ITEM_TYPE_SPORT_EVENT.id -> SportEventViewHolder(
                CellShowAllPlayableItemBinding.inflate(layoutInflater, parent, false),
                trackingManager,
                onClick = ShowAllAdapterClickListener(
                    this@ShowAllAdapter,
                    6
                )
            )
            ShowAllItemType.ITEM_TYPE_LOAD_MORE.id -> LoadMoreViewHolder(
                layoutInflater.inflate(R.layout.cell_page_progress_item, parent, false),
                onLoadMorePanelItems
            )
            else -> throw IllegalStateException("Unknown item type $viewType")
        }
    }

    /**
     * The casts below hold because the holder's view type came from this same item through
     * getItemViewType; giving a subclass a different id would break them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ShowAllItem.MovieItem -> {
                holder as MovieViewHolder
                // getImpressions reads this field, so a recycled holder reports the item of its
                // latest bind, not an earlier one.
                holder.movieItem = item
                with(holder.binding.card) {
                    // A new click task is built on every bind from this holder and item, so a
                    // recycled card does not keep the previous row's task. Its first argument and
                    // the ShowAllTimeSupplier argument are numbered apart from the view-type ids:
                    // a movie passes 2 here though its type id is 0.
                    onCardClicked = ShowAllItemClickTask(2, holder, item)
                    bindMovie(
                        item.movie,
                        provideNowUtc = ShowAllTimeSupplier(2)
                    )
                }
            }
            is ShowAllItem.SeriesItem -> {
                holder as SeriesViewHolder
                holder.seriesItem = item
                with(holder.binding.card) {
                    onCardClicked = ShowAllItemClickTask(3, holder, item)
                    bindSeries(item.series)
                }
            }
            is ShowAllItem.EpisodeItem -> {
                holder as EpisodeViewHolder
                holder.episodeItem = item
                with(holder.binding.card) {
                    onCardClicked = ShowAllItemClickTask(1, holder, item)
                    // Episodes also get a more-button listener, built like the click task from
                    // this bind's holder and item.
                    onCardMoreButtonClicked =
                        ShowAllItemViewClickListener(1, holder, item)
                    // The series title is hidden and the non-TV layout is requested for episode
                    // cards in this list.
                    bindEpisodeCardDetails(
                        item.episode,
                        ShowAllTimeSupplier(1),
                        isTvGui = false,
                        showSeriesTitle = false
                    )
                }
            }
            is ShowAllItem.ClipItem -> {
                holder as ClipViewHolder
                holder.clipItem = item
                with(holder.binding.card) {
                    onCardClicked = ShowAllItemClickTask(0, holder, item)
                    // As with episodes, the clip's more button is rebuilt per bind so it acts on
                    // the clip now shown.
                    onCardMoreButtonClicked =
                        ShowAllItemViewClickListener(0, holder, item)
                    bindClipCard(
                        item.clip,
                        provideNowUtc = ShowAllTimeSupplier(0)
                    )
                }
            }
            is ShowAllItem.SportEventItem -> {
                holder as SportEventViewHolder
                holder.sportEventItem = item
                with(holder.binding.card) {
                    // No more-button listener is set for sport events, matching the single
                    // listener their holder receives.
                    onCardClicked = ShowAllItemClickTask(4, holder, item)
                    bindSportEventCard(
                        item.sportEvent,
                        ShowAllTimeSupplier(3)
                    )
                }
            }
            is ShowAllItem.LoadMoreItem -> (holder as LoadMoreViewHolder).invokeLoadMore()
        }
    }

    /**
     * The item field is null until the first bind and is replaced on each later bind. Like the
     * other content holders, it serves as an ImpressionProvider.
     */
    class SeriesViewHolder(
        val binding: CellShowAllProgramItemBinding,
        val trackingManager: TrackingManager,
        val onClick: ShowAllAdapterClickListener
    ) : RecyclerView.ViewHolder(binding.root),
        ImpressionProvider {
        var seriesItem: ShowAllItem.SeriesItem? = null
        /**
         * Never actually returns null: no bound item or no tracking gives an empty list, otherwise
         * exactly one impression event built from the tracking metadata.
         */
        override fun getImpressions(): List<ImpressionEvent>? =
            seriesItem?.tracking?.let { listOf(it.toImpressionEvent()) } ?: emptyList()
    }

    /**
     * Shares the program cell with SeriesViewHolder and differs only in the item type it stores
     * and reports.
     */
    class MovieViewHolder(
        val binding: CellShowAllProgramItemBinding,
        val trackingManager: TrackingManager,
        val onClick: ShowAllAdapterClickListener
    ) : RecyclerView.ViewHolder(binding.root),
        ImpressionProvider {
        var movieItem: ShowAllItem.MovieItem? = null
        override fun getImpressions(): List<ImpressionEvent>? =
            movieItem?.tracking?.let { listOf(it.toImpressionEvent()) } ?: emptyList()
    }

    /**
     * Holds two listeners because the playable cell has both a card tap and a more button;
     * onMoreClick gets index 3 in onCreateViewHolder.
     */
    class EpisodeViewHolder(
        val binding: CellShowAllPlayableItemBinding,
        val trackingManager: TrackingManager,
        val onClick: ShowAllAdapterClickListener,
        val onMoreClick: ShowAllAdapterClickListener
    ) : RecyclerView.ViewHolder(binding.root),
        ImpressionProvider {
        var episodeItem: ShowAllItem.EpisodeItem? = null
        /**
         * Empty when unbound or untracked, otherwise the bound episode's single impression.
         */
        override fun getImpressions(): List<ImpressionEvent>? =
            episodeItem?.tracking?.let { listOf(it.toImpressionEvent()) } ?: emptyList()
    }

    /**
     * Built like EpisodeViewHolder, with indices 4 and 5 for its card and more-button listeners.
     */
    class ClipViewHolder(
        val binding: CellShowAllPlayableItemBinding,
        val trackingManager: TrackingManager,
        val onClick: ShowAllAdapterClickListener,
        val onMoreClick: ShowAllAdapterClickListener
    ) : RecyclerView.ViewHolder(binding.root),
        ImpressionProvider {
        var clipItem: ShowAllItem.ClipItem? = null
        /**
         * Same rule as the other holders: one impression for a tracked clip, otherwise an empty
         * list.
         */
        override fun getImpressions(): List<ImpressionEvent>? =
            clipItem?.tracking?.let { listOf(it.toImpressionEvent()) } ?: emptyList()
    }

    /**
     * Uses the playable cell but, unlike episodes and clips, gets only a card listener, index 6.
     */
    class SportEventViewHolder(
        val binding: CellShowAllPlayableItemBinding,
        val trackingManager: TrackingManager,
        val onClick: ShowAllAdapterClickListener
    ) : RecyclerView.ViewHolder(binding.root),
        ImpressionProvider {
        var sportEventItem: ShowAllItem.SportEventItem? = null
        /**
         * Reports the sport event's impression the same way, empty when the holder is unbound or
         * the item has no tracking.
         */
        override fun getImpressions(): List<ImpressionEvent>? =
            sportEventItem?.tracking?.let { listOf(it.toImpressionEvent()) } ?: emptyList()
    }
}
