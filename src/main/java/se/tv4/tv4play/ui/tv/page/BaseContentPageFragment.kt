/*
 * Hosts a TV content page. It configures the activity-shared page view model with the page id and
 * type, builds a ContentPageCarousel over the layout's lists with callbacks into this fragment,
 * and renders the view model's page, header and background states. Actions the view model emits
 * become navigation: detail pages, the channel tableau, other hub pages, external URLs or the
 * player, whose results return through playerLauncher. The binding and carousel live only while
 * the view does. Context menu results are routed to one listener for the view's lifetime.
 */
package se.tv4.tv4play.ui.tv.page

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.api.storage.InfoToastersStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.page.models.ContentPageConfig
import se.tv4.tv4play.ui.common.page.models.ContentPageLimits
import se.tv4.tv4play.ui.common.player.CardPlayer
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.tv.channels.TvChannelTableauActivity
import se.tv4.tv4play.ui.tv.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.databinding.FragmentTvContentPageBinding

/**
 * TV content page: the page's panels in a [ContentPageCarousel] under a header that follows the
 * focused panel or asset. Page id and type come from the "PAGE_ID" and "PAGE_TYPE" arguments.
 */
open class BaseContentPageFragment : Fragment(), FocusableFragment {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentTvContentPageBinding? = null

    /**
     * Shared with the header fragments, which read the header state from the same instance.
     */
    val contentPageViewModel: TVContentPageViewModel by activityViewModel()
    /**
     * Kept as a Lazy rather than delegated, so callers read the activity-scoped hub model through
     * value.
     */
    val tvHubViewModel: Lazy<TvHubViewModel> = activityViewModel()

    val userStore: UserStore by inject()
    val infoToastersStore: InfoToastersStore by inject()
    val trackingManager: TrackingManager by inject()
    val impressionCache: ImpressionCache by inject()
    private val cardPlayer: CardPlayer by inject()
    private val tvPlayerLauncher: TvPlayerLauncher by inject()

    /**
     * Resolved on first read by casting the supplier's result; a result of another type throws
     * ClassCastException at that point.
     */
    val pageId: String by lazy { BaseContentPageSupplier(this, 1).invoke() as String }
    val pageType: PageType by lazy { BaseContentPageSupplier(this, 2).invoke() as PageType }

    /**
     * Built in onViewCreated and dropped in onDestroyView; restoreFocus falls back to the focus
     * anchor while it is null.
     */
    var carousel: ContentPageCarousel? = null

