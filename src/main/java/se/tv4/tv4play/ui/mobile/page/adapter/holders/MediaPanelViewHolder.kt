/*
 * Shows a media panel on a content page as a title, an optional show-all button and a nested list
 * of movie and series cards, with a trailing load-more cell while the panel's pagination has more.
 * The outer holder turns a MediaPanel into MediaPanelItem entries and hands them to
 * MediaPanelItemsAdapter. That adapter creates one holder class per item type. The movie and
 * series holders keep the AssetMetaData set at bind time and use it for click and impression
 * events. The outer holder reports its own panel impression together with those collected from the
 * nested list.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.panel.MediaPanel
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.labels.bindMovie
import se.tv4.tv4play.ui.common.widgets.labels.bindSeries
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.page.adapter.ContentPageAssetClickHandler
import se.tv4.tv4play.ui.mobile.page.collectImpressions
import se.tv4.tv4play.ui.mobile.page.hasEnoughItems
import se.tv4.tv4playtab.databinding.CellContentPageItemLoadMoreBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemProgramAssetBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemsPanelBinding

/**
 * Holds one panel row; onShowAllClick is fixed per holder, so a null callback keeps the show-all
 * button hidden for every panel bound here.
 */
class MediaPanelViewHolder(
    itemView: View,
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
    private val onShowAllClick: ((data: PanelMetaData?, panelId: String) -> Unit)?,
    private val onItemClick: ContentPageAssetClickHandler,
    private val onLoadMorePanelItems: (String) -> Unit,
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {

    /**
     * Panel and metadata from the previous bind, compared on the next bind to decide whether the
     * nested adapter can be kept.
     */
    private var boundPanel: MediaPanel? = null
    private var boundMetaData: PanelMetaData? = null

    private val binding = CellContentPageItemsPanelBinding.bind(itemView)

    /**
     * Before any bind with non-null metadata, only the nested list's impressions are returned,
     * because the panel entry is dropped by listOfNotNull.
     */
    override fun getImpressions(): List<ImpressionEvent> {
        return listOfNotNull(boundMetaData?.toImpressionEvent()) + binding.items.collectImpressions()
    }

    fun bind(panel: MediaPanel, data: PanelMetaData?
    ) {
        binding.detailText.text = panel.title
        // The button needs both a callback and enough items according to hasEnoughItems; it can be
        // hidden while its listener is still set.
        binding.showAll.setVisible(onShowAllClick != null && hasEnoughItems(panel))
        onShowAllClick?.let { showAll ->
            binding.showAll
                .setOnClickListener {
                    // A click is tracked only when metadata was given, and only after the callback
                    // has run.
                    showAll(data, panel.id)
                    data?.let { trackingManager.trackEvent(it.toClickEvent()) }
                }
        }

        // Reuse the current adapter only while the same panel and metadata are bound
        var adapter = binding.items.adapter.let {
            // A new adapter is built otherwise, because the adapter fixes the metadata, the click
            // action and showDetails when it is created. For example, rebinding panel id "a" with
            // equal metadata keeps the adapter so the list is diffed; binding panel "b" replaces
            // it.
            if (it != null && panel.id == boundPanel?.id && boundMetaData == data) {
                // A safe cast, so an adapter of another type also leads to a fresh
                // MediaPanelItemsAdapter.
                it as? MediaPanelItemsAdapter
            } else {
                null
            }
        }

        if (adapter == null) {
            adapter = MediaPanelItemsAdapter(
                trackingManager,
                data,
                MediaPanelItemsAdapter.PanelAssetClickAction(
                    onItemClick, panel
                ), onLoadMorePanelItems, showDetails = panel.showLabels
            )
            // Only a newly created adapter is attached to the list, together with the tracking
            // manager and the impression cache.
            binding.items.setupAssetsPanelList(adapter, trackingManager, impressionCache)
        }

        // Content items that are neither Movie nor Series are skipped silently.
        val newItems = panel.content.items
            .mapNotNull { item ->
                when (item) {
                    is Movie -> MediaPanelItemsAdapter.MediaPanelItem.MovieItem(item)
                    is Series -> MediaPanelItemsAdapter.MediaPanelItem.SeriesItem(item)
                    else -> null
                }
            }
            .let {
                // For example, 10 movies with hasMore give 11 entries, with the load-more cell at
                // index 10.
                if (panel.content.pagination.hasMore) {
                    it + MediaPanelItemsAdapter.MediaPanelItem.LoadMoreItem(panel)
                } else {
                    it
                }
            }
        // The bound panel and metadata are recorded only after the list is submitted, so the next
        // bind compares against this one.
        adapter.submitList(newItems)
        boundPanel = panel
        boundMetaData = data
    }

    /**
     * Converts MediaPanelItem entries into card or load-more cells; the metadata and showDetails
     * given here apply to every item it shows.
     */
    class MediaPanelItemsAdapter(
        private val trackingManager: TrackingManager,
        private val panelMetaData: PanelMetaData?,
        private val onClick: PanelAssetClickAction,
        private val onLoadMore: (String) -> Unit,
        private val showDetails: Boolean,
    ) : ListAdapter<MediaPanelItemsAdapter.MediaPanelItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

        companion object {
            private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MediaPanelItemsAdapter.MediaPanelItem>() {
                override fun areItemsTheSame(
                    oldItem: MediaPanelItemsAdapter.MediaPanelItem,
                    newItem: MediaPanelItemsAdapter.MediaPanelItem
                ): Boolean {
                    // Identity is full data-class equality, so a movie whose fields changed is
                    // treated as a removal plus an insertion rather than an update.
                    return newItem == oldItem
                }

                override fun areContentsTheSame(
                    oldItem: MediaPanelItemsAdapter.MediaPanelItem,
                    newItem: MediaPanelItemsAdapter.MediaPanelItem
                ): Boolean {
                    // Reached only for items already judged the same, so this compares their ids.
                    // Two equal LoadMoreItems fall to false, which makes the load-more cell
                    // rebind.
                    return if (newItem is MediaPanelItem.SeriesItem && oldItem is MediaPanelItem.SeriesItem) {
                        newItem.series.id == oldItem.series.id
                    } else if (newItem is MediaPanelItem.MovieItem && oldItem is MediaPanelItem.MovieItem) {
                        newItem.movie.id == oldItem.movie.id
                    } else {
                        false
                    }
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is MediaPanelItem.MovieItem -> MediaPanelItemType.MOVIE.id
                is MediaPanelItem.SeriesItem -> MediaPanelItemType.SERIES.id
                is MediaPanelItem.LoadMoreItem -> MediaPanelItemType.LOAD_MORE.id
                else -> throw IllegalArgumentException("Unknown item type")
            }
        }

        /**
         * The casts below hold because onCreateViewHolder builds the holder class that matches
         * each view type id.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                MediaPanelItemType.MOVIE.id -> {
                    val movie = (getItem(position) as MediaPanelItem.MovieItem).movie
                    val holder = holder as MovieViewHolder
                    // Null panel metadata leaves the holder without metadata, which turns off its
                    // click tracking and its impressions.
                    holder.metaData =
                        panelMetaData?.createAssetMetaData(movie, null)
                    // A new tracker is set on every bind so that a recycled card reports the movie
                    // it now shows.
                    holder.binding.card.onCardClicked = holder.ItemClickTracker(movie, onClick)

                    // The card gets a lambda instead of a fixed time, so DateTimeUtils.gmtCalendar
                    // is read whenever the card asks for it.
                    holder.binding.card.bindMovie(movie, showLabels = holder.showDetails, provideNowUtc = { DateTimeUtils.gmtCalendar })
                    holder.binding.title.text = movie.title
                }

                MediaPanelItemType.SERIES.id -> {
                    val series = (getItem(position) as MediaPanelItem.SeriesItem).series
                    val holder = holder as SeriesViewHolder
                    holder.metaData =
                        panelMetaData?.createAssetMetaData(series, null)
                    holder.binding.card.onCardClicked = holder.ItemClickTracker(series, onClick)

                    holder.binding.card.bindSeries(series, showLabels = holder.showDetails)
                    holder.binding.title.text = series.title
                }

                MediaPanelItemType.LOAD_MORE.id -> {
                    val panel = (getItem(position) as MediaPanelItem.LoadMoreItem).panel
                    val holder = holder as PanelLoadMoreViewHolder
                    // Binding the load-more cell calls loadMore on its holder straight away with
                    // the panel id. The holder got onLoadMore when it was created.
                    holder.loadMore(panel.id, false)
                }

                else -> throw IllegalArgumentException("Unknown item type")
            }
        }

        /**
         * Every branch passes the adapter's shared tracking manager, click action and showDetails,
         * so all cells in one panel behave the same.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when {
                viewType == MediaPanelItemType.MOVIE.id -> {
                    MovieViewHolder(
                        CellContentPageItemProgramAssetBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent
                        ),
                        trackingManager,
                        onClick,
                        showDetails
                    )
                }

                viewType == MediaPanelItemType.SERIES.id -> {
                    SeriesViewHolder(
                        CellContentPageItemProgramAssetBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent
                        ),
                        trackingManager,
                        onClick,
                        showDetails
                    )
                }

                viewType == MediaPanelItemType.LOAD_MORE.id -> {
                    PanelLoadMoreViewHolder(
                        CellContentPageItemLoadMoreBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent
                        ),
                        onLoadMore
                    )
                }

                else -> throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }

        /**
         * Equality covers both the handler and the panel. invoke passes the asset id and title to
         * the handler, plus the "news" tag for news assets and null for any other asset.
         */
        data class PanelAssetClickAction(
            private val action: ContentPageAssetClickHandler,
            private val panel: MediaPanel,
        ) {
            operator fun invoke(asset: ProgramAsset, assetIndex: Int) {
                action(asset.id, asset.title, if (asset.isNews) "news" else null)
            }
        }

        /**
         * Each subclass fixes its own type, which matches the view type returned for it.
         */
        sealed class MediaPanelItem(val type: MediaPanelItemType) {
            data class MovieItem(val movie: Movie) : MediaPanelItem(MediaPanelItemType.MOVIE)
            data class SeriesItem(val series: Series) : MediaPanelItem(MediaPanelItemType.SERIES)
            data class LoadMoreItem(val panel: MediaPanel) :
                MediaPanelItem(MediaPanelItemType.LOAD_MORE)
        }

        /**
         * These ids are used directly as RecyclerView view types, so they must stay distinct.
         */
        enum class MediaPanelItemType(val id: Int) {
            MOVIE(0),
            SERIES(1),
            LOAD_MORE(2),
        }

        class SeriesViewHolder(
            val binding: CellContentPageItemProgramAssetBinding,
            internal val trackingManager: TrackingManager,
            internal val onClick: PanelAssetClickAction,
            val showDetails: Boolean
        ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

            /**
             * Set by the adapter on each bind; null turns off click tracking and impressions for
             * this card.
             */
            var metaData: AssetMetaData? = null

            /**
             * An inner class, so the adapter position and metaData are read when the click
             * happens, not when the card was bound.
             */
            inner class ItemClickTracker(
                private val series: Series,
                private val onClick: PanelAssetClickAction,
            ) : () -> Unit {
                override fun invoke() {
                    // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no
                    // longer bound to the adapter.
                    onClick.invoke(series, bindingAdapterPosition)
                    metaData?.let { trackingManager.trackEvent(it.toClickEvent()) }
                }
            }

            /**
             * Returns null rather than an empty list when there is no metadata.
             */
            override fun getImpressions(): List<ImpressionEvent>? {
                return metaData?.let { listOf(it.toImpressionEvent()) }
            }
        }

        /**
         * Works the same way as SeriesViewHolder, but for Movie assets.
         */
        class MovieViewHolder(
            val binding: CellContentPageItemProgramAssetBinding,
            internal val trackingManager: TrackingManager,
            internal val onClick: PanelAssetClickAction,
            val showDetails: Boolean
        ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

            var metaData: AssetMetaData? = null

            /**
             * Reads the current position and metaData at click time, as the series tracker does.
             */
            inner class ItemClickTracker(
                private val movie: Movie,
                private val onClick: PanelAssetClickAction,
            ) : () -> Unit {
                override fun invoke() {
                    onClick.invoke(movie, bindingAdapterPosition)
                    metaData?.let { trackingManager.trackEvent(it.toClickEvent()) }
                }
            }

            /**
             * Null when no panel metadata was given for this card.
             */
            override fun getImpressions(): List<ImpressionEvent>? {
                return metaData?.let { listOf(it.toImpressionEvent()) }
            }
        }
    }
}
