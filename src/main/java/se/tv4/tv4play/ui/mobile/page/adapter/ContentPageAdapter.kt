/*
 * Turns a list of content page items into RecyclerView rows, with one holder class per item type.
 * getItemViewType hands out the type's enum ordinal. onCreateViewHolder maps that number back,
 * inflates the matching layout (or builds a ComposeView) and wires the holder's click lambdas to
 * the shared callbacks object. onBindViewHolder then casts both the holder and the item's data to
 * the classes that type implies. List updates arrive through ListAdapter submissions, which are
 * compared with the companion's item callback. Clicks leave through ContentPageAdapterCallbacks,
 * some only after a click event is tracked, and a few holders reach back into the adapter through
 * click handler classes that are given this.
 */
package se.tv4.tv4play.ui.mobile.page.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingPanel
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.panel.LivePanel
import se.tv4.tv4play.domain.model.content.panel.MediaPanel
import se.tv4.tv4play.domain.model.content.panel.MultiSinglePanel
import se.tv4.tv4play.domain.model.content.panel.PagesPanel
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.domain.model.content.panel.SportEventsPanel
import se.tv4.tv4play.domain.model.content.panel.ThemePanel
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.page.models.ContentPageItem
import se.tv4.tv4play.ui.common.player.CardPlayer
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.ui.tv.contextmenu.clipToConfig
import se.tv4.tv4play.ui.tv.contextmenu.episodeToConfig
import se.tv4.tv4play.ui.mobile.page.adapter.holders.ChannelPanelEpgViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.ChannelPanelViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.ClipsPanelViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.ContinueWatchingMenuHandler
import se.tv4.tv4play.ui.mobile.page.adapter.holders.ContinueWatchingPanelViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.EpisodesPanelViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.LivePanelViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.LoadMoreViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.MediaPanelViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.MultiSinglePanelViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.PagesPanelViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.ProgramCardViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.SinglePanelAssetViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.SinglePanelTopAssetViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.SportEventsPanelViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.ThemePanelViewHolder
import se.tv4.tv4play.ui.mobile.page.adapter.holders.TitleViewHolder
import se.tv4.tv4playtab.R

/**
 * Every holder created here shares the same callbacks object, trackingManager and impressionCache
 * instances. The stores, player and lifecycle are passed on to holders or read when a holder is
 * created or bound. currentPageId and callbacks are internal, so classes in the same module that
 * are handed this adapter can read them.
 */
