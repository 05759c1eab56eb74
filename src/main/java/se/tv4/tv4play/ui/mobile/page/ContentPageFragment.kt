/*
 * Shows one content page as a grid list driven by MobileContentPageViewModel and routes item
 * clicks to other screens. onCreate reads the id, type and title arguments into PageArgs; pagePath
 * and the view model's ContentPageConfig are built from those values. onViewCreated creates the
 * adapter, gives it callbacks that point at this fragment's open methods, and adds scroll
 * listeners that fade the toolbar, fade the background colour and start or stop live panel
 * players. onResume logs a page view and decides whether the page must be reloaded. onStop stops
 * the card player and destroys the live players. The binding is non-null only between onCreateView
 * and onDestroyView, and every binding!! call relies on that.
 */
package se.tv4.tv4play.ui.mobile.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.domain.model.content.panel.ChannelPanelType
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.channels.ChannelMoreInfoConfig
import se.tv4.tv4play.ui.common.color.UIColorViewModel
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.common.offline.DownloadViewModel
import se.tv4.tv4play.ui.common.page.models.ContentPageBackgroundFallback
import se.tv4.tv4play.ui.common.page.models.ContentPageConfig
import se.tv4.tv4play.ui.common.page.models.ContentPageItem
import se.tv4.tv4play.ui.common.page.models.ContentPageLimits
import se.tv4.tv4play.ui.common.page.models.ContentPageState
import se.tv4.tv4play.ui.common.player.CardPlayer
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.tracking.trackImpressions
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.channels.ChannelMoreInfoFragmentMobile
import se.tv4.tv4play.ui.mobile.channels.ChannelMoreInfoFragmentTablet
import se.tv4.tv4play.ui.mobile.page.adapter.ContentPageAdapter
import se.tv4.tv4play.ui.mobile.page.adapter.ContentPageAdapterCallbacks
import se.tv4.tv4play.ui.mobile.page.adapter.holders.LivePanelViewHolder
import se.tv4.tv4play.ui.mobile.page.decorators.ContentPageItemMarginDecoration
import se.tv4.tv4play.ui.mobile.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.mobile.search.pages.SearchContentPageActivity
import se.tv4.tv4play.ui.mobile.showall.ShowAllActivity
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4play.ui.mobile.upsell.UpsellMessageFragment
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListener
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentContentPageBinding
import timber.log.Timber

class ContentPageFragment : BaseFragment() {

    /**
     * pageTypeId must be the name of a PageType constant, because onViewCreated passes it to
     * PageType.valueOf, which throws on any other string.
     */
    data class PageArgs(
        val pageId: String,
        val pageTypeId: String,
        val pageTitle: String
    )

    /**
     * This view model is scoped to the fragment. The toolbar and colour view models below are
     * shared with the activity, so changes made here stay visible to other screens until
     * onDestroyView resets them.
     */
    internal val contentPageViewModel: MobileContentPageViewModel by viewModel()
    internal val toolbarViewModel: ToolbarViewModel by activityViewModel()
    internal val uiColorViewModel: UIColorViewModel by activityViewModel()
    private val trackingManager: TrackingManager by inject()
    private val impressionCache: ImpressionCache by inject()
    private val contentPageUrlLauncher: ContentPageUrlLauncher by inject()
    private val userStore: UserStore by inject()
    private val playerSettingsStore: PlayerSettingsStore by inject()
    private val cardPlayer: CardPlayer by inject()
    private val remoteConfigCache: RemoteConfigCache by inject()

    // Offline Viewmodel
    val downloadViewModel: DownloadViewModel by activityViewModel()

