/*
 * Runs a TV content page as a vertical carousel of horizontal rows built from four
 * TV4BasicListView slots. A view's position in listReferences, not the name it was passed under,
 * decides its slot: index 0 sits just above the parent's top with the last panel passed, index 1
 * is the main row, index 2 hangs below the preview guideline with the next panel and index 3 under
 * it with the one after. currentItems holds the main panel at its head and the panels after it,
 * previousItems the panels passed, nearest first. shiftPanels rotates both deques and
 * animateLayout reconstrains the slots; setPanels and setPanelItems replace the data, and
 * bindPanel picks or reuses an adapter for each panel type.
 */
package se.tv4.tv4play.ui.tv.page

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.transition.doOnEnd
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.domain.model.content.panel.ChannelPanelType
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingPanel
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.panel.LivePanel
import se.tv4.tv4play.domain.model.content.panel.MediaPanel
import se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio
import se.tv4.tv4play.domain.model.content.panel.PagesPanel
import se.tv4.tv4play.domain.model.content.panel.Panel
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.domain.model.content.panel.SportEventsPanel
import se.tv4.tv4play.domain.model.content.panel.ThemePanel
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.page.models.ContentPageItem
import se.tv4.tv4play.ui.common.player.CardPlayer
import se.tv4.tv4play.ui.common.tracking.visibleImpressions
import se.tv4.tv4play.ui.common.util.dpToPx
import se.tv4.tv4play.ui.common.widgets.cards.ChannelCardBackgroundStyle
import se.tv4.tv4play.ui.common.widgets.view.focusView
import se.tv4.tv4play.ui.mobile.live.adapters.LivePanelAdapter.LivePanelItem as MobileLivePanelItem
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.page.adapters.CategoryPageAdapter
import se.tv4.tv4play.ui.tv.page.adapters.ChannelEpgPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.ChannelPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.ClipsPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.ContinueWatchingPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.EpisodesPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.LivePanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.LoadingModuleAdapter
import se.tv4.tv4play.ui.tv.page.adapters.MediaPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.PagesPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.SingleModulePanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.SportEventsPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.ThemeModulePanelAdapter

/**
 * The constructor callbacks are stored as fields; bindPanel passes some straight into adapters and
 * others are reached through the internal fields by the handler objects it creates with this
 * carousel.
 */