    /**
     * Playback started from the page reports back here: 42 opens the program's detail page and 1
     * shows the upsell dialog.
     */
    @Suppress("UNCHECKED_CAST")
    private val playerLauncher: ActivityResultLauncher<Intent?> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), UpsellResultListener(this, 2)) as ActivityResultLauncher<Intent?>

    fun pageViewModel(): TVContentPageViewModel = contentPageViewModel

    /**
     * The path the page is tracked under.
     */
    fun pagePath(): String = "/$pageId"

    /**
     * Whether the page shows its title above the panels.
     */
    open fun isHeaderTitleEnabled(): Boolean = true

    /**
     * Focus inside the page hides the page title, which only shows before the panels are
     * entered.
     */
    fun hideHubChrome() {
        // The page state observer checks this flag, so later states cannot show the title again.
        panelsEntered = true
        binding?.pageTitle?.setVisible(false)
    }

    /**
     * Nothing here sets it back to false, so once focus has entered the panels the title stays
     * hidden for the fragment's life, also across view recreation.
     */
    private var panelsEntered = false

    /**
     * The background collector makes the background visible again on every new background state.
     */
    fun updateBackgroundVisibility(visible: Boolean) {
        binding?.backgroundImage?.setVisible(visible)
    }

    /**
     * Focus goes to the carousel's panel once the view is set up and to the anchor otherwise; with
     * no binding, nothing gets focus.
     */
    override fun restoreFocus() {
        val carousel = carousel
        if (carousel != null) {
            ContentPageCarousel.refocusPanel(carousel)
        } else {
            binding?.focusAnchor?.requestFocus()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTvContentPageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-null local copy captured by the observers and collectors below, which run only while
        // the view lifecycle is active.
        val binding = binding!!

        // Set before fetchPage is called at the end of this method. Because the view model is
        // activity-scoped, each page's view creation replaces the previous page's config. Both
        // item limits are 12.
        contentPageViewModel.config = ContentPageConfig(
            pageId = pageId,
            pageType = pageType,
            pageTrackingName = pagePath(),
            panelLimits = ContentPageLimits(panelItemLimit = 12, programItemLimit = 12),
            backgroundFallback = null,
        )

        // Each callback wrapper gets this fragment and a number that selects its handling; the
        // lambdas make a fresh supplier on each call.
        carousel = ContentPageCarousel(
            context = requireContext(),
            parent = binding.layout,
            previousList = binding.previousList,
            mainList = binding.mainList,
            previewList = binding.previewList,
            bufferList = binding.bufferList,
            previewGuideline = binding.previewGuideline,
            fullScreenBgImageGuideline = binding.fullScreenBgImageGuideline,
            partialScreenBgImageGuideline = binding.partialScreenBgImageGuideline,
            externalHeaderView = binding.header,
            externalBackgroundView = binding.backgroundImage,
            trackingPageName = pagePath(),
            impressionCallback = BaseContentPageHandler(this, 1),
            onPageClicked = ActionCallback(this, 1),
            onProgramAssetClicked = BaseContentPageHandler(this, 2),
            onProgramAssetFocused = ActionCallback(this, 2),
            onEpisodeClicked = ActionCallback(this, 3),
            onEpisodeFocused = BaseContentPageHandler(this, 3),
            onClipClicked = ClipPlaybackStarter(this),
            onClipFocused = BaseContentPageHandler(this, 4),
            onChannelClicked = ActionCallback(this, 4),
            onChannelLongPressed = ActionCallback(this, 5),
            onUpgradePackageCtaClicked = { BaseContentPageSupplier(this, 4).invoke() },
            onAssetPlayback = ActionCallback(this, 6),
            onChannelFocused = ActionCallback(this, 7),
            onStartRotateAnimation = { BaseContentPageSupplier(this, 5).invoke() },
            onPanelFocused = ActionCallback(this, 8),
            onPanelItemLongClicked = ActionCallback(this, 0),
            onLoadMorePanels = { BaseContentPageSupplier(this, 0).invoke() },
            onLoadMorePanelItems = BaseContentPageHandler(this, 0),
            player = cardPlayer,
            lifecycle = viewLifecycleOwner.lifecycle,
            trackingManager = trackingManager,
        )
        binding.header.onFocusChangeListener = FocusHeaderListener(this)

        // Page title
        binding.pageTitle.setVisible(false)

        val pageStateHandler = BaseContentPageHandler(this, 5)
        contentPageViewModel.pageStateLiveData.observe(viewLifecycleOwner) { state ->
            pageStateHandler.invoke(state)
            val title = state.title
            binding.pageTitle.text = title
            // The title shows only when the page enables it, focus has not entered the panels, the
            // title is non-empty and loading is done. For example, a loaded page titled before any
            // panel is focused shows its title, and the same state after hideHubChrome hides it.
            binding.pageTitle.setVisible(isHeaderTitleEnabled() && !panelsEntered && !title.isNullOrEmpty() && !state.isLoading)
        }

        // Context menu results refetch the page and put focus back on the carousel.
        val contextMenuListener = UpsellResultListener(this, 1)
        // One registration per result key on the parent fragment manager, all sharing the same
        // listener, removed with the view lifecycle.
        listOf(
            ContextMenuFragment.RESULT_DELETED_FROM_CW,
            ContextMenuFragment.RESULT_MARKED_AS_SEEN,
            ContextMenuFragment.RESULT_ADDED_TO_MY_LIST,
            ContextMenuFragment.RESULT_REMOVED_FROM_MY_LIST,
        ).forEach { parentFragmentManager.setFragmentResultListener(it, viewLifecycleOwner, contextMenuListener) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each return, so the flows are
            // collected again after the page comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // At most one of the two panel headers is visible; any other header state
                    // hides both.
                    contentPageViewModel.headerState.collect { state ->
                        binding.singlePanelHeader.setVisible(state is TVContentPageViewModel.HeaderState.ShowSinglePanel)
                        binding.themePanelHeader.setVisible(state is TVContentPageViewModel.HeaderState.ShowThemePanel)
                    }
                }
                launch {
                    contentPageViewModel.backgroundState.collect { state ->
                        when (state) {
                            is TVContentPageViewModel.BackgroundState.ShowDefaultBackground ->
                                binding.backgroundImage.setImageDrawable(null)
                            is TVContentPageViewModel.BackgroundState.ShowImageBackground ->
                                ImageRender.loadImage(requireContext(), binding.backgroundImage, state.image.url)
                            // The trailer itself is not played on the page; its still image is
                            // shown when there is one.
                            is TVContentPageViewModel.BackgroundState.ShowTrailerBackground ->
                                ImageRender.loadImage(requireContext(), binding.backgroundImage, state.image?.url)
                        }
                        // Every background state, including the default one, makes the background
                        // visible again after a call to updateBackgroundVisibility(false).
                        updateBackgroundVisibility(true)
                    }
                }
                launch {
                    contentPageViewModel.actions.collect { action -> onContentPageAction(action) }
                }
            }
        }

        // The LiveData observer is registered before the fetch; the flow collectors begin once the
        // view reaches STARTED.
        contentPageViewModel.fetchPage(true)
    }

    private fun onContentPageAction(action: TVContentPageViewModel.ContentPageAction) {
        val context = requireContext()
        // Actions are only collected while the view is started, so requireContext has a context to
        // return here.
        when (action) {
            is TVContentPageViewModel.ContentPageAction.OpenCDP ->
                CdpLauncher.launch(context, action.programAssetId)
            is TVContentPageViewModel.ContentPageAction.OpenChannelTableau ->
                startActivity(Intent(context, TvChannelTableauActivity::class.java).putExtra("channel_id", action.channelId))
            is TVContentPageViewModel.ContentPageAction.OpenContentPage ->
                tvHubViewModel.value.selectPage(TvHubViewModel.PageEvent.SelectPageEvent(action.pageId, action.pageType))
            is TVContentPageViewModel.ContentPageAction.OpenURL -> {
                // The app URL is preferred over the web URL, and with neither the action is
                // ignored. Example: a null appUrl and a set webUrl opens the web URL with
                // ACTION_VIEW.
                val url = action.appUrl ?: action.webUrl ?: return
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            is TVContentPageViewModel.ContentPageAction.StartPlayback ->
                tvPlayerLauncher.launch(context, action.assetId, activityResultLauncher = playerLauncher, trackingPageName = pagePath())
            is TVContentPageViewModel.ContentPageAction.StartClipPlayback ->
                tvPlayerLauncher.launch(context, action.clip.id, activityResultLauncher = playerLauncher, playlist = action.currentClipList, trackingPageName = pagePath())
        }
    }

    /**
     * A page view is tracked on every resume, so returning to the page counts again.
     */
    override fun onResume() {
        super.onResume()
        trackingManager.trackPageEvent(PageEvent.PageViewEvent(pagePath()))
    }

    /**
     * Both are cleared together, so code reading them afterwards must handle null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        carousel = null
        binding = null
    }
}