class ContentPageAdapter(
    private val userStore: UserStore,
    private val playerSettingsStore: PlayerSettingsStore,
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
    private val remoteConfigCache: RemoteConfigCache,
    private val player: CardPlayer,
    private val lifecycle: Lifecycle,
    internal val currentPageId: String,
    internal val callbacks: ContentPageAdapterCallbacks,
) : ListAdapter<ContentPageItem, RecyclerView.ViewHolder>(itemDiffCallback) {

    companion object {
        /**
         * ListAdapter uses this DiffUtil callback, shared by every adapter instance, to decide
         * which rows to move, rebind or leave alone after a new list is submitted.
         */
        private val itemDiffCallback = object : DiffUtil.ItemCallback<ContentPageItem>() {
            override fun areItemsTheSame(oldItem: ContentPageItem, newItem: ContentPageItem): Boolean {
                // Identity is left to the item itself. When this returns false for a pair, the
                // rows are handled as a removal plus an insertion rather than as a change.
                return oldItem.isSameItem(newItem)
            }

            override fun areContentsTheSame(oldItem: ContentPageItem, newItem: ContentPageItem): Boolean {
                // This is only asked when areItemsTheSame is true. The load-more cell never counts
                // as unchanged, so every diff that keeps it reports a change and rebinds it, which
                // runs invokeLoadMore again in onBindViewHolder. Any other item is unchanged only
                // when type, data, background colour and tracking all compare equal. State read at
                // bind time but not held in the item, such as isEntitled(), therefore does not
                // cause a rebind on its own.
                return oldItem.type == newItem.type &&
                        oldItem.type != ContentPageItem.ItemType.LOAD_MORE_CELL &&
                        oldItem.data == newItem.data &&
                        oldItem.pageBackgroundColor == newItem.pageBackgroundColor &&
                        oldItem.tracking == newItem.tracking
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The ordinal doubles as the view type and is turned back into the enum with values() in
        // onCreateViewHolder. For example, if LIVE_PANEL is the third constant, its rows report
        // view type 2. Both sides read the same enum, so reordering constants stays consistent.
        return item.type.ordinal
    }

    /**
     * Widened to public so any code holding the adapter can look up an item by position. Several
     * click handlers below are given this.
     */
    public override fun getItem(position: Int): ContentPageItem = super.getItem(position)

    // Entitled means the user has an active subscription.
    internal fun isEntitled(): Boolean = userStore.user.hasActiveSubscription

    // A single panel that links a page opens it; the page callback gets the click event to track.
    private fun openSinglePanelPage(panel: SinglePanel, clickEvent: ClickEvent?, tracking: TrackingManager) {
        // Tracking runs before navigation and is skipped when no click event is given; the page
        // opens either way.
        clickEvent?.let { tracking.trackEvent(it) }
        // A panel without a page type falls back to REGULAR_PAGE.
        callbacks.onOpenPage(panel.assetId, panel.pageType ?: PageType.REGULAR_PAGE, panel.pageTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getOrNull turns an out-of-range view type into null, which the last branch rejects with
        // an exception instead of an index error.
        val type = ContentPageItem.ItemType.values().getOrNull(viewType)
        // The holder class chosen for each type here must match the cast made for that type in
        // onBindViewHolder, or binding throws ClassCastException.
        return when (type) {
            ContentPageItem.ItemType.CHANNEL_PANEL -> {
                // attachToRoot is false because RecyclerView attaches the view itself; parent is
                // still passed so the layout's params are resolved against it.
                val view = inflater.inflate(R.layout.cell_content_page_channel_items_panel, parent, false)
                // A click that carries a channel opens the player with the panel's id and title,
                // using empty strings when the panel is null. A click with only a panel opens its
                // show-all list, and a click with neither does nothing. Loading more reports the
                // panel id through onPanelClick.
                ChannelPanelViewHolder(
                    itemView = view,
                    trackingManager = trackingManager,
                    impressionCache = impressionCache,
                    onItemClick = { channel, panel, _ ->
                        if (channel != null) callbacks.onOpenPlayer(channel.id, panel?.id.orEmpty(), panel?.title.orEmpty())
                        else if (panel != null) callbacks.onOpenShowAll(panel.id, panel.title)
                    },
                    onLoadMorePanelItems = { callbacks.onPanelClick(it.id) }
                )
            }
            // Unlike the other panels, the load-more lambda here takes a nullable id and drops a
            // null one instead of calling onPanelClick.
            ContentPageItem.ItemType.CHANNEL_PANEL_EPG -> {
                val view = inflater.inflate(R.layout.cell_content_page_channel_epg_panel, parent, false)
                // The EPG channel row routes clicks through this adapter's click handler, unlike
                // the plain channel row, which opens the player directly.
                ChannelPanelEpgViewHolder(
                    itemView = view,
                    trackingManager = trackingManager,
                    impressionCache = impressionCache,
                    onItemClick = ContentPageItemClickHandler(1, this),
                    onMoreButtonClick = callbacks.onOpenMoreInfoModal,
                    onUpgradePackageCtaClicked = callbacks.onOpenLogin,
                    onLoadMorePanelItems = { panelId -> panelId?.let { callbacks.onPanelClick(it) } }
                )
            }
            ContentPageItem.ItemType.LIVE_PANEL -> {
                val view = inflater.inflate(R.layout.cell_content_page_live_panel, parent, false)
                // Only this holder gets the card player, player settings and lifecycle. Its item
                // clicks open the player with an empty panel id and title, while most panels below
                // pass their own.
                LivePanelViewHolder(
                    itemView = view,
                    onItemClick = { asset, _ -> callbacks.onOpenPlayer(asset.id, "", "") },
                    playerSettingsStore = playerSettingsStore,
                    player = player,
                    lifecycle = lifecycle,
                    onLoadMorePanelItems = callbacks.onPanelClick,
                    trackingManager = trackingManager,
                    impressionCache = impressionCache,
                )
            }
            ContentPageItem.ItemType.CONTINUE_WATCHING_PANEL -> {
                // Several panel types share the items panel layout and differ only in the holder
                // class and callbacks they are given.
                val view = inflater.inflate(R.layout.cell_content_page_items_panel, parent, false)
                // Item clicks open the player for the item's playable asset, not for the item
                // itself. The more button builds a fresh ContinueWatchingMenuHandler on each click
                // and invokes it with the item.
                ContinueWatchingPanelViewHolder(
                    itemView = view,
                    trackingManager = trackingManager,
                    impressionCache = impressionCache,
                    onItemClick = { panel, item, _ -> callbacks.onOpenPlayer(item.playableAsset.id, panel.id, panel.title) },
                    onItemMoreClick = { panel, item, _ -> ContinueWatchingMenuHandler(callbacks.onOpenMoreOptions, panel)(item) },
                    onLoadMorePanelItems = callbacks.onPanelClick
                )
            }
            ContentPageItem.ItemType.CLIPS_PANEL -> {
                val view = inflater.inflate(R.layout.cell_content_page_items_panel, parent, false)
                // Before onOpenMoreOptions is called, clips are turned into a context menu config
                // with clipToConfig; the episodes panel does the same with episodeToConfig. Both
                // pass the clip or episode id and the panel title.
                ClipsPanelViewHolder(
                    itemView = view,
                    trackingManager = trackingManager,
                    impressionCache = impressionCache,
                    onShowAllClick = { panel, _ -> callbacks.onOpenShowAll(panel.id, panel.title) },
                    onItemClick = { panel, clip, _ -> callbacks.onOpenPlayer(clip.id, panel.id, panel.title) },
                    onItemMoreClick = { panel, clip, _ -> callbacks.onOpenMoreOptions(clip.clipToConfig(), clip.id, panel.title) },
                    onLoadMorePanelItems = callbacks.onPanelClick
                )
            }
            ContentPageItem.ItemType.EPISODES_PANEL -> {
                val view = inflater.inflate(R.layout.cell_content_page_items_panel, parent, false)
                // These callbacks ignore their middle argument and take the episode from the
                // third.
                EpisodesPanelViewHolder(
                    itemView = view,
                    trackingManager = trackingManager,
                    impressionCache = impressionCache,
                    onShowAll = { panel, _ -> callbacks.onOpenShowAll(panel.id, panel.title) },
                    onItemClick = { panel, _, episode -> callbacks.onOpenPlayer(episode.id, panel.id, panel.title) },
                    onItemMoreClick = { panel, _, episode -> callbacks.onOpenMoreOptions(episode.episodeToConfig(), episode.id, panel.title) },
                    onLoadMorePanelItems = callbacks.onPanelClick
                )
            }
            ContentPageItem.ItemType.MEDIA_PANEL -> {
                val view = inflater.inflate(R.layout.cell_content_page_items_panel, parent, false)
                // Show all opens with an empty title because that lambda receives only a panel id.
                // Asset clicks go through ContentPageAssetClickHandler, which is given this
                // adapter.
                MediaPanelViewHolder(
                    itemView = view,
                    trackingManager = trackingManager,
                    impressionCache = impressionCache,
                    onShowAllClick = { _, panelId -> callbacks.onOpenShowAll(panelId, "") },
                    onItemClick = ContentPageAssetClickHandler(this),
                    onLoadMorePanelItems = callbacks.onPanelClick
                )
            }
            ContentPageItem.ItemType.LOAD_MORE_CELL -> {
                val view = inflater.inflate(R.layout.cell_content_page_item_load_more, parent, false)
                // The holder is given onLoadMorePanels, and onBindViewHolder calls invokeLoadMore
                // on each bind instead of binding data.
                LoadMoreViewHolder(view, callbacks.onLoadMorePanels)
            }
            ContentPageItem.ItemType.PAGES_PANEL -> {
                val view = inflater.inflate(R.layout.cell_content_page_items_panel, parent, false)
                // This uses the same click handler class as the EPG channel row, but with the
                // KIND_OPEN_PAGE constant.
                PagesPanelViewHolder(
                    itemView = view,
                    trackingManager = trackingManager,
                    impressionCache = impressionCache,
                    onItemClick = ContentPageItemClickHandler(ContentPageItemClickHandler.KIND_OPEN_PAGE, this),
                    onLoadMorePanelItems = callbacks.onPanelClick
                )
            }
            ContentPageItem.ItemType.PROGRAM_CELL -> {
                val view = inflater.inflate(R.layout.cell_content_page_item_program_asset_expanded, parent, false)
                // This holder gets no impression cache, and a null program id from the card is
                // dropped rather than passed to onOpenProgram.
                ProgramCardViewHolder(
                    itemView = view,
                    trackingManager = trackingManager,
                    onProgramAssetClick = { id -> id?.let(callbacks.onOpenProgram) },
                )
            }
            ContentPageItem.ItemType.SINGLE_PANEL_ASSET -> {
                val view = inflater.inflate(R.layout.cell_content_page_single_panel_asset, parent, false)
                // Page clicks convert the type string with PageType.valueOf, which throws
                // IllegalArgumentException for any string that is not a constant name; the theme
                // panel does the same. The my-list toggle passes the panel's favorite asset with
                // its current isFavorite flag and does nothing when there is no favorite asset.
                SinglePanelAssetViewHolder(
                    itemView = view,
                    trackingManager = trackingManager,
                    onPlayableAssetClick = callbacks.onOpenPlayer,
                    onProgramAssetClick = callbacks.onOpenProgram,
                    onPageAssetClick = { id, type, title -> callbacks.onOpenPage(id, PageType.valueOf(type), title) },
                    onToggleMyListClick = { _, panel -> panel.favoriteAsset?.let { callbacks.onToggleMyList(it, panel.isFavorite) } },
                )
            }
            ContentPageItem.ItemType.SINGLE_PANEL_TOP_ASSET -> {
                val view = inflater.inflate(R.layout.cell_content_page_single_panel_top_asset, parent, false)
                // Playable clicks are tracked first with the tracker the holder passes in. The
                // player then opens only when playableId is set, so a click without one is tracked
                // but opens nothing. The my-list toggle tracks with the adapter's own
                // trackingManager instead. Page clicks share openSinglePanelPage with the multi
                // panel.
                SinglePanelTopAssetViewHolder(
                    itemView = view,
                    trackingManager = trackingManager,
                    onPlayableAssetClick = { panel, clickEvent, tracking ->
                        clickEvent?.let { tracking.trackEvent(it) }
                        panel.playableId?.let { callbacks.onOpenPlayer(it, panel.id, panel.title) }
                    },
                    onProgramAssetClick = { panel -> panel.contentId?.let(callbacks.onOpenProgram) },
                    onPageAssetClick = this::openSinglePanelPage,
                    onToggleMyListClick = { panel, clickEvent ->
                        clickEvent?.let { trackingManager.trackEvent(it) }
                        panel.favoriteAsset?.let { callbacks.onToggleMyList(it, panel.isFavorite) }
                    },
                )
            }
            ContentPageItem.ItemType.MULTI_SINGLE_PANEL -> {
                // This view is built in code rather than inflated, so it starts without layout
                // params from an XML layout.
                val view = ComposeView(parent.context)
                // onToggleMyListClick is passed straight through here, unlike the single panels,
                // which unwrap favoriteAsset first.
                MultiSinglePanelViewHolder(
                    composeView = view,
                    trackingManager = trackingManager,
                    impressionCache = impressionCache,
                    onPlayableAssetClick = { _, panel, playableId -> callbacks.onOpenPlayer(playableId, panel.id, panel.title) },
                    onProgramAssetClick = { panel -> panel.contentId?.let(callbacks.onOpenProgram) },
                    onPageAssetClick = this::openSinglePanelPage,
                    onToggleMyListClick = callbacks.onToggleMyList,
                )
            }
            ContentPageItem.ItemType.SPORT_EVENTS_PANEL -> {
                val view = inflater.inflate(R.layout.cell_content_page_items_panel, parent, false)
                // Show all ignores its first argument and uses the panel's id and title. Item
                // clicks go through ContentPageAssetIdClickHandler with this adapter.
                SportEventsPanelViewHolder(
                    itemView = view,
                    trackingManager = trackingManager,
                    impressionCache = impressionCache,
                    onShowAllClick = { _, panel -> callbacks.onOpenShowAll(panel.id, panel.title) },
                    onItemClick = ContentPageAssetIdClickHandler(this),
                    onLoadMorePanelItems = callbacks.onPanelClick
                )
            }
            ContentPageItem.ItemType.THEME_PANEL -> {
                val view = inflater.inflate(R.layout.cell_content_page_theme_panel, parent, false)
                // The upsell link is read from the remote config cache when the holder is
                // created, so a recycled holder keeps the value it was created with.
                ThemePanelViewHolder(
                    itemView = view,
                    upsellUrl = remoteConfigCache.getConfig().upsellPackagesUrl,
                    trackingManager = trackingManager,
                    onProgramAssetClick = callbacks.onOpenProgram,
                    onPlayableAssetClick = callbacks.onOpenPlayer,
                    onPageAssetClick = { id, type, title -> callbacks.onOpenPage(id, PageType.valueOf(type), title) },
                    onUrlClick = callbacks.onOpenUrl,
                    onOpenUpsellClick = callbacks.onOpenUpsellMessage,
                )
            }
            ContentPageItem.ItemType.TITLE_CELL -> {
                val view = inflater.inflate(R.layout.cell_content_page_title_cell, parent, false)
                // Title cells take no callbacks; their data is bound as a plain String.
                TitleViewHolder(view)
            }
            // This branch is reached only for a view type with no matching constant, for example a
            // negative value.
            null -> throw IllegalArgumentException("Unknown item type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is read again by position and dispatched on its type. Each branch casts both
        // the holder and item.data, so a data object of the wrong class for its type throws
        // ClassCastException here.
        val item = getItem(position)
        val data = item.data
        // The item's tracking value is handed to every panel holder as its metadata.
        val panelMetaData = item.tracking

        when (item.type) {
            ContentPageItem.ItemType.CHANNEL_PANEL -> (holder as ChannelPanelViewHolder).bindPanel(data as ChannelPanel, panelMetaData)
            ContentPageItem.ItemType.CHANNEL_PANEL_EPG -> {
                (holder as ChannelPanelEpgViewHolder).bindPanel(data as ChannelPanel, panelMetaData)
            }
            ContentPageItem.ItemType.LIVE_PANEL -> (holder as LivePanelViewHolder).bindPanel(data as LivePanel, panelMetaData)
            ContentPageItem.ItemType.CONTINUE_WATCHING_PANEL -> {
                (holder as ContinueWatchingPanelViewHolder).bind(data as ContinueWatchingPanel, panelMetaData)
            }
            ContentPageItem.ItemType.CLIPS_PANEL -> (holder as ClipsPanelViewHolder).bind(data as ClipsPanel, panelMetaData, null)
            ContentPageItem.ItemType.EPISODES_PANEL -> {
                (holder as EpisodesPanelViewHolder).bindPanel(data as EpisodesPanel, panelMetaData)
            }
            ContentPageItem.ItemType.MEDIA_PANEL -> (holder as MediaPanelViewHolder).bind(data as MediaPanel, panelMetaData)
            // No data is bound here. invokeLoadMore runs every time this cell is bound, including
            // the rebinds that the diff callback forces for this type.
            ContentPageItem.ItemType.LOAD_MORE_CELL -> (holder as LoadMoreViewHolder).invokeLoadMore()
            ContentPageItem.ItemType.PAGES_PANEL -> {
                (holder as PagesPanelViewHolder).bindPanel(data as PagesPanel, PagesPanelViewHolder.NonCompactItemStyle.LOGO, panelMetaData, item.pageId)
            }
            ContentPageItem.ItemType.PROGRAM_CELL -> (holder as ProgramCardViewHolder).bind(data as ProgramAsset, panelMetaData)

            ContentPageItem.ItemType.SINGLE_PANEL_ASSET -> {
                (holder as SinglePanelAssetViewHolder).bindPanel(data as SinglePanel, panelMetaData)
            }
            ContentPageItem.ItemType.SINGLE_PANEL_TOP_ASSET -> {
                (holder as SinglePanelTopAssetViewHolder).bind(data as SinglePanel, panelMetaData, item.pageBackgroundColor)
            }
            ContentPageItem.ItemType.MULTI_SINGLE_PANEL -> {
                (holder as MultiSinglePanelViewHolder).bind(data as MultiSinglePanel, panelMetaData, isEntitled())
            }
            ContentPageItem.ItemType.SPORT_EVENTS_PANEL -> (holder as SportEventsPanelViewHolder).bind(data as SportEventsPanel, panelMetaData)

            ContentPageItem.ItemType.THEME_PANEL -> (holder as ThemePanelViewHolder).bind(data as ThemePanel, panelMetaData)
            // Because of this cast, a title item must carry its text directly as its data.
            ContentPageItem.ItemType.TITLE_CELL -> (holder as TitleViewHolder).bind(data as String)
        }
    }

}