@Suppress("TooManyFunctions")
class ContentPageCarousel(
    context: Context,
    parent: ConstraintLayout,
    previousList: TV4BasicListView,
    mainList: TV4BasicListView,
    previewList: TV4BasicListView,
    bufferList: TV4BasicListView,
    previewGuideline: Guideline,
    fullScreenBgImageGuideline: Guideline,
    partialScreenBgImageGuideline: Guideline,
    externalHeaderView: View,
    externalBackgroundView: View,
    trackingPageName: String,
    impressionCallback: (List<*>) -> Unit,
    onPageClicked: (String, PageType) -> Unit,
    onProgramAssetClicked: (ProgramAsset) -> Unit,
    onProgramAssetFocused: (ProgramAsset, MediaPanelCardDisplayRatio) -> Unit,
    onEpisodeClicked: (Episode, String) -> Unit,
    onEpisodeFocused: (Episode) -> Unit,
    onClipClicked: (Clip, List<Clip>, String) -> Unit,
    onClipFocused: (Clip) -> Unit,
    onChannelClicked: (Channel, String) -> Unit,
    onChannelLongPressed: (Channel, String) -> Unit,
    onUpgradePackageCtaClicked: () -> Unit,
    onAssetPlayback: (PlayableAsset, String) -> Unit,
    onChannelFocused: (Channel, Boolean) -> Unit,
    onStartRotateAnimation: () -> Unit,
    onPanelFocused: (Panel, PanelMetaData?) -> Unit,
    onPanelItemLongClicked: (ContextMenuConfig, String) -> Unit,
    onLoadMorePanels: () -> Unit,
    onLoadMorePanelItems: (String) -> Unit,
    player: CardPlayer,
    lifecycle: Lifecycle,
    private val trackingManager: TrackingManager
) {

    companion object {

        /**
         * Gives a slot the shared horizontal row look: header begin distance and start padding are
         * both 110dp, the values resetGridLayoutManager restores after a grid, and the item
         * animator is removed so submitted lists change without item animations.
         */
        fun configureListView(view: TV4BasicListView) {
            view.headerBeginDistance = dpToPx(view.context, 110)
            view.headerFontSize = dpToPx(view.context, 14)
            view.subHeaderFontSize = dpToPx(view.context, 12)
            view.orientation = RecyclerView.HORIZONTAL
            view.retainFocusOnOrientationLimit = true
            view.distanceBetweenItems = dpToPx(view.context, 20)
            view.perpendicularBeginDistance = dpToPx(view.context, 28)
            view.perpendicularEndDistance = dpToPx(view.context, 48)
            view.setPadding(dpToPx(view.context, 110), 0, dpToPx(view.context, 40), 0)
            view.dpadScrollSpeed = TV4BasicListView.DpadScrollSpeed.NORMAL
            view.useWaterMarkOnSelectedItem = false
            view.setItemAnimator(null)
            view.clipToPadding = false
        }

        /**
         * Picks the layout manager for a row from its panel: EPG channel panels get a three-column
         * grid and every other panel a horizontal LinearLayoutManager, with grid paddings reset
         * when a slot leaves a grid. The manager is replaced only when the current one is of the
         * wrong class, so rebinding the same kind of panel keeps the existing manager. Items whose
         * data is not a Panel leave the view unchanged.
         */
        fun configureLayoutManager(item: ContentPageItem, view: TV4BasicListView) {
            when (val panel = item.data) {
                is Panel -> {
                    when (panel) {
                        is ChannelPanel -> {
                            if (panel.type == ChannelPanelType.EPG) {
                                // A grid is built only when the slot has none, so a rebound EPG
                                // row keeps its existing grid.
                                if (view.layoutManager !is GridLayoutManager) {
                                    val gridLayoutManager = GridLayoutManager(view.context, 3).apply {
                                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                            // The upgrade call to action spans the whole row
                                            override fun getSpanSize(position: Int): Int {
                                                // The adapter is read at lookup time, so the lookup
                                                // follows whichever EPG adapter the slot holds.
                                                // Example: with two accessible channels at positions
                                                // 0 and 1, the call to action needs all 3 spans,
                                                // does not fit the one left and starts its own row;
                                                // locked channels follow on the next row.
                                                val adapter = view.adapter as? ChannelEpgPanelAdapter
                                                return when (adapter?.currentList?.getOrNull(position)) {
                                                    ChannelPanelAdapter.ChannelPanelItem.UpgradePackageCtaItem -> 3
                                                    else -> 1
                                                }
                                            }
                                        }
                                    }
                                    view.setCurrentLayoutManager(gridLayoutManager)
                                }
                            } else {
                                // Non-EPG channel rows are linear.
                                resetGridLayoutManager(view)
                            }
                        }

                        is PagesPanel -> {
                            resetGridLayoutManager(view)
                            // Compact pages panels get item decorations set up with true; expanded
                            // ones are left as plain horizontal rows.
                            if (panel.isCompact) {
                                view.setupItemDecorations(true)
                            } else {
                                // is expanded
                                view.orientation = RecyclerView.HORIZONTAL
                            }
                        }

                        else -> {
                            resetGridLayoutManager(view)
                            view.layoutManager?.let { layoutManager ->
                                if (layoutManager.javaClass != LinearLayoutManager::class.java) {
                                    view.setCurrentLayoutManager(
                                        LinearLayoutManager(
                                            view.context,
                                            RecyclerView.HORIZONTAL,
                                            false
                                        )
                                    )
                                } else {
                                    view.orientation = RecyclerView.HORIZONTAL
                                }
                            }
                            ?: run {
                                view.orientation = RecyclerView.HORIZONTAL
                            }
                        }
                    }
                }

                else -> {
                    // no-op
                }
            }
        }

        /**
         * Slots rotate between panels, so a view may still hold the grid from an EPG panel it
         * showed earlier; this undoes the grid's paddings and header offsets and swaps in a
         * horizontal linear manager, and does nothing for non-grid views.
         */
        private fun resetGridLayoutManager(view: TV4BasicListView) {
            if (view.layoutManager is GridLayoutManager) {
                // The grid's padding and header offsets (constrainListHorizontally) go back to configureListView's.
                view.headerBeginDistance = dpToPx(view.context, 110)
                view.headerPerpendicularBeginDistance = 0
                view.setPadding(dpToPx(view.context, 110), 0, dpToPx(view.context, 40), 0)
                view.setCurrentLayoutManager(LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false))
            }
        }

        /**
         * Focus panel
         * @param carousel: Carousel
         * @param reverseFocus: Latest scroll direction so we can scroll to correct position
         */
        fun refocusPanel(carousel: ContentPageCarousel, reverseFocus: Boolean = true) {
            // The front of currentItems is the panel in the main slot. Most branches report it as
            // focused with its tracking data and then move focus to the header or to the main row;
            // the generic Panel branch instead goes back to a remembered card position without
            // reporting.
            val frontItem = carousel.currentItems.peek()
            when (val data = frontItem?.data) {
                is SinglePanel -> {
                    carousel.onPanelFocused.invoke(data, frontItem.tracking)
                    // At the page's first load the header shows its buttons only later (once its state comes, a series'
                    // after its personalized fetch): it takes the focus once they are laid out, unless the focus moved.
                    val before = carousel.headerView.rootView.findFocus()
                    // The layout listener removes itself on the first layout where focus has moved
                    // elsewhere or the header takes it, so it does not keep running on later
                    // layouts.
                    if (!carousel.headerView.requestFocus()) carousel.headerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (carousel.headerView.rootView.findFocus() !== before || carousel.headerView.requestFocus()) carousel.headerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
                is ThemePanel -> {
                    carousel.onPanelFocused.invoke(data, frontItem.tracking)
                    // Theme panels send focus to the header, not to the row.
                    carousel.headerView.focusView()
                }
                is EpisodesPanel -> {
                    carousel.onPanelFocused.invoke(data, frontItem.tracking)
                    carousel.listReferences[1].view.focusView()
                }
                is ClipsPanel -> {
                    carousel.onPanelFocused.invoke(data, frontItem.tracking)
                    carousel.listReferences[1].view.focusView()
                }
                is SportEventsPanel -> {
                    carousel.onPanelFocused.invoke(data, frontItem.tracking)
                    carousel.listReferences[1].view.focusView()
                }
                is PagesPanel -> {
                    carousel.onPanelFocused.invoke(data, frontItem.tracking)
                    carousel.listReferences[1].view.focusView()
                }
                is ChannelPanel -> {
                    carousel.onPanelFocused.invoke(data, frontItem.tracking)
                    val mainView = carousel.listReferences[1].view
                    // With an EPG grid and reverseFocus false, the main row scrolls to the last
                    // index of the panel's channel list instead of taking focus, e.g. position 6
                    // for seven channels; the post waits for pending layout.
                    if (mainView.layoutManager is GridLayoutManager && !reverseFocus) {
                        carousel.currentItems.firstOrNull()?.data?.let { panel ->
                            val lastIndexPlayable = (panel as ChannelPanel).content.items.size - 1
                            mainView.post { mainView.smoothScrollToPosition(lastIndexPlayable) }
                        }
                    } else {
                        mainView.focusView()
                    }
                }
                is LivePanel -> {
                    carousel.onPanelFocused.invoke(data, frontItem.tracking)
                    carousel.listReferences[1].view.focusView()
                }
                is ContinueWatchingPanel -> {
                    carousel.onPanelFocused.invoke(data, frontItem.tracking)
                    carousel.listReferences[1].view.focusView()
                }
                is Panel -> {
                    // Other panels, MediaPanel among them, return to the card position stored for
                    // their id in panelPositions. The instant scroll brings that position near
                    // first, so the posted smooth scroll and the view holder lookup find it laid
                    // out; without a view holder the row itself takes focus.
                    val panelListView = carousel.listReferences[1].view
                    val position = carousel.panelPositions[data.id]
                    if (position != null) {
                        panelListView.scrollToPosition(position)
                        panelListView.post {
                            panelListView.smoothScrollToPosition(position)
                            // The scroll alone leaves the focus where it was (the menu, the banner):
                            // the remembered card takes it.
                            (panelListView.findViewHolderForAdapterPosition(position)?.itemView ?: panelListView).focusView()
                        }
                    } else {
                        if (position != null) {
                            panelListView.post { panelListView.smoothScrollToPosition(position) }
                        } else {
                            panelListView.focusView()
                        }
                    }
                }
                // An empty carousel leaves focus where it is.
                null -> {
                    // no-op
                }
            }
        }
    }

    /**
     * Pairs a slot view with its view id, which the ConstraintSet calls need.
     */
    data class ListReference(
        val id: Int,
        val view: TV4BasicListView
    )

    /**
     * The four slots in display order; shifting rotates the views between positions instead of
     * moving panels between fixed views.
     */
    internal val listReferences = LinkedList<ListReference>()
    /**
     * Panels above the main one, nearest first; its head is what slot 0 shows.
     */
    private val previousItems = LinkedList<ContentPageItem>()
    /**
     * Head is the main panel; its second and third entries feed slots 2 and 3.
     */
    internal val currentItems = LinkedList<ContentPageItem>()

    private val context: Context = context
    internal val rootLayout: ConstraintLayout = parent
    private val previewGuideline: Guideline = previewGuideline
    internal val fullScreenBgImageGuideline: Guideline = fullScreenBgImageGuideline
    internal val partialScreenBgImageGuideline: Guideline = partialScreenBgImageGuideline
    internal val headerView: View = externalHeaderView
    internal val backgroundView: View = externalBackgroundView

    /**
     * trackingPageName goes into the PanelMetaData that bindPanel builds for each adapter.
     */
    private val trackingPageName = trackingPageName
    private val impressionCallback = impressionCallback
    internal val onPageClicked = onPageClicked
    internal val onProgramAssetClicked = onProgramAssetClicked
    internal val onProgramAssetFocused = onProgramAssetFocused
    internal val onEpisodeClicked = onEpisodeClicked
    private val onEpisodeFocused = onEpisodeFocused
    val onClipClicked = onClipClicked
    internal val onClipFocused = onClipFocused
    internal val onChannelClicked = onChannelClicked
    internal val onChannelLongPressed = onChannelLongPressed
    private val onUpgradePackageCtaClicked = onUpgradePackageCtaClicked
    internal val onAssetPlayback = onAssetPlayback
    internal val onChannelFocused = onChannelFocused
    private val onStartRotateAnimation = onStartRotateAnimation
    private val onPanelFocused = onPanelFocused
    internal val onPanelItemLongClicked = onPanelItemLongClicked
    private val onLoadMorePanels = onLoadMorePanels
    private val onLoadMorePanelItems = onLoadMorePanelItems
    private val player = player
    private val lifecycle = lifecycle

    /**
     * Set when a shift starts and cleared only by sendImpressions, so that must run after each
     * shift's animation or shiftPanels keeps returning false.
     */
    private var isAnimating: Boolean = false
    /**
     * The unfiltered list from the last setPanelItems; bindPanel takes its index from here, so
     * tracking indices also count panels the carousel filtered out.
     */
    private var panels: List<ContentPageItem> = emptyList()
    /**
     * Card position per panel id, read by refocusPanel; an entry is dropped whenever a new adapter
     * is built for that panel, and setPanels clears them all.
     */
    internal val panelPositions = HashMap<String, Int>()

    init {
        listReferences.add(ListReference(previousList.id, previousList.apply { configureListView(this) }))
        listReferences.add(ListReference(mainList.id, mainList.apply { configureListView(this) }))
        listReferences.add(ListReference(previewList.id, previewList.apply { configureListView(this) }))
        listReferences.add(ListReference(bufferList.id, bufferList.apply { configureListView(this) }))

        listReferences.forEachIndexed { i, listReference ->
            // Each list is as high as its cards: most slots hang from one vertical constraint only.
            listReference.view.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Slot 1 hangs from its bottom, slots 2 and 3 from their top, so the margin on the
                // free side is zeroed; slot 0 keeps the defaults.
                if (i == 1) {
                    bottomMargin = 0
                } else if (i == 2) {
                    topMargin = 0
                } else if (i == 3) {
                    topMargin = 0
                }
            }
        }

        // The inflated layout is cloned as the base, and the guidelines and slot constraints are
        // applied over it without animation.
        val resetConstraintSet = ConstraintSet().apply { clone(parent) }
        ConstraintSet().apply {
            clone(resetConstraintSet)

            // Setup guidelines
            setGuidelineEnd(previewGuideline.id, dpToPx(context, 64))
            setGuidelinePercent(fullScreenBgImageGuideline.id, 0.05f)
            setGuidelinePercent(partialScreenBgImageGuideline.id, 0.15f)

            // Modify and position the lists
            constrainPreviousList(this)
            constrainMainList(this)
            constrainBufferList(this)
            constrainPreviewList(this)

            applyTo(parent)
        }
    }

    /**
     * Two-phase transition: the first phase only hides the header, and its end callback
     * reconstrains all four slots to their current deque positions, shows the header again and
     * animates that, calling onEnd after the second phase. The second phase reuses the same
     * ConstraintSet, so it starts from the hidden-header state before VISIBLE overrides it.
     */
    fun animateLayout(
        onEnd: () -> Unit
    ) {
        // Once the header is hidden the lists are moved to their new positions
        val relayoutLists: (ConstraintSet) -> Unit = { constraintSet ->
            constrainPreviousList(constraintSet)
            constrainMainList(constraintSet)
            constrainBufferList(constraintSet)
            constrainPreviewList(constraintSet)
            constraintSet.setVisibility(headerView.id, ConstraintSet.VISIBLE)
            applyConstraintSetAnimated(constraintSet, onEnd)
        }
        val finalConstraintSet = ConstraintSet().apply {
            clone(rootLayout)
            setVisibility(headerView.id, ConstraintSet.INVISIBLE)
        }
        applyConstraintSetAnimated(finalConstraintSet) { relayoutLists(finalConstraintSet) }
    }

    /**
     * Animates over 100ms once the root has been laid out. Before that no transition would run, so
     * the set is applied directly and onEnd is called at once, which makes both phases of
     * animateLayout finish within the call.
     */
    fun applyConstraintSetAnimated(constraintSet: ConstraintSet, onEnd: () -> Unit) {
        with(rootLayout) {
            if (isLaidOut) {
                val transition = AutoTransition().apply {
                    setDuration(100L)
                    doOnEnd { onEnd.invoke() }
                }
                TransitionManager.beginDelayedTransition(this, transition)
                constraintSet.applyTo(this)
            } else {
                constraintSet.applyTo(this)
                // Call manually onEnd listener because no animation will be setup.
                onEnd.invoke()
            }
        }
    }

    /**
     * Full reset: clears both deques and all remembered positions, empties any CategoryPageAdapter
     * that still has items, makes the new items the current list with nothing above, and runs the
     * animated relayout, whose second phase ends by invoking the CarouselActionSupplier.
     */
    fun setPanels(items: ArrayList<ContentPageItem>) {
        previousItems.clear()
        currentItems.clear()
        panelPositions.clear()

        listReferences.forEach {
            val currentAdapter: CategoryPageAdapter<*, *>? = it.view.adapter as? CategoryPageAdapter<*, *>
            if (currentAdapter?.itemCount ?: 0 > 0) {
                currentAdapter?.submitList(emptyList())
            }
        }

        // The caller's elements are copied into currentItems, so later changes to that list do not
        // reach the carousel.
        currentItems.addAll(items)
        updateListLayouts()
        animateLayout(CarouselActionSupplier(this, 2))
    }

    /**
     * Fills slot 3 with the panel two ahead of the main one; with fewer than three current items
     * its adapter is removed, so a rotated view does not keep another panel's cards.
     */
    fun bindPreviewList() {
        val previewList = listReferences[3].view

        if (currentItems.size >= 3) {
            val item = currentItems[2]
            bindPanel(item, previewList)
        } else {
            previewList.setAdapter(null)
        }
    }

    /**
     * Binds the nearest panel passed into slot 0 above the screen, ready for a backward shift;
     * with nothing above, slot 0 keeps what it had.
     */
    fun bindPreviousItem() {
        if (previousItems.isNotEmpty()) {
            val item = previousItems.peekFirst()
            if (item != null) {
                val listView = listReferences[0].view
                bindPanel(item, listView)
            }
        }
    }

    /**
     * Binds one ContentPageItem into a slot: header text, spacing, impression reporting and layout
     * manager first, then an adapter of the panel's type is reused or built and the item list
     * submitted. Building a new adapter also drops that panel's remembered position. Items that
     * are not a Panel and are not the LOAD_MORE_CELL throw UnsupportedOperationException.
     */
    fun bindPanel(item: ContentPageItem, listView: TV4BasicListView) {
        // Items without a Panel, such as the loading cell, get an empty title and a null panel id.
        val panelPair = (item.data as? Panel)?.let { Pair(it.title, it.id) } ?: Pair("", null)
        val panelTitle = panelPair.first
        val panelId = panelPair.second

        // Only EPG channel panels get a subheader, the string resource live.
        val subHeader = when {
            (item.data as? ChannelPanel)?.type == ChannelPanelType.EPG -> context.getString(R.string.live)
            else -> null
        }

        val compactPanel = item.data as? PagesPanel
        val didSetHeader = compactPanel != null && compactPanel.isCompact
        // Compact pages panels get neither title nor subheader on the list.
        if (!didSetHeader) {
            listView.setFontFamilies(panelTitle, subHeader)
        } else {
            listView.setFontFamilies(null, null)
        }

        // Slots are rebound again and again; clearing first keeps listeners from piling up and
        // reporting the same impressions several times.
        listView.clearOnScrollListeners()
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Impressions are reported when scrolling settles, from the cards visible at that
                // moment.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView is TV4BasicListView) {
                    impressionCallback.invoke(recyclerView.visibleImpressions)
                }
            }
        })

        // Live rows get 30dp between cards and the other types 20dp; live, continue-watching,
        // clips and episodes rows also set the header begin distance back to 110dp.
        when (item.type) {
            ContentPageItem.ItemType.LIVE_PANEL -> {
                listView.headerBeginDistance = dpToPx(context, 110)
                listView.distanceBetweenItems = dpToPx(context, 30)
            }

            ContentPageItem.ItemType.CONTINUE_WATCHING_PANEL,
            ContentPageItem.ItemType.CLIPS_PANEL,
            ContentPageItem.ItemType.EPISODES_PANEL -> {
                listView.headerBeginDistance = dpToPx(context, 110)
                listView.distanceBetweenItems = dpToPx(context, 20)
            }

            else -> {
                listView.distanceBetweenItems = dpToPx(context, 20)
            }
        }

        // Position in the full panel list, or -1 when the item is not in it, for example when
        // setPanels is called without a previous setPanelItems.
        val index = panels.indexOf(item)
        val metaData = PanelMetaData(trackingPageName, panelId, panelTitle, index)

        configureLayoutManager(item, listView)

        when (val data = item.data) {
            is SinglePanel -> {
                val id = data.id
                val currentAdapter = listView.adapter as? SingleModulePanelAdapter
                // Reuse rule, used by each branch below: keep the slot's adapter only if it has
                // the right class and the same panel id, otherwise build one, set it on the slot
                // and drop that panel's remembered position.
                val isWantedPanel = currentAdapter != null && currentAdapter.panelId == id
                val adapter =
                    if (isWantedPanel) {
                        currentAdapter
                    } else {
                        SingleModulePanelAdapter(
                                data.id,
                                metaData,
                                SingleModulePanelAdapter.ITEM_CALLBACK
                            )
                            .also { listView.setAdapter(it) }
                            .also { panelPositions.remove(id) }
                    }
                // The focus handler is set again on each bind, reused adapter or not, so it
                // carries the current item.
                adapter.setOnViewHolderFocused(PanelItemHandler(this, item, 15))
                // A single panel shows the panel itself as its one entry.
                adapter.submitList(listOf(data))
            }
            is ThemePanel -> {
                val id = data.id
                val currentAdapter = listView.adapter as? ThemeModulePanelAdapter
                val isWantedPanel = currentAdapter != null && currentAdapter.panelId == id
                val adapter =
                    if (isWantedPanel) {
                        currentAdapter
                    } else {
                        ThemeModulePanelAdapter(
                                data.id,
                                metaData,
                                ThemeModulePanelAdapter.diffCallback
                            )
                            .also { listView.setAdapter(it) }
                            .also { panelPositions.remove(id) }
                    }
                adapter.setOnViewHolderFocused(PanelItemHandler(this, item, 3))
                adapter.submitList(listOf(data))
            }
            is MediaPanel -> {
                val id = data.id
                val currentAdapter = listView.adapter as? MediaPanelAdapter
                val isWantedPanel = currentAdapter != null && currentAdapter.panelId == id
                val adapter =
                    if (isWantedPanel) {
                        currentAdapter
                    } else {
                        // The card ratio is passed only at construction, so a reused adapter keeps
                        // the ratio it was built with.
                        MediaPanelAdapter(
                                panelId = data.id,
                                ratio = data.cardDisplayRatio,
                                panelMetaData = metaData,
                                onProgramAssetClicked = onProgramAssetClicked,
                                onProgramAssetLongClicked = PanelItemHandler(this, item, 10),
                                onProgramAssetFocused = onProgramAssetFocused,
                                onLoadMore = onLoadMorePanelItems,
                                trackingManager = trackingManager
                            )
                            .also { listView.setAdapter(it) }
                            .also { panelPositions.remove(id) }
                    }
                adapter.setOnViewHolderFocused(PanelItemHandler(this, item, 11))
                // Pagination pattern, also used below: one entry per content item plus a trailing
                // load-more entry carrying the panel when more pages exist, e.g. 10 assets with
                // hasMore give 11 entries.
                adapter.submitList(
                    data.content.items
                        .map { MediaPanelAdapter.MediaPanelItem.ProgramAssetItem(it) }
                        .let { items ->
                            if (data.content.pagination.hasMore) {
                                items + MediaPanelAdapter.MediaPanelItem.LoadMoreItem(data)
                            } else {
                                items
                            }
                        }
                )
            }
            is EpisodesPanel -> {
                val id = data.id
                val currentAdapter = listView.adapter as? EpisodesPanelAdapter
                val isWantedPanel = currentAdapter != null && currentAdapter.panelId == id
                val adapter =
                    if (isWantedPanel) {
                        currentAdapter
                    } else {
                        EpisodesPanelAdapter(
                                panelId = data.id,
                                panelMetaData = metaData,
                                onEpisodeClicked = PanelItemHandler(this, item, 12),
                                onEpisodeLongClicked = PanelItemHandler(this, item, 13),
                                onLoadMore = onLoadMorePanelItems,
                                trackingManager = trackingManager,
                                showDetails = true
                            )
                            .also { listView.setAdapter(it) }
                            .also { panelPositions.remove(id) }
                    }
                adapter.setOnViewHolderFocused(PanelItemHandler(this, item, 14))
                adapter.submitList(
                    data.content.items
                        .map { EpisodesPanelAdapter.EpisodePanelItem.EpisodeItem(it) }
                        .let { items ->
                            if (data.content.pagination.hasMore) {
                                items + EpisodesPanelAdapter.EpisodePanelItem.LoadMoreItem(data)
                            } else {
                                items
                            }
                        }
                )
            }
            is ClipsPanel -> {
                val id = data.id
                val currentAdapter = listView.adapter as? ClipsPanelAdapter
                val isWantedPanel = currentAdapter != null && currentAdapter.panelId == id
                val adapter = if (isWantedPanel) {
                    currentAdapter
                } else {
                    ClipsPanelAdapter(
                            panelId = data.id,
                            panelMetaData = metaData,
                            onClipClicked = { clip, clips -> onClipClicked(clip, clips, data.id) },
                            onClipFocused = CarouselEventHandler(this, 3),
                            onClipLongClicked = PanelItemHandler(this, item, 16),
                            onLoadMore = onLoadMorePanelItems,
                            trackingManager = trackingManager
                        )
                        .also { listView.setAdapter(it) }
                        .also { panelPositions.remove(id) }
                }
                adapter.setOnViewHolderFocused(PanelItemHandler(this, item, 17))
                adapter.submitList(
                    data.content.items
                        .map { ClipsPanelAdapter.ClipPanelItem.ClipItem(it) }
                        .let { items ->
                            if (data.content.pagination.hasMore) {
                                items + ClipsPanelAdapter.ClipPanelItem.LoadMoreItem(data)
                            } else {
                                items
                            }
                        }
                )
            }
            is SportEventsPanel -> {
                val id = data.id
                val currentAdapter = listView.adapter as? SportEventsPanelAdapter
                val isWantedPanel = currentAdapter != null && currentAdapter.panelId == id
                val adapter =
                    if (isWantedPanel) {
                        currentAdapter
                    } else {
                        SportEventsPanelAdapter(
                                panelId = data.id,
                                panelMetaData = metaData,
                                onClick = CarouselEventHandler(this, 4),
                                onSportEventFocused = CarouselEventHandler(this, 5),
                                onLoadMore = onLoadMorePanelItems,
                                trackingManager = trackingManager
                            )
                            .also { listView.setAdapter(it) }
                            .also { panelPositions.remove(id) }
                    }
                adapter.setOnViewHolderFocused(PanelItemHandler(this, item, 18))
                adapter.submitList(
                    data.content.items
                        .filterIsInstance<SportEvent>()
                        .map { SportEventsPanelAdapter.SportEventsPanelItem.SportEventItem(it) }
                        .let { items ->
                            if (data.content.pagination.hasMore) {
                                items + SportEventsPanelAdapter.SportEventsPanelItem.LoadMoreItem(data)
                            } else {
                                items
                            }
                        }
                )
            }
            is PagesPanel -> {
                val id = data.id
                val currentAdapter = listView.adapter as? PagesPanelAdapter
                val isWantedPanel = currentAdapter != null && currentAdapter.panelId == id

                val adapter = if (isWantedPanel) {
                    currentAdapter
                } else {
                    // compact and selectedLink are fixed at construction; a reused adapter keeps
                    // the values it was built with.
                    PagesPanelAdapter(
                            panelId = data.id,
                            panelMetaData = metaData,
                            onClicked = CarouselEventHandler(this, 6),
                            onLoadMore = onLoadMorePanelItems,
                            compact = data.isCompact,
                            selectedLink = item.pageId
                        )
                        .also { listView.setAdapter(it) }
                        .also { panelPositions.remove(id) }
                }
                adapter.setOnViewHolderFocused(PanelItemHandler(this, item, 19))
                adapter.submitList(
                    data.content.items
                        .map { PagesPanelAdapter.PagesPanelItem.PageAssetItem(it.page, it.linkText) }
                        .let { items ->
                            if (data.content.pagination.hasMore) {
                                items + PagesPanelAdapter.PagesPanelItem.LoadMoreItem(data)
                            } else {
                                items
                            }
                        }
                )
            }
            is ChannelPanel -> {
                // EPG rows put accessible channels first, then one upgrade call to action if any
                // channel is locked, then the locked channels, then load-more; e.g. channels A
                // (locked), B and C give B, C, call to action, A. They use the light card style,
                // while other channel rows keep content order with the dark style.
                val adapter = if (data.type == ChannelPanelType.EPG) {
                    val id = data.id
                    val currentAdapter = listView.adapter as? ChannelEpgPanelAdapter
                    val isWantedPanel = currentAdapter != null && currentAdapter.panelId == id
                    val epgAdapter = if (isWantedPanel) {
                        currentAdapter
                    } else {
                        ChannelEpgPanelAdapter(
                                panelId = data.id,
                                panelMetaData = metaData,
                                onChannelAssetFocused = onChannelFocused,
                                onChannelAssetClicked = PanelItemHandler(this, item, 0),
                                onChannelAssetLongPressed = PanelItemHandler(this, item, 1),
                                onUpgradePackageCtaClicked = onUpgradePackageCtaClicked,
                                onLoadMore = onLoadMorePanelItems,
                                trackingManager = trackingManager
                            )
                            .also { listView.setAdapter(it) }
                            .also { panelPositions.remove(id) }
                    }
                    epgAdapter.submitList(
                        data.content.items
                            .filter { it.hasAccess }
                            .map {
                                with(ChannelPanelAdapter.ChannelPanelItem) { it.createItem(ChannelCardBackgroundStyle.LIGHT) }
                            }
                            .let { accessibleItems ->
                                data.content.items
                                    .filterNot { it.hasAccess }
                                    .map {
                                        with(ChannelPanelAdapter.ChannelPanelItem) { it.createItem(ChannelCardBackgroundStyle.LIGHT) }
                                    }
                                    .let { lockedItems ->
                                        val finalItems = mutableListOf<ChannelPanelAdapter.ChannelPanelItem>()
                                        finalItems.addAll(accessibleItems)
                                        if (lockedItems.isNotEmpty()) {
                                            finalItems.add(ChannelPanelAdapter.ChannelPanelItem.UpgradePackageCtaItem)
                                        }
                                        finalItems.addAll(lockedItems)
                                        finalItems
                                    }
                            }
                            .let { items ->
                                if (data.content.pagination.hasMore) {
                                    items + ChannelPanelAdapter.ChannelPanelItem.LoadMoreItem(data)
                                } else {
                                    items
                                }
                            }
                    )
                    epgAdapter
                } else {
                    val id = data.id
                    val currentAdapter = listView.adapter as? ChannelPanelAdapter
                    val isWantedPanel = currentAdapter != null && currentAdapter.panelId == id
                    val channelAdapter = if (isWantedPanel) {
                        currentAdapter
                    } else {
                        ChannelPanelAdapter(
                                panelId = data.id,
                                panelMetaData = metaData,
                                onChannelAssetClicked = PanelItemHandler(this, item, 2),
                                onChannelAssetFocused = CarouselEventHandler(this, 0),
                                onLoadMore = onLoadMorePanelItems
                            )
                            .also { listView.setAdapter(it) }
                            .also { panelPositions.remove(id) }
                    }
                    channelAdapter.submitList(
                        data.content.items
                            .map {
                                with(ChannelPanelAdapter.ChannelPanelItem) { it.createItem(ChannelCardBackgroundStyle.DARK) }
                            }
                            .let { items ->
                                if (data.content.pagination.hasMore) {
                                    items + ChannelPanelAdapter.ChannelPanelItem.LoadMoreItem(data)
                                } else {
                                    items
                                }
                            }
                    )
                    channelAdapter
                }
                // The focus handler is set after the list is submitted here, on whichever of the
                // two channel adapters was chosen.
                adapter.setOnViewHolderFocused(PanelItemHandler(this, item, 4))
            }
            is LivePanel -> {
                val id = data.id
                val currentAdapter = listView.adapter as? LivePanelAdapter
                val isWantedPanel = currentAdapter != null && currentAdapter.panelId == id
                val adapter =
                    if (isWantedPanel) {
                        currentAdapter
                    } else {
                        LivePanelAdapter(
                                data.id,
                                metaData,
                                PanelItemHandler(this, item, 5),
                                {},
                                onLoadMorePanelItems,
                                player,
                                lifecycle,
                                trackingManager
                            )
                            .also { listView.setAdapter(it) }
                            .also { panelPositions.remove(id) }
                    }
                adapter.setOnViewHolderFocused(PanelItemHandler(this, item, 6))
                adapter.submitList(
                    data.content.items
                        .mapNotNull { with(MobileLivePanelItem) { it.fromPlayableAsset() } }
                        .let { items ->
                            if (data.content.pagination.hasMore) {
                                items + MobileLivePanelItem.LoadMoreItem(data)
                            } else {
                                items
                            }
                        }
                )
            }
            is ContinueWatchingPanel -> {
                val id = data.id
                val currentAdapter = listView.adapter as? ContinueWatchingPanelAdapter
                val isWantedPanel = currentAdapter != null && currentAdapter.panelId == id
                val adapter =
                    if (isWantedPanel) {
                        currentAdapter
                    } else {
                        ContinueWatchingPanelAdapter(
                                data.id,
                                metaData,
                                PanelItemHandler(this, item, 7),
                                PanelItemHandler(this, item, 8),
                                onLoadMorePanelItems,
                                CarouselEventHandler(this, 1),
                                onEpisodeFocused,
                                trackingManager
                            )
                            .also { listView.setAdapter(it) }
                            .also { panelPositions.remove(id) }
                    }
                adapter.setOnViewHolderFocused(PanelItemHandler(this, item, 9))

                val items = data.content.items
                    .map { ContinueWatchingPanelAdapter.ContinueWatchingPanelItem.PlayableItem(it) }
                    .let { items ->
                        if (data.content.pagination.hasMore) {
                            items + ContinueWatchingPanelAdapter.ContinueWatchingPanelItem.LoadMoreItem(data)
                        } else {
                            items
                        }
                    }
                adapter.submitList(items)
            }
            else -> {
                when (item.type) {
                    // The loading cell is a placeholder row with the fixed id "loading" and one
                    // entry; its adapter is reused across binds like a panel's.
                    ContentPageItem.ItemType.LOAD_MORE_CELL -> {
                        val id = "loading"
                        val currentAdapter = listView.adapter as? LoadingModuleAdapter
                        val isWantedPanel = currentAdapter != null && currentAdapter.panelId == id
                        val adapter =
                            if (isWantedPanel) {
                                currentAdapter
                            } else {
                                LoadingModuleAdapter(
                                        "loading",
                                        metaData,
                                        LoadingModuleAdapter.loadingModuleItemDiffCallback
                                    )
                                    .also { listView.setAdapter(it) }
                                    .also { panelPositions.remove("loading") }
                            }
                        adapter.setOnViewHolderFocused(CarouselEventHandler(this, 2))
                        adapter.submitList(listOf("loading"))
                    }
                    else -> throw UnsupportedOperationException("Unknown panel type")
                }
            }
        }
    }

    /**
     * Rebinds all four slots from the deques: main from the first current item, slot 2 from the
     * second, slot 3 from the third and slot 0 from the nearest previous one. A missing first or
     * second item leaves its slot bound as before, while slot 3 is cleared.
     */
    fun rebindPanels() {
        if (currentItems.isNotEmpty()) {
            bindPanel(currentItems[0], listReferences[1].view)
        }
        if (currentItems.size >= 2) {
            bindPanel(currentItems[1], listReferences[2].view)
        }
        bindPreviewList()
        bindPreviousItem()
    }

    /**
     * Sets the layout managers of the main and next slots ahead of constraining, because
     * constrainMainList and constrainListHorizontally branch on whether a slot holds a grid.
     */
    fun updateListLayouts() {
        if (currentItems.isNotEmpty()) {
            configureLayoutManager(currentItems[0], listReferences[1].view)
        }
        if (currentItems.size >= 2) {
            configureLayoutManager(currentItems[1], listReferences[2].view)
        }
    }

    /**
     * Portrait media rows and live rows are pinned 48dp below the parent top as well as by their
     * bottom; other rows hang from their bottom only, so they sit just above the guideline at
     * their wrapped height. An EPG grid's bottom goes to the parent bottom instead, past the
     * guideline.
     */
    fun constrainMainList(constraintSet: ConstraintSet) {
        val listReference = listReferences[1]
        // peek gives null on an empty carousel, which counts as not portrait.
        val item = currentItems.peek()
        val data = item?.data
        val isPortraitPanel = when (data) {
            is MediaPanel -> {
                data.cardDisplayRatio == MediaPanelCardDisplayRatio.PORTRAIT
            }
            is LivePanel -> {
                true
            }
            else -> {
                false
            }
        }
        if (isPortraitPanel) {
            constraintSet.connect(listReference.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.setMargin(listReference.id, ConstraintSet.TOP, dpToPx(context, 48))
        } else {
            constraintSet.clear(listReference.id, ConstraintSet.TOP)
            constraintSet.setMargin(listReference.id, ConstraintSet.TOP, 0)
        }
        constrainListHorizontally(listReference.view, constraintSet)
        val listView = listReference.view
        val listId = listReference.id
        if (listView.layoutManager is GridLayoutManager) {
            constraintSet.connect(listId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            constraintSet.connect(listId, ConstraintSet.BOTTOM, previewGuideline.id, ConstraintSet.TOP)
        }

        constraintSet.connect(listId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(listId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    }

    /**
     * Slot 3 hangs under slot 2 with its bottom free, so it follows slot 2's height.
     */
    fun constrainPreviewList(constraintSet: ConstraintSet) {
        val listReference = listReferences[3]
        val bufferReference = listReferences[2]
        constraintSet.clear(listReference.id, ConstraintSet.BOTTOM)
        constraintSet.setMargin(listReference.id, ConstraintSet.TOP, 0)
        constrainListHorizontally(listReference.view, constraintSet)
        constraintSet.connect(listReference.id, ConstraintSet.TOP, bufferReference.id, ConstraintSet.BOTTOM)

        constraintSet.connect(listReference.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(listReference.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    }

    /**
     * Slot 2 starts at the preview guideline with its bottom free, so it sits below the main row
     * whatever its height.
     */
    fun constrainBufferList(constraintSet: ConstraintSet) {
        val listReference = listReferences[2]
        constraintSet.clear(listReference.id, ConstraintSet.BOTTOM)
        constraintSet.setMargin(listReference.id, ConstraintSet.TOP, 0)
        constraintSet.setMargin(listReference.id, ConstraintSet.START, 0)
        constrainListHorizontally(listReference.view, constraintSet)
        constraintSet.connect(listReference.id, ConstraintSet.TOP, previewGuideline.id, ConstraintSet.BOTTOM)

        constraintSet.connect(listReference.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(listReference.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    }

    /**
     * Slot 0's bottom is tied to the parent top, so it waits just above the visible area for a
     * backward shift.
     */
    fun constrainPreviousList(constraintSet: ConstraintSet) {
        val listReference = listReferences.peek()
        constraintSet.clear(listReference.id, ConstraintSet.TOP)
        constraintSet.setMargin(listReference.id, ConstraintSet.TOP, 0)
        constraintSet.connect(listReference.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        constraintSet.connect(listReference.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(listReference.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    }

    /**
     * Grids get 40dp padding on both sides and a start margin of 110 - 40 = 70dp, so their cards
     * start 110dp from the parent start, as linear rows do through their 110dp padding. The header
     * begin distance becomes 40dp and only the main slot gets a 40dp perpendicular header offset.
     * Linear rows get no start margin; resetGridLayoutManager restores the view-level values.
     */
    fun constrainListHorizontally(view: TV4BasicListView, constraintSet: ConstraintSet) {
        if (view.layoutManager is GridLayoutManager) {
            val perpendicularPadding = dpToPx(context, 40)
            val beginPadding = dpToPx(context, 110)
            constraintSet.setMargin(view.id, ConstraintSet.START, beginPadding - perpendicularPadding)

            if (view == listReferences[1].view) {
                view.headerPerpendicularBeginDistance = perpendicularPadding
            } else {
                view.headerPerpendicularBeginDistance = 0
            }

            view.headerBeginDistance = perpendicularPadding
            view.setPadding(perpendicularPadding, 0, perpendicularPadding, 0)
        } else {
            constraintSet.setMargin(view.id, ConstraintSet.START, 0)
        }
    }

    /**
     * Moves the carousel by one panel and returns whether it moved. Forward rotates the slots so
     * slot 0's view goes to index 3 and moves the main item onto previousItems; backward does the
     * reverse. Both lock shifting, fire the rotate callback and run animateLayout with a
     * CarouselActionSupplier whose index differs by direction. While a shift is still locked it
     * returns false.
     */
    fun shiftPanels(forward: Boolean): Boolean {
        if (isAnimating) return false

        if (forward) {
            // When the load-more cell is at index 5, with five panels from the main one onward,
            // the next chunk is requested and the shift still goes ahead.
            val index = currentItems.indexOfFirst { it.type == ContentPageItem.ItemType.LOAD_MORE_CELL }
            if (index == 5) {
                // Load next chunk
                onLoadMorePanels.invoke()
            }

            // Abort if we have no panels to scroll to
            val panelCount = currentItems.count { it.type != ContentPageItem.ItemType.LOAD_MORE_CELL }
            // At least two real panels are needed, the main one and one to move to; e.g. one panel
            // plus the loading cell returns false.
            if (panelCount < 2) {
                return false
            }
            isAnimating = true
            // The view that showed the main panel becomes slot 0 and shows the panel now at
            // previousItems' head, so the views of slots 0 to 2 already hold their panels and only
            // the view moved to index 3 holds stale cards until rebound.
            listReferences.addLast(listReferences.pollFirst())
            previousItems.addFirst(currentItems.pollFirst())
            onStartRotateAnimation.invoke()
            animateLayout(CarouselActionSupplier(this, 1))

            return true
        } else {
            if (previousItems.isEmpty()) {
                return false
            } else {
                isAnimating = true
                // Reverse: slot 3's view comes to index 0, and the nearest previous panel becomes
                // main, already shown by the old slot 0 view now at index 1.
                listReferences.addFirst(listReferences.pollLast())
                currentItems.addFirst(previousItems.pollFirst())
                onStartRotateAnimation.invoke()
                animateLayout(CarouselActionSupplier(this, 0))

                return true
            }
        }
    }

    /**
     * Reports visible impressions for all four slots; clearing isAnimating here is what lets the
     * next shiftPanels through.
     */
    fun sendImpressions() {
        listReferences.forEach { listReference ->
            val impressions = listReference.view.visibleImpressions
            impressionCallback.invoke(impressions)
        }
        isAnimating = false
    }

    /**
     * Takes a new page item list: keeps only supported panel types that have items and stores the
     * unfiltered list for tracking indices. When the carousel already shows panels and the main
     * one is found in the new list, the list is split around it so the position holds without the
     * reset animation; otherwise setPanels starts over.
     */
    @Suppress("ComplexMethod")
    fun setPanelItems(carouselItems: List<ContentPageItem>) {
        val filteredItems = carouselItems
            .filter { item ->
                when (item.type) {
                    ContentPageItem.ItemType.MEDIA_PANEL,
                    ContentPageItem.ItemType.EPISODES_PANEL,
                    ContentPageItem.ItemType.CLIPS_PANEL,
                    ContentPageItem.ItemType.SPORT_EVENTS_PANEL,
                    ContentPageItem.ItemType.PAGES_PANEL,
                    ContentPageItem.ItemType.SINGLE_PANEL_TOP_ASSET,
                    ContentPageItem.ItemType.SINGLE_PANEL_ASSET,
                    ContentPageItem.ItemType.THEME_PANEL,
                    ContentPageItem.ItemType.CHANNEL_PANEL,
                    ContentPageItem.ItemType.LIVE_PANEL,
                    ContentPageItem.ItemType.LOAD_MORE_CELL,
                    ContentPageItem.ItemType.CONTINUE_WATCHING_PANEL -> {
                        item.hasItems()
                    }

                    else -> {
                        false
                    }
                }
            }

        panels = carouselItems

        // True when something was shown before, so the main panel can be looked up in the new
        // list.
        val revisedLayoutManager = previousItems.isNotEmpty() || currentItems.isNotEmpty()
        if (revisedLayoutManager && filteredItems.isNotEmpty()) {
            // If the current list contains an item from the new items
            // splice the new list with old current and old preceding
            val currentItem = currentItems[0]

            // Index of the first new item that isSameItem as the current main panel, or -1 when
            // none is.
            val index: Int = run {
                filteredItems.forEachIndexed { index, item ->
                    if (item.isSameItem(currentItem)) {
                        return@run index
                    }
                }
                -1
            }

            if (index != -1) {
                currentItems.clear()
                // E.g. the main panel found at index 3 of 8: items 3 to 7 become current and 2, 1,
                // 0 become previous, nearest first, as if shiftPanels had moved forward three
                // times.
                currentItems.addAll(filteredItems.subList(index, filteredItems.size))

                previousItems.clear()
                previousItems.addAll(filteredItems.subList(0, index).reversed())

                updateListLayouts()
                rebindPanels()
            } else {
                setPanels(filteredItems as ArrayList<ContentPageItem>)
            }
        } else {
            setPanels(filteredItems as ArrayList<ContentPageItem>)
        }
    }
}
