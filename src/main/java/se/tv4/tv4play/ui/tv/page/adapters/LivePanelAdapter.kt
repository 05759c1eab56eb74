/*
 * Displays one live panel on TV as a RecyclerView list of channel cards, playable cards for
 * movies, episodes and sport events, and a load-more cell. onCreateViewHolder picks a holder class
 * by the item type id, and onBindViewHolder casts both holder and item by that same id, so the two
 * must stay in step. Channel and playable holders all get the adapter's one CardPlayer and
 * Lifecycle. Focusing a card reports its position and asset and starts inline playback; losing
 * focus stops the player and cancels the holder's collectors. Holders with asset metadata report
 * panel and asset impressions.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.channel.ChannelType
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.player.CardPlayer
import se.tv4.tv4play.ui.common.player.CardPlayerState
import se.tv4.tv4play.ui.common.widgets.cards.TVLiveChannelCard
import se.tv4.tv4play.ui.common.widgets.cards.TVLivePlayableCard
import se.tv4.tv4play.ui.common.widgets.cards.TvLiveCard
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.Companion.ItemType
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem.ChannelItem
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem.EpisodeItem
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem.LoadMoreItem
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem.MovieItem
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem.SportEventItem
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4playtab.databinding.CellTvCategoryPanelLoadingBinding
import timber.log.Timber

class LivePanelAdapter(
    panelId: String,
    val panelMetaData: PanelMetaData,
    val onAssetClicked: (PlayableAsset) -> Unit,
    val onAssetFocused: (PlayableAsset) -> Unit,
    val onLoadMore: (String) -> Unit,
    private val player: CardPlayer,
    private val lifecycle: Lifecycle,
    val trackingManager: TrackingManager,
) : CategoryPageAdapter<LivePanelItem, RecyclerView.ViewHolder>(
    panelId,
    panelMetaData,
    itemCallback,
) {
    /**
     * Starts as a no-op. onCreateViewHolder copies the current value into each new holder, so
     * holders created before setOnViewHolderFocused is called keep the no-op.
     */
    private var onViewHolderFocused: (Int) -> Unit = {}

    override fun setOnViewHolderFocused(handler: (Int) -> Unit) {
        onViewHolderFocused = handler
    }

    /**
     * The view type is the id of the item's own itemType, which is the id both onCreateViewHolder
     * and onBindViewHolder branch on.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).itemType.id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val item: LivePanelItem = getItem(position)

        // Each branch casts both the holder and the item, so it relies on every item's itemType
        // matching its subclass; a mismatch throws ClassCastException.
        when (viewType) {
            ItemType.CHANNEL.id -> {
                val liveChannelViewHolder = holder as LiveChannelViewHolder
                val channel = (item as ChannelItem).channel
                // Channel metadata is set here by the adapter rather than by the holder, and it is
                // what LiveChannelViewHolder.getImpressions reads.
                liveChannelViewHolder.assetMetaData =
                    liveChannelViewHolder.panelMetaData.createAssetMetaData(channel, null)
                // The listener is rebuilt on every bind so that it captures the channel now shown,
                // not the one from an earlier recycle.
                val focusListener = liveChannelViewHolder.focusListener(
                    channel,
                    liveChannelViewHolder.onViewHolderFocused,
                    liveChannelViewHolder.onAssetFocused,
                )
                // For channels, clicks go straight to onAssetClicked.
                liveChannelViewHolder.card.bind(
                    playableAsset = channel,
                    onItemClick = liveChannelViewHolder.onAssetClicked,
                    onCardFocusChange = focusListener,
                )
            }

            // Episodes, movies and sport events all go through LivePlayableViewHolder.bind, which
            // chooses impression metadata by the asset's runtime type.
            ItemType.EPISODE.id -> {
                val cardPlayableViewHolder = (holder as LivePlayableViewHolder)
                (item as EpisodeItem)
                val episode = item.episode
                cardPlayableViewHolder.bind(episode)
            }

            ItemType.MOVIE.id -> {
                val cardPlayableViewHolder = (holder as LivePlayableViewHolder)
                (item as MovieItem)
                val movie = item.movie
                cardPlayableViewHolder.bind(movie)
            }

            ItemType.SPORT_EVENT.id -> {
                val cardPlayableViewHolder = (holder as LivePlayableViewHolder)
                (item as SportEventItem)
                val sportEvent = item.sportEvent
                cardPlayableViewHolder.bind(sportEvent)
            }

            ItemType.LOAD_MORE.id -> {
                val loadMoreViewHolder = holder as LoadMoreViewHolder
                // The load-more item's panel id is passed to a holder that was built with
                // onLoadMore.
                val assetId = (item as LoadMoreItem).panel.id
                loadMoreViewHolder.loadPanel(assetId)
            }
        }
    }

    /**
     * Unknown view type ids throw IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.CHANNEL.id -> {
                val liveChannelCard = TVLiveChannelCard(parent.context)
                LiveChannelViewHolder(
                    card = liveChannelCard,
                    panelMetaData = panelMetaData,
                    onViewHolderFocused = onViewHolderFocused,
                    onAssetClicked = onAssetClicked,
                    onAssetFocused = onAssetFocused,
                    player = player,
                    lifecycle = lifecycle,
                )
            }

            // The three playable types share one card class and one holder class. Only this holder
            // gets the tracking manager.
            ItemType.MOVIE.id, ItemType.EPISODE.id, ItemType.SPORT_EVENT.id -> {
                val liveCard = TVLivePlayableCard(parent.context)
                LivePlayableViewHolder(
                    card = liveCard,
                    panelMetaData = panelMetaData,
                    onViewHolderFocused = onViewHolderFocused,
                    onAssetClicked = onAssetClicked,
                    onAssetFocused = onAssetFocused,
                    player = player,
                    lifecycle = lifecycle,
                    trackingManager = trackingManager,
                )
            }

            ItemType.LOAD_MORE.id -> LoadMoreViewHolder(
                CellTvCategoryPanelLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                ),
                onLoadMore,
            )
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Base holder that ties inline playback to the card. It keeps two coroutine jobs, one mapping
     * player state to the card's controls and one attaching the current player to the card's view.
     */
    open class LiveViewHolder(
        val tvLiveCard: TvLiveCard,
        private val player: CardPlayer,
        private val lifecycle: Lifecycle,
    ) : RecyclerView.ViewHolder(tvLiveCard) {
        /**
         * Jobs launched in this scope are also cancelled when the lifecycle is destroyed, not only
         * by releaseAndCleanupPlayer.
         */
        private val lifecycleScope = lifecycle.coroutineScope
        /**
         * The jobs are kept so that releaseAndCleanupPlayer can cancel them; they are nulled there
         * once cancelled.
         */
        private var playbackJob: Job? = null
        private var playerJob: Job? = null

        /**
         * Initializes the shared player, then starts both collectors, then plays only if access
         * and playability checks pass. The collectors run even when nothing is played, until the
         * next release.
         */
        fun setupAndStartNewPlayback(playableAsset: PlayableAsset) {
            Timber.d("setupAndStartNewPlayback: ${playableAsset.title}, ${playableAsset.id} ${player.playerFlow}")
            Timber.d("createPlayer")
            Timber.d("Init player: ${player.playerFlow}")

            player.initialize(tvLiveCard.context, lifecycle)

            // collectLatest drops handling of an older state when a newer one arrives. LOADING
            // shows the controls, PLAYING calls release on the card, and DEFAULT hides the
            // controls.
            playbackJob = lifecycleScope.launch {
                player.playerState.collectLatest { cardState ->
                    Timber.d("CardState: ${playableAsset.title}, $cardState")
                    when (cardState) {
                        CardPlayerState.LOADING -> {
                            tvLiveCard.setControlsVisible(true)
                        }

                        CardPlayerState.PLAYING -> {
                            tvLiveCard.release()
                        }

                        CardPlayerState.DEFAULT -> {
                            tvLiveCard.setControlsVisible(false)
                        }
                    }
                }
            }

            // Every player instance the CardPlayer emits is attached to this card's playerView, so
            // the card shows whichever player is current.
            playerJob = lifecycleScope.launch {
                player.playerFlow.collectLatest { localPlayer ->
                    tvLiveCard.playerView.player = localPlayer
                }
            }

            // Both checks must pass. isPlayable is evaluated against the GMT calendar from
            // DateTimeUtils.
            if (playableAsset.hasAccess) {
                if (playableAsset.isPlayable { DateTimeUtils.gmtCalendar }) {
                    Timber.d("play: ${playableAsset.title}, ${playableAsset.id} ${player.playerFlow}")
                    // The second argument is true only for a Channel whose type is VIRTUAL. For
                    // example, a Movie gives null from the safe cast, which is not equal to
                    // VIRTUAL, so false.
                    player.play(
                        playableAsset.id,
                        (playableAsset as? Channel)?.type == ChannelType.VIRTUAL,
                    )
                }
            }
        }

        /**
         * Stops the player first, then cancels and clears both collectors so that a later setup
         * starts new ones, and hides the controls last.
         */
        fun releaseAndCleanupPlayer() {
            Timber.d("releaseAndCleanupPlayer")
            player.stop()

            playbackJob?.cancel()
            playbackJob = null
            playerJob?.cancel()
            playerJob = null
            tvLiveCard.setControlsVisible(false)
        }

        /**
         * Gaining focus reports the position and the asset and starts inline playback on the
         * card; losing focus stops it.
         */
        fun focusListener(
            playableAsset: PlayableAsset,
            onViewHolderFocused: (Int) -> Unit,
            onAssetFocused: (PlayableAsset) -> Unit,
        ): (Boolean) -> Unit = { hasFocus ->
            if (hasFocus) {
                // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no
                // longer bound to the adapter.
                onViewHolderFocused(bindingAdapterPosition)
                onAssetFocused(playableAsset)
                // The position and asset callbacks run before playback starts.
                setupAndStartNewPlayback(playableAsset)
            } else {
                releaseAndCleanupPlayer()
            }
        }
    }

    /**
     * Holder for movie, episode and sport event cards. It builds its own metadata and listeners in
     * bind.
     */
    class LivePlayableViewHolder(
        card: TVLivePlayableCard,
        val panelMetaData: PanelMetaData,
        val onViewHolderFocused: (Int) -> Unit,
        val onAssetClicked: (PlayableAsset) -> Unit,
        val onAssetFocused: (PlayableAsset) -> Unit,
        player: CardPlayer,
        lifecycle: Lifecycle,
        val trackingManager: TrackingManager,
    ) : LiveViewHolder(card, player, lifecycle), ImpressionProvider {
        var assetMetaData: AssetMetaData? = null
        /**
         * Keeps the card as the concrete TVLivePlayableCard for bind, since the base class holds
         * it only as TvLiveCard.
         */
        private val card = card

        /**
         * Impression metadata is set only for movies and episodes; for a sport event it is
         * cleared, in which case no impressions are reported.
         */
        fun bind(playableAsset: PlayableAsset) {
            if (playableAsset is Movie) {
                assetMetaData = panelMetaData.createAssetMetaData(playableAsset, null)
            } else if (playableAsset is Episode) {
                assetMetaData = panelMetaData.createAssetMetaData(playableAsset, null)
            } else {
                assetMetaData = null
            }

            // Clicks go through a PanelItemCallback built from this holder.
            val itemClickAction = PanelItemCallback(this, 4)
            // As with channels, the listener is rebuilt on each bind so that it captures the
            // current asset.
            val focusListener = focusListener(playableAsset, onViewHolderFocused, onAssetFocused)
            card.bind(
                playableAsset = playableAsset,
                onItemClick = itemClickAction,
                onCardFocusChange = focusListener,
            )
        }

        /**
         * Returns null when there is no metadata, as for a sport event or a holder that has not
         * been bound yet. Otherwise it returns the panel event followed by the asset event.
         */
        override fun getImpressions(): List<ImpressionEvent>? = assetMetaData?.let {
                listOf(
                    it.panelMetaData.toImpressionEvent(),
                    it.toImpressionEvent(),
                )
            }
    }

    /**
     * Has no bind of its own. onBindViewHolder sets its assetMetaData and binds its card directly.
     */
    class LiveChannelViewHolder(
        card: TVLiveChannelCard,
        val panelMetaData: PanelMetaData,
        val onViewHolderFocused: (Int) -> Unit,
        val onAssetClicked: (PlayableAsset) -> Unit,
        val onAssetFocused: (PlayableAsset) -> Unit,
        player: CardPlayer,
        lifecycle: Lifecycle,
    ) : LiveViewHolder(card, player, lifecycle), ImpressionProvider {
        var assetMetaData: AssetMetaData? = null
        val card = card

        override fun getImpressions(): List<ImpressionEvent>? = assetMetaData?.let {
                listOf(
                    it.panelMetaData.toImpressionEvent(),
                    it.toImpressionEvent(),
                )
            }
    }

    companion object {
        /**
         * Any two items of the same type count as the same item. For example, replacing channel A
         * with channel B at one spot is diffed as a change to that row, not as a removal plus an
         * insertion.
         */
        private val itemCallback = object : DiffUtil.ItemCallback<LivePanelItem>() {
            override fun areItemsTheSame(
                oldItem: LivePanelItem,
                newItem: LivePanelItem,
            ): Boolean = oldItem.itemType == newItem.itemType

            // Contents are never treated as unchanged, so every item is rebound.
            override fun areContentsTheSame(
                oldItem: LivePanelItem,
                newItem: LivePanelItem,
            ): Boolean = false
        }
    }
}
