/*
 * Shows a content page as a grid list whose items come from CdpViewModel, and sends every tap in
 * the list to a view model. The adapter gets one bound handler per action. Navigation, playback
 * and paging go to CdpViewModel, offline actions to DownloadViewModel and favourites to
 * FavoritesViewModel. Observers tied to the view lifecycle swap the loading spinner for the list,
 * open a retry dialog on load errors, and refresh the page after favourite changes or returning
 * activities. Dialogs are drawn into one shared composeView, so opening one replaces whatever was
 * shown, and clearDialog empties it.
 */
package se.tv4.tv4play.ui.mobile.cdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.recommendation.RecommendedAsset
import se.tv4.tv4play.domain.model.content.series.SortOrder
import se.tv4.tv4play.services.offline.DownloadRestrictions
import se.tv4.tv4play.services.offline.OfflineSettingsStore
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.tracking.events.DownloadEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.color.UIColorViewModel
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel
import se.tv4.tv4play.ui.common.offline.DownloadViewModel
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.util.device.DeviceClass
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpPageAdapter
import se.tv4.tv4play.ui.mobile.cdp.adapter.decorators.HorizontalPaddingDecorator
import se.tv4.tv4play.ui.mobile.cdp.adapter.decorators.VerticalPaddingDecorator
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpViewModel
import se.tv4.tv4play.ui.mobile.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.mobile.upsell.UpsellMessageFragment
import se.tv4.tv4play.ui.mobile.util.isShortest
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentCdpBinding

class CdpFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes it runs
     * inside that window and throws outside it.
     */
    internal var binding: FragmentCdpBinding? = null

    private val userStore: UserStore by inject()
    private val deviceClass: DeviceClass by inject()
    internal val trackingManager: TrackingManager by inject()
    internal val impressionCache: ImpressionCache by inject()
    internal val playerLauncher: PlayerLauncher by inject()

    private val downloadRestrictions: DownloadRestrictions by inject()
    private val offlineSettingsStore: OfflineSettingsStore by inject()

    private val favoritesViewModel: FavoritesViewModel by viewModel()
    /**
     * These three view models are scoped to the host activity, so they are shared with it and keep
     * their state when this fragment's view is recreated; favoritesViewModel is scoped to this
     * fragment only.
     */
    internal val downloadViewModel: DownloadViewModel by activityViewModel()
    internal val cdpViewModel: CdpViewModel by activityViewModel()
    private val uiColorViewModel: UIColorViewModel by activityViewModel()

    /**
     * Reset in onDestroyView so that a recreated view starts with no tracked page name.
     */
    private var lastTrackedPageName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCdpBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.cdpRecyclerView.apply {
            // The grid has 12 spans, which 2, 3 and 4 all divide evenly; CdpGridSpanSizeLookup
            // gets the chosen column count and decides how many of the 12 spans each item takes.
            val gridLayoutManager = GridLayoutManager(context, MAX_GRID_SPAN_COUNT)
            val fragmentContext = requireContext()
            // In both branches a tablet gets one column fewer than other devices.
            val spanCount =
                if (fragmentContext.isShortest) {
                    if (fragmentContext.isTablet()) 2 else 3
                } else {
                    if (fragmentContext.isTablet()) 3 else 4
                }

            gridLayoutManager.spanSizeLookup = CdpGridSpanSizeLookup(this@CdpFragment, spanCount)

            layoutManager = gridLayoutManager
            // pageAdapter is created with the fragment, not the view, so the same adapter is
            // attached again to each new RecyclerView.
            adapter = pageAdapter

            // With no item animator, each new list swaps rows in place without change or move
            // animations.
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Total scroll range minus the visible height is the largest offset the list
                    // can reach.
                    val currentScrollRange = recyclerView.computeVerticalScrollRange() - recyclerView.height

                    // Reports true when the content fits without scrolling (which also avoids
                    // dividing by zero or a negative number) or when at least 75% of the way down.
                    // Example: range 4000 and height 1000 give 3000, and an offset of 2250 gives
                    // 0.75, so true.
                    cdpViewModel.onScroll((currentScrollRange <= 0 || recyclerView.computeVerticalScrollOffset() / currentScrollRange.toFloat() >= 0.75))
                }
            })

            addOnScrollListener(CdpImpressionScrollListener(this@CdpFragment))

            addItemDecoration(HorizontalPaddingDecorator())
            addItemDecoration(VerticalPaddingDecorator())
        }

        // Each emission replaces the adapter's list, and the first one also hides the spinner and
        // reveals the list.
        cdpViewModel.pageComponents.observe(viewLifecycleOwner) { pageComponents ->
            pageAdapter.submitList(pageComponents)

            binding!!.cdpLoadingSpinner.root.visibility = View.GONE
            binding!!.cdpRecyclerView.visibility = View.VISIBLE
        }

        // A page that can't be loaded shows the error with retry, and close leaves the page.
        cdpViewModel.loadError.observe(viewLifecycleOwner) {
            binding!!.cdpLoadingSpinner.root.visibility = View.GONE
            openDialog(
                R.string.offline_dialog_title_error,
                getString(R.string.offline_dialog_text_error),
                R.string.offline_dialog_retry_button,
                R.string.offline_dialog_close_button,
                onConfirm = { binding?.cdpLoadingSpinner?.root?.visibility = View.VISIBLE; cdpViewModel.refresh() },
                onDismiss = { activity?.finish() },
            )
        }

        // An add or remove of a favourite (this page's button) reloads the page, so the button follows it.
        favoritesViewModel.favoritesService.getProgramFavorites().observe(viewLifecycleOwner) {
            // Loading and error states of the favourites request are ignored; only a successful
            // result reloads the page.
            if (it is RequestState.Success) cdpViewModel.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops handling of an older tab list if a newer one comes in. The
            // scroll to the top only happens when there are tabs to show.
            // The tabs reach the adapter as the page's TabsItem.
            cdpViewModel.cdpPageTabs.collectLatest { tabs ->
                if (tabs.isNotEmpty()) {
                    // These collectors run in the view lifecycle scope, which is cancelled when
                    // the view is destroyed, so they do not outlive the binding.
                    binding!!.cdpRecyclerView.smoothScrollToPosition(0)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            cdpViewModel.selectedTab.collectLatest { tab ->
                // A null tab clears the selection without moving the list.
                if (tab != null) {
                    binding!!.cdpRecyclerView.smoothScrollToPosition(0)
                }
            }
        }

        // Each collector gets its own coroutine because collecting suspends until cancelled, and a
        // shared coroutine would never reach the next one.
        viewLifecycleOwner.lifecycleScope.launch { observeCdpActions() }
        viewLifecycleOwner.lifecycleScope.launch { observeDownloadEvents() }
        viewLifecycleOwner.lifecycleScope.launch { observeOfflineItems() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        lastTrackedPageName = null
        // Detaching the adapter, which outlives the view, stops it from holding on to the
        // destroyed RecyclerView.
        binding?.cdpRecyclerView?.adapter = null
        binding = null
    }

    /**
     * Registered as a property initialiser, so it happens before the fragment is created, as the
     * result API requires; any result, whatever its code, reloads the page.
     */
    internal val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            cdpViewModel.refresh()
        }

    /**
     * The tablet flag is read once, when the fragment is constructed. The callbacks are passed by
     * position, so their order must match the adapter's constructor.
     */
    internal val pageAdapter =
        CdpPageAdapter(
            trackingManager,
            impressionCache,
            deviceClass.context.isTablet(),
            this::onTabClickListener,
            this::onSeasonSelectorClicked,
            this::onSeasonOrderClicked,
            this::onLoadMoreClips,
            this::onLoadMoreEpisodes,
            this::onStartPlayback,
            this::onUserDownloadAction,
            this::onStartTrailerPlayBack,
            this::onOpenShowAll,
            this::onOpenContextMenu,
            this::onOpenCdp,
            this::onOpenPage,
            this::onToggleFavourite,
            this::onCheckIfLoggedIn,
            this::onPollOptionSelected,
            this::onSurveyPollVotePlaced,
            this::onOpenUpsellMessage
        )

    private fun onTabClickListener(cdpPageTab: CdpPageTab) {
        cdpViewModel.selectTab(cdpPageTab)
    }

    private fun onSeasonSelectorClicked() {
        cdpViewModel.run {
            // Builds the season and sort-order overlay from the view model's current state, then
            // asks the view model to show it.
            this.showOverlay(this.getSeasonOrderFilterOverlay())
        }
    }

    private fun onSeasonOrderClicked(sortOrder: SortOrder) {
        cdpViewModel.selectedSortOrder = sortOrder
    }

    private fun onLoadMoreClips(componentId: String) {
        cdpViewModel.loadMoreClips(componentId)
    }

    private fun onLoadMoreEpisodes() {
        cdpViewModel.loadMoreEpisodes()
    }

    private fun onStartPlayback(id: String, fullLength: Boolean, panelId: String?) {
        cdpViewModel.trackAndStartPlayback(id, fullLength, panelId)
    }

    private fun onUserDownloadAction(action: DownloadAction, asset: PlayableAsset) {
        // DOWNLOAD and REMOVE go through the helpers below, which add a tracking event (and, for
        // downloads, the Wi-Fi prompt). The resume, abort and license actions call
        // DownloadViewModel directly and send no event.
        when (action) {
            DownloadAction.QUEUED_RESUME,
            DownloadAction.FAILED_RESUME -> downloadViewModel.download(asset)
            DownloadAction.ABORT -> downloadViewModel.removeDownload(asset)
            DownloadAction.REMOVE -> removeDownload(asset)
            DownloadAction.RENEW_ACTIVE_LICENSE,
            DownloadAction.RENEW_EXPIRED_LICENSE -> downloadViewModel.renewLicense(asset)
            DownloadAction.DOWNLOAD -> startDownload(asset)
        }
    }

    private fun onStartTrailerPlayBack(trailerId: String?) {
        cdpViewModel.onTrailerPlayBackStarted(trailerId)
    }

    private fun onOpenShowAll(clipComponentId: String?) {
        cdpViewModel.openShowAll(clipComponentId)
    }

    private fun onOpenContextMenu(contextMenuConfig: ContextMenuConfig, componentId: String?) {
        // Looked up by tag first so that a second tap reuses the open menu instead of stacking
        // another one.
        val contextMenuFragment = childFragmentManager.findFragmentByTag("ContextMenuFragment") as ContextMenuFragment?
            ?: ContextMenuFragment.newInstance(
                contextMenuConfig,
                PagePanelSource.fromPageName(cdpViewModel.pageName()).copy(panelId = componentId.orEmpty())
            )
        // Skipped when the menu found by tag is already added, so it is not shown twice.
        if (!contextMenuFragment.isAdded) {
            contextMenuFragment.show(childFragmentManager, "ContextMenuFragment")
        }
    }

    private fun onOpenCdp(recommendedAsset: RecommendedAsset, clickEvent: ClickEvent?) {
        cdpViewModel.openCdp(recommendedAsset, clickEvent)
    }

    private fun onOpenPage(pageId: String?, pageType: PageType, title: String?) {
        cdpViewModel.openPage(pageId, pageType, title)
    }

    private fun onToggleFavourite() {
        // Returns without doing anything when the program asset is null or not a FavoriteAsset.
        val favoriteAsset = cdpViewModel.programAsset as? FavoriteAsset ?: return
        // The resulting favourites change reaches the observer in onViewCreated, which reloads the
        // page so the button reflects it.
        if (favoritesViewModel.isFavorite(favoriteAsset)) {
            favoritesViewModel.removeFavorite(favoriteAsset)
        } else {
            favoritesViewModel.addFavorite(favoriteAsset)
        }
    }

    private fun onCheckIfLoggedIn(): Boolean = userStore.user.isLoggedIn()

    private fun onPollOptionSelected(surveyId: String?, alternativeId: String?) {
        cdpViewModel.onPollOptionSelected(surveyId, alternativeId)
    }

    private fun onSurveyPollVotePlaced(surveyId: String?, alternativeId: String?) {
        cdpViewModel.onSurveyPollVotePlaced(surveyId, alternativeId)
    }

    private fun onOpenUpsellMessage(offerCode: String?) {
        showUpsellMessage(offerCode)
    }

    /**
     * The Wi-Fi prompt does not block: the event is tracked and the download requested right away,
     * whatever the user later picks.
     */
    internal fun startDownload(playableAsset: PlayableAsset) {
        with(offlineSettingsStore) {
            if (isWifiOnly()) {
                // The checkbox allows mobile data, so ticking it turns Wi-Fi-only off; the
                // callback then clears the dialog itself, because the checkbox dialog does not.
                openCheckBoxDialog(
                    messageResId = R.string.offline_user_settings_wifi_only_message,
                    onCheckedChange = { checked -> setWifiOnly(!checked); clearDialog() }
                )
            }
        }

        with(trackingManager) {
            val event = DownloadEvent.DownloadContentEvent(
                cdpViewModel.pageComponentId,
                playableAsset.id
            )

            // The event is sent before the download is requested, so it is recorded even if the
            // download call fails.
            trackEvent(event)
        }

        downloadViewModel.download(playableAsset)
    }

    internal fun removeDownload(playableAsset: PlayableAsset) {
        with(trackingManager) {
            val event = DownloadEvent.RemoveContentEvent(
                cdpViewModel.pageComponentId,
                playableAsset.id
            )

            trackEvent(event)
        }

        downloadViewModel.removeDownload(playableAsset)
    }

    internal fun showUpsellMessage(offerCode: String?) {
        // A null or empty offer code selects the not-bought text; any other code selects the
        // bought text.
        val message = if (offerCode.isNullOrEmpty()) getString(R.string.upsell_overlay_description_not_bought_package) else getString(R.string.upsell_overlay_description_bought_package)
        // An existing fragment with this tag is reused as is, so it keeps the message and offer
        // code it was created with.
        var upsellMessageFragment = childFragmentManager.findFragmentByTag("UpsellMessageFragment") as UpsellMessageFragment?

        upsellMessageFragment =
            if (upsellMessageFragment == null) UpsellMessageFragment.createInstance(message, offerCode) else upsellMessageFragment

        if (!upsellMessageFragment!!.isAdded) {
            upsellMessageFragment.show(childFragmentManager, "UpsellMessageFragment")
        }
    }

    /**
     * Replaces any dialog already in composeView. Each button runs its callback and then clears
     * the dialog, while dismissing from outside only clears it and skips onDismiss.
     */
    internal fun openDialog(
        titleResId: Int,
        message: String? = null,
        confirmTextResId: Int?,
        dismissTextResId: Int?,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit
    ) {
        binding!!.composeView.setContent {
            ComposableDialogs.popupDialog(
                title = getString(titleResId),
                message = message,
                topButtonLabel = confirmTextResId?.let { getString(it) },
                bottomButtonLabel = dismissTextResId?.let { getString(it) },
                onTopButtonPressed = { onConfirm(); clearDialog() },
                onBottomButtonPressed = { onDismiss(); clearDialog() },
                onDismissRequest = { clearDialog() }
            )
        }
    }

    /**
     * Adapts onDismiss to the Boolean-taking form the dialog expects by ignoring the value; a null
     * onDismiss stays null. Without a titleResId the checkbox label is the allow-mobile-data text.
     */
    private fun openCheckBoxDialog(
        messageResId: Int?,
        titleResId: Int? = null,
        onCheckedChange: (Boolean) -> Unit,
        onDismiss: (() -> Unit)? = null
    ) {
        binding!!.composeView.setContent {
            ComposableDialogs.popupCheckBoxDialogFromResources(
                messageRes = messageResId,
                checkboxRes = titleResId ?: R.string.offline_user_settings_allow_mobile_data,
                secondaryRes = null,
                onTopButtonPressed = onCheckedChange,
                onDismiss = onDismiss?.let { dismiss -> { _: Boolean -> dismiss() } }
            )
        }
    }

    /**
     * Setting empty content removes the dialog; it needs the view to exist, because binding is
     * null after onDestroyView.
     */
    internal fun clearDialog() {
        binding!!.composeView.setContent {}
    }

    companion object {
        private const val MAX_GRID_SPAN_COUNT = 12
    }
}
