/*
 * Renders a content detail page as one RecyclerView list whose rows are CdpPageItem values: movie,
 * series and sport event headers, tabs, details, similar titles, clip panels, episode rows, polls
 * and a voting message. The diff callback compares each submitted list with the previous one to
 * decide which rows are kept, moved or rebound. An item's type id becomes its view type.
 * onCreateViewHolder builds the matching holder and hands it the constructor callbacks, and
 * onBindViewHolder casts the holder back to that class and fills it from the item. Row actions
 * leave the list unchanged; they are sent out through the callbacks, and the list changes only
 * when the owner submits a new one.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.recommendation.RecommendedAsset
import se.tv4.tv4play.domain.model.content.series.SortOrder
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.DetailsViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.EliminationPollViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.EpisodeViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.EpisodesHeaderViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.EpisodesLoadingMoreViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.MovieHeaderViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.SeriesHeaderViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.SimilarTitleViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.SportEventHeaderViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.SurveyPollViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.TabsViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.UpcomingEpisodeViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.UpcomingUpsellEpisodeViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.UpsellEpisodeViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.VotingMessageViewHolder
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4play.ui.tv.contextmenu.clipToConfig
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItemType
import se.tv4.tv4play.ui.mobile.page.adapter.holders.ClipsPanelViewHolder
import se.tv4.tv4playtab.R

/**
 * All constructor functions are vals and are captured by holders when those holders are created,
 * so a different handler needs a new adapter instance. isTablet is also read only while holders
 * are being created.
 */
