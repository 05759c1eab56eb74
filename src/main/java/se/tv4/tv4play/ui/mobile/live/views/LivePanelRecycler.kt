/*
 * A horizontal, page-snapping list of live cards that keeps one NordicPlayerView and moves it into
 * whichever card sits in the middle. `initialize` stores the collaborators and calls
 * `setupRecycler`, which fills the adapter, scrolls to the first item and, after a delay, hands
 * off to PlayerInitializer. A scroll listener swaps playback to the newly centered card once a
 * drag settles. `initializePlayer` watches the CardPlayer state and attaches the view on PLAYING.
 * `releasePlayer` must run before a new card becomes active, and detaching from the window tears
 * the player down.
 */
package se.tv4.tv4play.ui.mobile.live.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.view.NordicPlayerView
import se.tv4.tv4play.R
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.channel.ChannelType
import se.tv4.tv4play.domain.model.content.panel.LivePanel
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelItemMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.player.CardPlayer
import se.tv4.tv4play.ui.common.player.CardPlayerState
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter
import se.tv4.tv4play.ui.mobile.live.adapters.holders.LiveViewHolder
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem.Companion.fromPlayableAsset
import se.tv4.tv4play.ui.mobile.page.adapter.holders.setupAssetsPanelList
import se.tv4.tv4play.ui.tv.lists.basic.HorizontalListItemSpacingDecoration
import timber.log.Timber
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class LivePanelRecycler(context: Context, attrSet: AttributeSet) : RecyclerView(context, attrSet) {
    /**
     * A single view instance shared by every card; it is removed from one card's container before
     * being added to another.
     */
    private val nordicPlayerView = NordicPlayerView(context, null)
    internal lateinit var playerSettingsStore: PlayerSettingsStore

    internal lateinit var lifecycleScope: LifecycleCoroutineScope

    var activeViewHolder: LiveViewHolder? = null
    /**
     * Guards against adding the shared view twice while the player keeps reporting PLAYING;
     * `releasePlayer` resets it so the next PLAYING attaches to the new card.
     */
    private var playerAttached = false

    internal var playbackJob: Job? = null

    internal lateinit var player: CardPlayer
    internal lateinit var lifecycle: Lifecycle

    private lateinit var trackingManager: TrackingManager
    private lateinit var onItemClick: (PlayableAsset, PanelItemMetaData?) -> Unit
    private lateinit var onLoadMorePanelItems: (String) -> Unit

    private var panelMetaData: PanelMetaData? = null
    private var impressionCache: ImpressionCache? = null

    var comingFromDragging = false
    var justSnapped = false
    /**
     * Holds the latest scroll state reported to the scroll listener.
     */
    var currentState: Int? = 0

    /**
     * Must run before any playback method, since those read the lateinit fields assigned here.
     */
    fun initialize(
        panel: LivePanel,
        player: CardPlayer,
        lifecycle: Lifecycle,
        onItemClick: (PlayableAsset, PanelItemMetaData?) -> Unit,
        playerSettingsStore: PlayerSettingsStore,
        onLoadMorePanelItems: (String) -> Unit,
        trackingManager: TrackingManager,
        panelMetaData: PanelMetaData?,
        impressionCache: ImpressionCache?,
    ) {
        this.impressionCache = impressionCache
        this.panelMetaData = panelMetaData
        this.trackingManager = trackingManager
        this.onLoadMorePanelItems = onLoadMorePanelItems
        this.playerSettingsStore = playerSettingsStore
        this.player = player
        this.onItemClick = onItemClick
        this.lifecycle = lifecycle
        this.lifecycleScope = lifecycle.coroutineScope

        Timber.i("initialize")
        setupRecycler(panel)
    }

    private fun setupRecycler(panel: LivePanel) {
        Timber.i("setupRecycler")

        // The adapter is built only on the first call; later calls reuse it and only replace its
        // list.
        if (adapter == null) {
            adapter = LivePanelAdapter(
                onItemClick,
                // Toggles the mute setting and applies it to the running player
                LiveCardAction(this, 1),
                playerSettingsStore,
                onLoadMorePanelItems,
                trackingManager,
                panelMetaData,
            ).also {
                // Impression tracking is wired up only when a cache was supplied.
                val cache = impressionCache
                if (cache != null) {
                    this.setupAssetsPanelList(
                        it,
                        trackingManager,
                        cache,
                    )
                }
            }
        }

        val panelAdapter = adapter as LivePanelAdapter

        // Assets that `fromPlayableAsset` maps to null are dropped; a trailing LoadMoreItem is
        // added when more pages exist, so 3 mappable assets with `hasMore` set give 4 list items.
        val items = panel.content.items
            .mapNotNull { it.fromPlayableAsset() }
            .let {
                if (panel.content.pagination.hasMore) it + LivePanelAdapter.LivePanelItem.LoadMoreItem(panel) else it
            }

        panelAdapter.submitList(items)

        Timber.i("setupRecycler -> scrollToPosition and startPlaying")

        scrollToPosition(initialPosition)
        preparePlayback()

        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                currentState = newState
                if (newState == SCROLL_STATE_DRAGGING) {
                    comingFromDragging = true
                    justSnapped = false
                }
                // Acts only when scrolling settles after a user drag and `justSnapped` is false,
                // so programmatic scrolls alone do not switch playback.
                if (newState == SCROLL_STATE_IDLE && comingFromDragging && !justSnapped) {
                    val centerViewHolder = findCenteredViewHolder()

                    if (centerViewHolder == null) {
                        return
                    }
                    // When the settled card is already active, nothing changes, so playback is not
                    // restarted.
                    if (activeViewHolder != centerViewHolder) {
                        Timber.i("ScrollListener -> releaseAndCleanupPlayer()")
                        // Releasing first removes the shared view from the old card while
                        // `activeViewHolder` still points at it; after reassignment, that
                        // container could no longer be reached.
                        releasePlayer()

                        activeViewHolder = centerViewHolder

                        Timber.i("ScrollListener -> setupAndStartNewPlayback()")
                        startPlayback()
                    }
                }
            }
        })
    }

    fun preparePlayback() {
        Timber.i("PrepareForPlayback: ${player.playerState.value}")
        // The 500 ms delay on the main looper gives the list time to lay out after
        // scrollToPosition; PlayerInitializer then makes the centered card the active one.
        Handler(Looper.getMainLooper()).postDelayed(
            PlayerInitializer(this),
            500,
        )
    }

    fun releasePlayer() {
        Timber.i("releaseAndCleanupPlayer")

        Timber.i("RemoveVideoView")
        // This must happen before `activeViewHolder` is cleared below, or the view would stay
        // inside the old card's container.
        activeViewHolder?.getPlayerContainer()?.removeView(nordicPlayerView)
        playerAttached = false

        player.stop()
        activeViewHolder?.hideLoading()
        activeViewHolder = null
    }

    fun startPlayback() {
        Timber.i("startPlayback")
        // Playback only starts for assets that have access and are playable against the current
        // GMT time; otherwise the card is left stopped.
        activeViewHolder?.stopPlayback()

        activeViewHolder?.let {
            it.getPlayableAsset().let { asset ->
                if (asset.hasAccess && asset.isPlayable { DateTimeUtils.gmtCalendar }) {
                    Timber.i("play: ${asset.title}, ${asset.id}")
                    with(player) {
                        // The stored mute setting is applied to the underlying ExoPlayer before
                        // `play`, giving a volume of 0 when muted and 1 otherwise.
                        val muted = playerSettingsStore.isVolumeMuted
                        playerFlow.value?.let { localPlayer ->
                            (localPlayer as LocalPlayerImpl).exoPlayer.volume = if (muted) 0f else 1f
                        }
                        // The second argument is true only for a Channel whose type is VIRTUAL.
                        this.play(asset.id, (asset as? Channel)?.type == ChannelType.VIRTUAL)
                    }
                }
            }
        }
    }

    internal fun initializePlayer() {
        // `collectLatest` cancels handling of a previous state when a newer one arrives; the
        // collection lives as long as the lifecycle's coroutine scope.
        lifecycleScope.launch {
            player.playerState.collectLatest {
                Timber.i("CardState: $it, ${player.playerFlow.value}")

                when (it) {
                    CardPlayerState.LOADING -> {
                        activeViewHolder?.setLoading(true)
                    }

                    // The view is attached on PLAYING rather than on LOADING, so the card's own
                    // content stays visible until frames are available.
                    CardPlayerState.PLAYING -> {
                        Timber.i("Add player to view")
                        if (!playerAttached) {
                            nordicPlayerView.player = player.playerFlow.value
                            activeViewHolder?.getPlayerContainer()?.addView(nordicPlayerView)
                            playerAttached = true
                            activeViewHolder?.showMuteToggle()
                        }
                    }

                    CardPlayerState.DEFAULT -> {
                        activeViewHolder?.hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Leaving the window fully destroys the player, not just releasing it from the current card.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.i("onDetachedFromWindow() -> destroyAndCleanupPlayer()")
        destroyPlayer()
    }

    /**
     * Beyond `releasePlayer`, this destroys the local player and clears the player flow, so a
     * later PLAYING state has no player to attach until a new one is published.
     */
    fun destroyPlayer() {
        Timber.i("destroyAndCleanupPlayer")
        releasePlayer()
        with(player) {
            this.stop()
            (this.playerFlow.value as LocalPlayerImpl?)?.destroy()
            this._playerFlow.value = null
        }
    }

    /**
     * Picks the child whose horizontal center is nearest the list's center; with a width of 1000
     * the center is 500, so a child at x=100 with a width of 800 scores 0 and wins over one at
     * x=920 (distance 820).
     */
    fun findCenteredViewHolder(): LiveViewHolder? {
        val recyclerViewCenter = width / 2

        val centralizedView = (0..<childCount)
            .asSequence()
            .map { getChildAt(it) }
            .minByOrNull {
                val itemCenter = it.x + (it.width / 2)
                abs(recyclerViewCenter - itemCenter)
            }

        // Returns null when there are no children or the nearest child's holder is not a
        // LiveViewHolder, such as the load-more item.
        return centralizedView?.let { getChildViewHolder(it) as? LiveViewHolder }
    }

    companion object {
        /**
         * Used by `setupRecycler` as the position shown before the first playback is prepared.
         */
        const val initialPosition = 0
    }

    init {
        // The snap helper settles each fling on a single card, which keeps
        // `findCenteredViewHolder` pointing at a whole card once scrolling is idle.
        PagerSnapHelper().attachToRecyclerView(this)
        addItemDecoration(HorizontalListItemSpacingDecoration(spacing = resources.getDimension(R.dimen.default_padding)))
    }
}