    /**
     * Assigned in onViewCreated; the span size lookup reads it on every layout, so that lookup
     * must not run before this is set.
     */
    internal lateinit var contentsAdapter: ContentPageAdapter
    /**
     * Set at the end of onCreate; pagePath and the open methods throw if they read it before that.
     */
    private lateinit var pageArgs: PageArgs
    private val playerLauncher: PlayerLauncher by inject()
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. Player results go to ContentPageCallbacks.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ContentPageCallbacks(this))
    /**
     * The result callback is empty; this launcher only opens the offline screen.
     */
    internal val offlineLauncher = registerForActivityResult(OpenOfflineScreenContract()) { }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    internal var binding: FragmentContentPageBinding? = null

    // The list's own offset is only estimated for rows of different heights, so the background
    // fade uses the accumulated scroll distance.
    private val useScrollOffset = false

    /**
     * Start maps to "/" and news maps to "/news"; any other page uses its title, so a page titled
     * "Sport" becomes "/discover/Sport". Two pages with the same title therefore share one path.
     */
    val pagePath: String get() {
        val id = pageArgs.pageId
        return when (id) {
            getString(R.string.page_path_start) -> "/"
            getString(R.string.page_id_news) -> "/news"
            else -> "/discover/${pageArgs.pageTitle}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pageId: String
        val pageType: String
        var pageTitle: String

        val args = arguments

        // A missing bundle or key gives an empty string instead of null.
        pageId = args?.getString(getString(R.string.content_page_arg_id)) ?: ""
        pageType = args?.getString(getString(R.string.content_page_arg_type)) ?: ""
        pageTitle = args?.getString(getString(R.string.content_page_arg_title)) ?: ""

        // The start and news pages always get fixed app bar titles, whatever title argument was
        // passed.
        when (pageId) {
            getString(R.string.page_path_start) -> {
                pageTitle = getString(R.string.appbar_title_for_you)
            }
            getString(R.string.page_id_news) -> {
                pageTitle = getString(R.string.appbar_title_news)
            }
        }

        pageArgs = PageArgs(pageId, pageType, pageTitle)
        // Listeners are set on childFragmentManager because the context menu is shown there. Using
        // this fragment as the lifecycle owner removes them when it is destroyed.
        childFragmentManager.setFragmentResultListener(
            "RESULT_DELETED_FROM_CW",
            this,
            ContentPageCallbacks(this)
        )
        childFragmentManager.setFragmentResultListener(
            "RESULT_MARKED_AS_SEEN",
            this,
            ContentPageCallbacks(this)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_content_page, container, false)
        binding = FragmentContentPageBinding.bind(root)
        return root
    }

    /**
     * The toolbar and colour state live in activity-scoped view models. Without this reset, the
     * next screen would inherit a faded title, a tint and a faded background. If no toolbar state
     * exists yet, a default one is set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val toolbarState = toolbarViewModel.state.value?.let {
            // Reset alpha
            it.copy(toolbarTitleAlpha = 1f, tintColor = null)
        } ?: ToolbarViewModel.ToolbarState()
        toolbarViewModel.mutableState.value = toolbarState

        // Reset colors
        uiColorViewModel.resetColor()

        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A page view is logged on every resume, including a return from another screen.
        trackingManager.trackPageEvent(PageEvent.PageViewEvent(pagePath))

        // Prepare playback of visible Live TV panels
        val recyclerView = binding!!.recyclerView
        // Live players are prepared on resume because onStop destroyed them all.
        updateLivePanelPlayback(recyclerView)
        binding!!.recyclerView.trackImpressions(trackingManager, impressionCache)

        // Does this page need reloading?
        val currentState = contentPageViewModel.pageState.value
        val metadata = currentState.lastLoadedMetadata

        val userId = metadata.combinedUserProfileId
        val currentUserId = userStore.user.profileKey

        // The page reloads if the profile changed, if it was never loaded (null timestamp), or if
        // it was loaded more than 900 000 ms (15 minutes) ago. Loaded at 1 000 000 and resumed at
        // 1 950 000 gives a difference of 950 000, so it reloads; resumed at 1 800 000 gives 800
        // 000, so it does not.
        if (
            userId != currentUserId ||
            metadata.timestamp == null ||
            contentPageViewModel.provideCurrentMillis() as Long - metadata.timestamp > 900_000L
        ) {
            contentPageViewModel.loadPage(clearGlobalState = true)
        } else {
            // Reload if the player was opened after the page was loaded
            val lastEpgUpdate = contentPageViewModel.stateService.getState().lastOpened
            if (
                lastEpgUpdate != null &&
                lastEpgUpdate > metadata.timestamp
            ) {
                // Check if the page has an EPG panel
                val epgPanel = contentPageViewModel.currentPage?.content?.panels?.firstOrNull { (it is ChannelPanel) }
                if ((epgPanel as? ChannelPanel)?.type == ChannelPanelType.EPG) {
                    contentPageViewModel.loadPage(clearGlobalState = true)
                    // The full reload already covers continue watching, so the clear below is
                    // skipped.
                    return
                }
                contentPageViewModel.clearContinueWatching()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Avoid status bar overlap
        applyWindowInsetsListener(binding!!.recyclerView, extraTopInset = 16)

        // Set title to Toolbar
        toolbarViewModel.setTitle(pageArgs.pageTitle)

        // Reset to default color
        uiColorViewModel.resetColor()

        // Each panel is limited to 10 items and program grids to 48. Only the news page forces the
        // fallback background colour.
        contentPageViewModel.config = ContentPageConfig(
            pageId = pageArgs.pageId,
            pageType = PageType.valueOf(pageArgs.pageTypeId),
            pageTrackingName = pagePath,
            panelLimits = ContentPageLimits(
                panelItemLimit = 10,
                programItemLimit = 48
            ),
            backgroundFallback = ContentPageBackgroundFallback(
                color = uiColorViewModel.defaultColor,
                force = pageArgs.pageId == getString(R.string.page_id_news)
            )
        )

        val swipeRefresh = binding!!.swipeRefresh
        // The refresh spinner travels from 0 to 300 px from the top.
        swipeRefresh.setProgressViewOffset(false, 0, 300)
        swipeRefresh.setOnRefreshListener(ContentPageCallbacks(this))

        // Pull to refresh starts disabled here, so the listener fires only after something enables
        // it.
        swipeRefresh.isEnabled = false

        // Plain clicks map to fragment methods. Login, retry, panel click and load-more are action
        // objects that each hold this fragment.
        val callbacks = object : ContentPageAdapterCallbacks {
            override val onOpenPage = this@ContentPageFragment::openPage
            override val onOpenProgram = this@ContentPageFragment::openCdp
            override val onOpenPlayer = this@ContentPageFragment::openPlayer
            override val onOpenMoreOptions = this@ContentPageFragment::openContextMenu
            override val onOpenMoreInfoModal = this@ContentPageFragment::openMoreInfoModal
            override val onOpenUpsellMessage = this@ContentPageFragment::openUpsellMessage
            override val onOpenUrl = this@ContentPageFragment::openUrl
            override val onOpenShowAll = this@ContentPageFragment::openShowAll
            override val onToggleMyList = this@ContentPageFragment::toggleIsFavorite
            override val onOpenLogin = UpsellAction(this@ContentPageFragment)
            override val onRetry = RetryAction(this@ContentPageFragment)
            override val onPanelClick = FetchMorePanelItemsAction(this@ContentPageFragment)
            override val onLoadMorePanels = ContentPageAction(this@ContentPageFragment)
        }

        // The adapter gets the fragment lifecycle and the raw "id" argument, which newInstance
        // writes under that literal key.
        contentsAdapter = ContentPageAdapter(
            userStore,
            playerSettingsStore,
            trackingManager,
            impressionCache,
            remoteConfigCache,
            cardPlayer, lifecycle,
            arguments?.getString("id").orEmpty(),
            callbacks
        )

        // Set recycler view
        val recyclerView = binding!!.recyclerView
        // The column count comes from a resource, so it can differ by device configuration.
        val columns = recyclerView.resources.getInteger(R.integer.content_page_columns)

        val layoutManager = GridLayoutManager(recyclerView.context, columns)
        // Program cells take one column and every other item type takes the full row. With 3
        // columns, three program cells share a row, while a panel fills a row of its own.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = contentsAdapter.getItem(position)

                return if (item.type == ContentPageItem.ItemType.PROGRAM_CELL) {
                    1
                } else {
                    columns
                }
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = contentsAdapter
        recyclerView.itemAnimator = null

        // Removes any listeners already on the list before the three below are added.
        recyclerView.clearOnScrollListeners()

        // Set scroll for toolbar
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The fade distance is a quarter of the screen height. On a 2000 px screen that is
            // 500, so an offset of 250 gives alpha 0.5, and any offset of 500 or more is clamped
            // to 0.
            val scrollThreshold = (recyclerView.resources.displayMetrics.heightPixels / 4).toFloat()
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Track impressions
                recyclerView.trackImpressions(trackingManager, impressionCache)

                // Fade toolbar
                val currentToolbarType =
                    toolbarViewModel.state.value?.toolbarType
                // The title fades only for transparent or fading-gradient toolbars; other toolbar
                // types keep their alpha.
                if (currentToolbarType == ToolbarViewModel.ToolbarType.TRANSPARENT ||
                    currentToolbarType == ToolbarViewModel.ToolbarType.FADING_GRADIENT
                ) {
                    var alpha = 1 - recyclerView.computeVerticalScrollOffset() / scrollThreshold
                    if (alpha < 0) {
                        alpha = 0f
                    }

                    // Apply the new alpha
                    toolbarViewModel.mutableState.value =
                        toolbarViewModel.state.value?.copy(toolbarTitleAlpha = alpha)
                            ?: ToolbarViewModel.ToolbarState(toolbarTitleAlpha = alpha)
                }
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            val contentList = recyclerView
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The running total lives in the view model, so it survives view recreation as
                // long as the view model does; nothing here resets it.
                contentPageViewModel.totalDyFromVerticalScrolls += dy

                // Either the list's own offset or the accumulated scroll distance
                val scrollOffset =
                    if (useScrollOffset) contentList.computeVerticalScrollOffset().toFloat() else contentPageViewModel.totalDyFromVerticalScrolls
                val itemHeight: Int = recyclerView.height
                // Height is 0 before layout. That would make both bounds 0 and the division below
                // 0/0.
                if (itemHeight == 0) return
                val firstIndexToStartAt = itemHeight.toFloat()
                val totalDynamicRange = (itemHeight * 3).toFloat()
                val range = contentList.computeVerticalScrollRange().toFloat()

                // For a 1000 px list the fade runs from 1000 to 3000. An offset of 2000 gives
                // (2000-1000)/2000 = 0.5, so the alpha is multiplied by 0.5. If the whole content
                // is shorter than 3000 px, the factor stays 0 and the colour keeps full alpha.
                val factor = when {
                    range < totalDynamicRange || scrollOffset < firstIndexToStartAt -> 0f
                    scrollOffset > totalDynamicRange -> 1f
                    else -> (scrollOffset - firstIndexToStartAt) / (totalDynamicRange - firstIndexToStartAt)
                }

                uiColorViewModel.multiplyAlpha(1 - factor)
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Visibility is checked again only when scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Prepare visible playback
                    val recyclerView = binding!!.recyclerView
                    updateLivePanelPlayback(recyclerView)
                }
            }
        })

        recyclerView.addItemDecoration(ContentPageItemMarginDecoration())

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, while the
        // fragment itself may live on.
        contentPageViewModel.pageStateLiveData.observe(viewLifecycleOwner, ContentPageStateObserver(this))
    }

    override fun onStop() {
        // The card player is stopped before super.onStop.
        cardPlayer.stop()
        super.onStop()
        impressionCache.clear()

        // Destroy Live TV player
        val recyclerView = binding!!.recyclerView
        // Every attached live panel player is destroyed, whether it is visible or not.
        // updateLivePanelPlayback brings the visible ones back on resume.
        recyclerView.children.forEach {
            val childViewHolder = recyclerView.findContainingItemView(it)?.let { childView ->
                recyclerView.getChildViewHolder(childView)
            }
            if (childViewHolder != null) {
                (childViewHolder as? LivePanelViewHolder)?.let { holder ->
                    Timber.d("onPause() -> destroyAndCleanupPlayer()")
                    holder.binding.livePanelRecycler.destroyPlayer()
                }
            }
        }
    }

    private fun openPage(id: String, type: PageType, title: String?) {
        // Inside BottomNavigationActivity, the "news" id navigates single-top to the content page
        // destination with no arguments, and other ids navigate with id, type id and title.
        // Outside it, a search content page activity opens with the type's toString() and an empty
        // title when the title is null.
        if (activity is BottomNavigationActivity && id == "news") {
            val navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
            val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
            navController.navigate(R.id.content_page, null, navOptions)
        } else if (activity is BottomNavigationActivity) {
            val directions = ContentPageFragmentDirections.actionToContentPage()
                .setId(id)
                .setType(type.id)
                .setTitle(title)
            Navigation.findNavController(binding!!.root).navigate(
                R.id.action_to_content_page,
                directions.arguments,
                null
            )
        } else {
            SearchContentPageActivity.start(requireContext(), id, type.toString(), title ?: "")
        }
    }

    private fun openCdp(id: String) {
        CdpLauncher.launch(requireContext(), id)
    }

    private fun openPlayer(assetId: String, panelId: String, thumbnailUrl: String) {
        // The player's result comes back through resultLauncher to ContentPageCallbacks.
        playerLauncher.launch(
            context = binding!!.root.context,
            assetId = assetId,
            pagePanelSource = PagePanelSource(
                panelId,
                pageArgs.pageId,
                thumbnailUrl,
                pagePath,
                null
            ),
            activityResultLauncher = resultLauncher
        )
    }

    private fun openUrl(
        url: String?,
        otherUrl: String?
    ) {
        // url takes priority over otherUrl; if both are null, nothing opens.
        if (url != null ) {
            contentPageUrlLauncher.launchUrl(requireContext(), url)
        } else if (otherUrl != null) {
            contentPageUrlLauncher.launchOther(requireContext(), otherUrl)
        }
    }

    // The context menu, channel info and show-all screens are built in other parts of this build,
    // so they are created by name with the arguments their own factories put.
    private fun openContextMenu(config: ContextMenuConfig, assetId: String, thumbnailUrl: String) {
        val bottomSheetFragment = ContextMenuFragment.newInstance(
            config,
            PagePanelSource(
                assetId,
                pageArgs.pageId,
                thumbnailUrl,
                pagePath,
                null
            )
        )
        if (!bottomSheetFragment.isAdded) {
            bottomSheetFragment.show(childFragmentManager, "ContextMenuFragment")
        }
    }

    private fun openMoreInfoModal(config: ChannelMoreInfoConfig) {
        // A dialog already under the tag is reused and keeps its original config. Only a newly
        // created dialog gets this config in its arguments.
        val useTablet = requireContext().isTablet()
        val helpFragment: DialogFragment = if (useTablet) {
            childFragmentManager.findFragmentByTag("ChannelSelectedEpgContentFragment") as ChannelMoreInfoFragmentTablet?
                ?: ChannelMoreInfoFragmentTablet().apply {
                    arguments = Bundle().apply {
                        putParcelable("se.tv4.tv4play.bundle.ARG_KEY_CONFIG", config)
                    }
                }
        } else {
            childFragmentManager.findFragmentByTag("ChannelSelectedEpgContentFragment") as ChannelMoreInfoFragmentMobile?
                ?: ChannelMoreInfoFragmentMobile().apply {
                    arguments = Bundle().apply {
                        putParcelable("se.tv4.tv4play.bundle.ARG_KEY_CONFIG", config)
                    }
                }
        }

        // Shown only if not already added, so repeated taps do not stack dialogs.
        if (!helpFragment.isAdded) {
            helpFragment.show(childFragmentManager, "ChannelSelectedEpgContentFragment")
        }
    }

    private fun openShowAll(panelId: String, thumbnailUrl: String) {
        ShowAllActivity.start(
            context = requireContext(),
            panelSource = PagePanelSource(
                panelId,
                pageArgs.pageId,
                thumbnailUrl,
                pagePath,
                null
            )
        )
    }

    private fun toggleIsFavorite(asset: FavoriteAsset, isAdded: Boolean) {
        contentPageViewModel.toggleIsFavorite(asset, isAdded)
    }

    // Shows the upsell dialog unless it is already added
    internal fun openUpsellMessage(title: String, description: String?) {
        // A dialog already under the tag is reused with its existing title and description.
        val helpFragment =
            childFragmentManager.findFragmentByTag("UpsellMessageFragment") as UpsellMessageFragment?
                ?: UpsellMessageFragment.createInstance(title, description)

        if (!helpFragment.isAdded) {
            helpFragment.show(childFragmentManager, "UpsellMessageFragment")
        }
    }


    // Live player recycler view adapter item visibility for preparing the players
    private fun updateLivePanelPlayback(recyclerView: RecyclerView) {
        recyclerView.children.forEach {
            val childViewHolder = recyclerView.findContainingItemView(it)?.let { childView ->
                recyclerView.getChildViewHolder(childView)
            }
            if (childViewHolder != null) {
                (childViewHolder as? LivePanelViewHolder)?.let { holder ->
                    val view = holder.itemView
                    val viewCenterY = view.y + view.height / 2
                    val binding = holder.binding

                    // A live panel counts as visible when its vertical centre lies within the
                    // list's height. With a 1600 px list, a holder at y 1500 with height 400 has
                    // its centre at 1700, so its player is destroyed.
                    if (0f <= viewCenterY && viewCenterY <= this@ContentPageFragment.binding!!.recyclerView.height) {
                        Timber.d("onResume() -> prepareForPlayback()")
                        binding.livePanelRecycler.preparePlayback()
                    } else {
                        Timber.d("onPause() -> destroyAndCleanupPlayer()")
                        binding.livePanelRecycler.destroyPlayer()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Writes the literal keys "id", "type" and "title"; the adapter reads "id" directly.
         */
        fun newInstance(pageId: String, pageTypeId: String, pageTitle: String) =
            ContentPageFragment().apply {
                arguments = bundleOf(
                    "id" to pageId,
                    "type" to pageTypeId,
                    "title" to pageTitle
                )
            }
    }
}