@Suppress("LargeClass")
class CdpPageAdapter(
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
    private val isTablet: Boolean,
    internal val onTabClickListener: (CdpPageTab) -> Unit,
    internal val onSeasonSelectorClicked: () -> Unit,
    internal val onSeasonOrderClicked: (SortOrder) -> Unit,
    internal val onLoadMoreClips: (componentId: String) -> Unit,
    internal val onLoadMoreEpisodes: () -> Unit,
    internal val onStartPlayback: (id: String, fullLength: Boolean, panelId: String?) -> Unit,
    internal val onUserDownloadAction: (DownloadAction, PlayableAsset) -> Unit,
    internal val onStartTrailerPlayback: (trailerId: String?) -> Unit,
    internal val onOpenShowAll: (clipComponentId: String?) -> Unit,
    internal val onOpenBottomSheet: (ContextMenuConfig, componentId: String?) -> Unit,
    internal val onOpenCdp: (RecommendedAsset, ClickEvent?) -> Unit,
    internal val onOpenPage: (pageId: String?, PageType, title: String?) -> Unit,
    internal val onToggleFavourite: () -> Unit,
    internal val checkIfLoggedIn: () -> Boolean,
    internal val onPollOptionSelected: (surveyId: String?, alternativeId: String?) -> Unit,
    internal val onSurveyPollVotePlaced: (surveyId: String?, alternativeId: String?) -> Unit,
    internal val onOpenUpsellMessage: (tierName: String?) -> Unit,
) : ListAdapter<CdpPageItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Read only in onCreateViewHolder for SURVEY_POLL rows. Set it before any survey poll holder
     * is created. Holders that already exist keep the colour they were given, so changing this
     * later does not restyle them even after notifyDataSetChanged.
     */
    var surveyPollColor: Int? = null

    /**
     * diffCallback sits in the companion object so the superclass constructor call can reach it,
     * and every adapter instance shares the one object.
     */
    companion object {
        /**
         * It is stateless, so sharing it across instances and across the background diff thread
         * causes no interference.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CdpPageItem>() {
            // RecyclerView asks this only after areItemsTheSame returned true. For TabsItem it is
            // always true, so a new TabsItem never rebinds the existing tabs row through diffing.
            // Every other type falls back to its equals.
            override fun areContentsTheSame(oldItem: CdpPageItem, newItem: CdpPageItem): Boolean = when (newItem) {
                is CdpPageItem.TabsItem -> true

                else -> oldItem == newItem
            }


            // The new item's class picks the key. A safe cast of the old item gives null when the
            // classes differ, so with a non-null new key a MovieHeaderItem replacing a
            // SeriesHeaderItem compares null with "m1" and counts as a different row. DetailsItem
            // and EpisodesHeaderItem use full equality as identity, so any change to them shows as
            // a remove plus an insert rather than an update. This when is an expression with no
            // else, so a new CdpPageItem subclass will not compile until a branch is added here.
            @Suppress("CyclomaticComplexMethod")
            override fun areItemsTheSame(oldItem: CdpPageItem, newItem: CdpPageItem): Boolean =
                when (newItem) {
                    is CdpPageItem.MovieHeaderItem -> (oldItem as? CdpPageItem.MovieHeaderItem)?.movie?.id == newItem.movie.id
                    is CdpPageItem.SeriesHeaderItem -> (oldItem as? CdpPageItem.SeriesHeaderItem)?.series?.id == newItem.series.id
                    is CdpPageItem.SportEventHeaderItem -> (oldItem as? CdpPageItem.SportEventHeaderItem)?.sportEvent?.id == newItem.sportEvent.id

                    is CdpPageItem.TabsItem -> true

                    is CdpPageItem.SimilarTitlesItem -> (oldItem as? CdpPageItem.SimilarTitlesItem)?.recommendedAsset?.id == newItem.recommendedAsset.id
                    is CdpPageItem.DetailsItem -> oldItem as? CdpPageItem.DetailsItem == newItem
                    is CdpPageItem.ClipsPanelItem -> (oldItem as? CdpPageItem.ClipsPanelItem)?.panel?.id == newItem.panel.id
                    is CdpPageItem.UpsellEpisodeItem -> (oldItem as? CdpPageItem.UpsellEpisodeItem)?.episode?.id == newItem.episode?.id
                    is CdpPageItem.EpisodesHeaderItem -> oldItem == newItem
                    is CdpPageItem.EpisodeItem -> (oldItem as? CdpPageItem.EpisodeItem)?.id == newItem.id
                    is CdpPageItem.EpisodesLoadingMoreItem -> (oldItem as? CdpPageItem.EpisodesLoadingMoreItem)?.season?.id == newItem.season.id
                    is CdpPageItem.UpcomingEpisodeItem -> (oldItem as? CdpPageItem.UpcomingEpisodeItem)?.upcomingEpisode?.id == newItem.upcomingEpisode.id
                    is CdpPageItem.UpcomingUpsellEpisodeItem -> (oldItem as? CdpPageItem.UpcomingUpsellEpisodeItem)?.upcomingEpisode?.id == newItem.upcomingEpisode.id
                    is CdpPageItem.EliminationPollItem -> (oldItem as? CdpPageItem.EliminationPollItem)?.pollId == newItem.pollId
                    is CdpPageItem.SurveyPollItem -> (oldItem as? CdpPageItem.SurveyPollItem)?.pollId == newItem.pollId
                    is CdpPageItem.VotingMessageItem -> (oldItem as? CdpPageItem.VotingMessageItem)?.message == newItem.message
                }
        }
    }

    /**
     * The returned id must equal one of the CdpPageItemType ids matched in onCreateViewHolder, or
     * creation throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.id

    /**
     * Builds each holder once per view type instance and wires its callbacks. Binding data happens
     * later in onBindViewHolder.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every layout is inflated with attachToRoot false because RecyclerView attaches the view
        // itself, while the parent still supplies layout params.
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // Each header plays and starts trailers through CdpPageFunction1/2, which forward to
            // this adapter's callbacks; the index picks the callback and the full-length flag.
            CdpPageItemType.MOVIE_HEADER.id -> {
                // Only the movie header gets onUserDownloadAction among the three headers. It
                // shares its layout with the series header, but the two view types keep separate
                // recycled pools.
                MovieHeaderViewHolder(
                    onPlayCallback = CdpPageFunction2(this, 0),
                    onPlayTrailerCallback = CdpPageFunction1(this, 2),
                    onToggleFavoriteCallback = onToggleFavourite,
                    onOpenUpsellMessage = onOpenUpsellMessage,
                    onUserDownloadAction = onUserDownloadAction,
                    isLoggedInCallback = checkIfLoggedIn,
                    view = inflater.inflate(
                        R.layout.cell_cdp_series_movie_header,
                        parent, false
                    )
                )
            }

            CdpPageItemType.SERIES_HEADER.id -> {
                // Same layout as the movie header but a different CdpPageFunction index pair and
                // no download callback.
                SeriesHeaderViewHolder(
                    onPlayCallback = CdpPageFunction2(this, 1),
                    onPlayTrailerCallback = CdpPageFunction1(this, 3),
                    onToggleFavoriteCallback = onToggleFavourite,
                    onOpenUpsellMessage = onOpenUpsellMessage,
                    isLoggedInCallback = checkIfLoggedIn,
                    view = inflater.inflate(
                        R.layout.cell_cdp_series_movie_header,
                        parent,
                        false
                    )
                )
            }

            CdpPageItemType.SPORT_EVENT_HEADER.id -> {
                // Uses two plain callbacks with separate indices, one for play and one for play
                // from start. It has no trailer or favourite callback.
                SportEventHeaderViewHolder(
                    onPlay = CdpPageFunction1(this, 4),
                    onPlayFromStart = CdpPageFunction1(this, 5),
                    onOpenUpsellMessage = onOpenUpsellMessage,
                    isLoggedInCallback = checkIfLoggedIn,
                    view = inflater.inflate(
                        R.layout.cell_cdp_sport_event_header,
                        parent,
                        false
                    )
                )
            }

            CdpPageItemType.TABS.id -> {
                // Gets no callbacks here. The tab click handler is supplied on every bind instead.
                TabsViewHolder(
                    view = inflater.inflate(
                        R.layout.cell_cdp_tabs,
                        parent,
                        false
                    ),
                )
            }

            CdpPageItemType.SIMILAR_TITLE.id -> {
                // Similar title taps forward straight to onOpenCdp or onOpenPage without any
                // change in this adapter.
                SimilarTitleViewHolder(
                    view = inflater.inflate(R.layout.cell_cdp_similar_title, parent, false),
                    openCdpCallback = onOpenCdp,
                    openPage = onOpenPage,
                )
            }

            CdpPageItemType.DETAILS.id -> {
                // Display only; no callback is wired.
                DetailsViewHolder(
                    view = inflater.inflate(
                        R.layout.cell_cdp_details,
                        parent,
                        false
                    )
                )
            }

            CdpPageItemType.CLIP_PANEL.id -> {
                // The click lambdas ignore their trailing argument. A clip tap starts playback
                // with fullLength false and the panel id. The more button converts the clip to a
                // context menu config through clipToConfig and tags it with the panel id. Load
                // more forwards the component id unchanged.
                ClipsPanelViewHolder(
                    itemView = LayoutInflater.from(parent.context).inflate(R.layout.cell_content_page_items_panel, parent, false),
                    trackingManager = trackingManager,
                    impressionCache = impressionCache,
                    onShowAllClick = { panel, _ -> onOpenShowAll.invoke(panel.id) },
                    onItemClick = { panel, clip, _ -> onStartPlayback.invoke(clip.id, false, panel.id) },
                    onItemMoreClick = { panel, clip, _ -> onOpenBottomSheet.invoke(clip.clipToConfig(), panel.id) },
                    onLoadMorePanelItems = { componentId -> onLoadMoreClips(componentId) }
                )
            }

            CdpPageItemType.EPISODES_HEADER.id -> {
                // Season order clicks go through CdpPageFunction1 with index 0, which is a
                // separate class from the CdpPageFunction2 instance with index 0 used by the movie
                // header.
                EpisodesHeaderViewHolder(
                    view = inflater.inflate(
                        R.layout.cell_cdp_episodes_header,
                        parent,
                        false
                    ),
                    onSeasonSelectorClicked = onSeasonSelectorClicked,
                    onSeasonOrderClicked = CdpPageFunction1(this, 0)
                )
            }

            // On tablets the whole episode row starts playback, on phones only its card. The flag is
            // fixed when the adapter is built; existing holders keep the value they were created with.
            CdpPageItemType.EPISODE.id -> {
                // Playback goes through CdpPageFunction1 while downloads and upsell go straight to
                // the constructor callbacks.
                EpisodeViewHolder(
                    view = inflater.inflate(
                        R.layout.cell_cdp_episode_item,
                        parent,
                        false
                    ),
                    clickable = isTablet,
                    onStartPlayback = CdpPageFunction1(this, 1),
                    onUserDownloadAction = onUserDownloadAction,
                    onOpenUpsellMessage = onOpenUpsellMessage
                )
            }

            CdpPageItemType.UPSELL_EPISODE.id -> {
                // The wrapper forwards the holder's single value unchanged to onOpenUpsellMessage.
                UpsellEpisodeViewHolder(
                    view = inflater.inflate(
                        R.layout.cell_cdp_upsell_episode,
                        parent,
                        false
                    ),
                    onOpenUpsellMessage = { termsOfUse ->
                        onOpenUpsellMessage.invoke(termsOfUse)
                    },
                )
            }

            CdpPageItemType.UPCOMING_UPSELL_EPISODE.id -> {
                // Shares cell_cdp_upcoming_episode and the onOpenUpsellMessage click target with
                // UPCOMING_EPISODE, but different holder classes render it.
                UpcomingUpsellEpisodeViewHolder(
                    view = inflater.inflate(
                        R.layout.cell_cdp_upcoming_episode,
                        parent,
                        false
                    ),
                    onClickAction = onOpenUpsellMessage
                )
            }

            CdpPageItemType.EPISODE_LOADING_MORE.id -> {
                // The holder receives a lambda, so each call reads onLoadMoreEpisodes from this
                // adapter. Repeated triggers are passed on without any filtering here.
                EpisodesLoadingMoreViewHolder(
                    view = inflater.inflate(
                        R.layout.cell_loading_more,
                        parent,
                        false
                    ),
                    loadMoreCallback = { onLoadMoreEpisodes.invoke() }
                )
            }

            CdpPageItemType.UPCOMING_EPISODE.id -> {
                // Taps on an upcoming episode open the upsell message, the same handling upcoming
                // upsell rows use.
                UpcomingEpisodeViewHolder(
                    view = inflater.inflate(R.layout.cell_cdp_upcoming_episode, parent, false),
                    onClickAction = onOpenUpsellMessage
                )
            }


            CdpPageItemType.ELIMINATION_POLL.id -> {
                // The contestant choice passes straight to onPollOptionSelected.
                EliminationPollViewHolder(
                    onContestantSelected = onPollOptionSelected,
                    view = inflater.inflate(R.layout.cell_cdp_elimination_poll, parent, false)
                )
            }

            // Survey poll holders take surveyPollColor once, at creation time. Button clicks go
            // through onPollOptionSelected, the same path elimination poll clicks use, while
            // placed votes use a separate callback.
            CdpPageItemType.SURVEY_POLL.id -> {
                // The vote lambda ignores its second argument and reads both ids from the item the
                // holder passes back.
                SurveyPollViewHolder(
                    onOptionSelected = { pollId, option ->
                        onPollOptionSelected.invoke(pollId, option.id)
                    },
                    onVotePlaced = { item, _ ->
                        onSurveyPollVotePlaced.invoke(item.pollId, item.selectedOptionId)
                    },
                    color = this.surveyPollColor,
                    view = inflater.inflate(R.layout.cell_cdp_survey_poll, parent, false)
                )
            }

            CdpPageItemType.VOTING_MESSAGE.id -> {
                // Display only; no callback is wired.
                VotingMessageViewHolder(
                    view = inflater.inflate(R.layout.cell_cdp_voting_message, parent, false)
                )
            }

            else -> throw IllegalArgumentException("Unknown item type: $viewType")
        }
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder built for the same type
     * id. If an item's type id and its class ever point to different holders, the cast throws
     * ClassCastException.
     */
    @Suppress("LongMethod")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by the item's class, not by holder.itemViewType. The two stay aligned only
        // through the type id that getItemViewType reads.
        when (val item = getItem(position)) {
            is CdpPageItem.MovieHeaderItem -> {
                (holder as MovieHeaderViewHolder).bind(item)
            }

            is CdpPageItem.SeriesHeaderItem -> {
                (holder as SeriesHeaderViewHolder).bind(item)
            }

            is CdpPageItem.SportEventHeaderItem -> {
                (holder as SportEventHeaderViewHolder).bindSportEvent(item)
            }

            is CdpPageItem.TabsItem -> {
                (holder as TabsViewHolder).bindTabs(item) { tab -> onTabClickListener.invoke(tab) }
            }

            is CdpPageItem.SimilarTitlesItem -> {
                (holder as SimilarTitleViewHolder).bindSimilarTitle((item))
            }

            is CdpPageItem.DetailsItem -> {
                (holder as DetailsViewHolder).bindDetails(item)
            }

            is CdpPageItem.ClipsPanelItem -> {
                (holder as ClipsPanelViewHolder).bind(
                    panel = item.panel,
                    metaData = item.panelMetaData,
                    currentlyPlayingClipId = null
                )
            }

            is CdpPageItem.UpsellEpisodeItem -> {
                (holder as UpsellEpisodeViewHolder).bindUpSellEpisode(item)
            }

            is CdpPageItem.EpisodesHeaderItem -> {
                (holder as EpisodesHeaderViewHolder).bindSeasonHeader(item)
            }

            is CdpPageItem.EpisodeItem -> {
                (holder as EpisodeViewHolder).bindEpisode(item)
            }

            is CdpPageItem.EpisodesLoadingMoreItem -> {
                (holder as EpisodesLoadingMoreViewHolder).bind(item)
            }

            is CdpPageItem.UpcomingEpisodeItem -> {
                (holder as UpcomingEpisodeViewHolder).bindUpcomingEpisode(item)
            }

            is CdpPageItem.UpcomingUpsellEpisodeItem -> {
                (holder as UpcomingUpsellEpisodeViewHolder).bindUpcomingUpsellEpisode(item)
            }

            is CdpPageItem.EliminationPollItem -> {
                (holder as EliminationPollViewHolder).bindEliminationPoll(item)
            }

            is CdpPageItem.VotingMessageItem -> {
                (holder as VotingMessageViewHolder).bindVotingMessage(item)
            }

            is CdpPageItem.SurveyPollItem -> {
                (holder as SurveyPollViewHolder).setupOptions(item)
            }
        }
    }

}
