/*
 * Shows the user's favorites as a grid with a program tab and a clip tab, and reacts to taps by
 * tracking, navigating, starting playback or opening a context menu. onCreate builds the adapter
 * and its callbacks, and onCreateView attaches it to a grid with span sizes, spacing, scroll-based
 * reloading and impression tracking. onViewCreated observes the program and clip favorites
 * streams. Each emission goes through onFavorites, which drops lists for the unselected tab and
 * then either fills the adapter or shows the error state. The binding exists only between
 * onCreateView and onDestroyView, so the helpers that force-unwrap it must only run while the view
 * exists.
 */
package se.tv4.tv4play.ui.mobile.myaccount.mylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.tracking.trackImpressions
import se.tv4.tv4play.ui.common.widgets.recyclerview.ThresholdScrollListenerFactory
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.mobile.contextmenu.buildClipConfig
import se.tv4.tv4play.ui.mobile.contextmenu.buildMovieConfig
import se.tv4.tv4play.ui.mobile.contextmenu.buildSeriesConfig
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentMyListBinding

class MyListFragment : BaseFragment() {

    companion object {
        /**
         * One page name serves as the page-view event, the view model's tracking params, the panel
         * metadata for every item and the PagePanelSource given to the player and the context
         * menu.
         */
        private const val TRACKING_PAGE_NAME = "/my-account/favorites"
    }

    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view hierarchy while it
     * stays alive without a view.
     */
    private var binding: FragmentMyListBinding? = null

    /**
     * Assigned in onCreate, which runs before onCreateView attaches it to the RecyclerView.
     */
    private lateinit var myListAdapter: MyListAdapter

    private val favoritesViewModel: FavoritesViewModel by viewModel()

    /**
     * Each injected dependency is resolved once, on first access, under a synchronized lazy.
     */
    private val trackingManager: TrackingManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val impressionCache: ImpressionCache by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val playerLauncher: PlayerLauncher by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both result keys use the same listener class, told apart by its second argument, and are
        // tied to this fragment's lifecycle.
        parentFragmentManager.setFragmentResultListener("RESULT_ADDED_TO_MY_LIST", this, MyListResultListener(this, 0))

        parentFragmentManager.setFragmentResultListener("RESULT_REMOVED_FROM_MY_LIST", this, MyListResultListener(this, 1))

        // The first argument is true unless the active profile is a child. The same flag is passed
        // to MyListSpacingDecorator as showTabs, so the adapter and the spacing must agree on
        // whether a tab row leads the list.
        myListAdapter = MyListAdapter(
            !favoritesViewModel.userStore.user.isActiveProfileChild,
            onItemClickListener = object : MyListAdapter.OnItemClickListener {
                override fun onProgramClicked(item: MyListAdapter.MyListItem.ProgramItem) {
                    // The click is tracked before navigation starts.
                    trackingManager.trackEvent(item.assetTrackingData.toClickEvent())
                    val asset = item.programAsset
                    // News series go to a fixed destination instead of the content details page.
                    if (asset is Series && asset.isNews) {
                        // launchSingleTop keeps repeated taps from stacking another copy of
                        // content_page when it is already on top.
                        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(
                            R.id.content_page,
                            null,
                            NavOptions.Builder().setLaunchSingleTop(true).build(),
                        )
                    } else {
                        CdpLauncher.launch(requireContext(), asset.id)
                    }
                }

                override fun onProgramMoreClicked(item: MyListAdapter.MyListItem.ProgramItem) {
                    // The when has no else branch, so a program asset that is neither a Movie nor
                    // a Series opens no menu.
                    when (val asset = item.programAsset) {
                        is Movie -> showContextMenu(asset.buildMovieConfig())
                        is Series -> showContextMenu(asset.buildSeriesConfig())
                    }
                }

                override fun onClipClicked(item: MyListAdapter.MyListItem.ClipItem) {
                    trackingManager.trackEvent(item.assetTrackingData.toClickEvent())
                    // The player gets this page's PagePanelSource, the same source the context
                    // menu gets.
                    playerLauncher.launch(
                        requireContext(),
                        item.clip.id,
                        pagePanelSource = PagePanelSource.fromPageName(TRACKING_PAGE_NAME),
                    )
                }

                override fun onClipMoreClicked(item: MyListAdapter.MyListItem.ClipItem) {
                    showContextMenu(item.clip.buildClipConfig())
                }
            },
            onTabSelectedListener = object : MyListAdapter.OnTabSelectedListener {
                // Same branching as loadCurrentTab, so switching tabs triggers the same request as
                // a resume or a retry.
                override fun onTabSelected(selectedTab: MyListAdapter.Companion.MyListTab) {
                    when (selectedTab) {
                        MyListAdapter.Companion.MyListTab.PROGRAM -> favoritesViewModel.stopListening()
                        MyListAdapter.Companion.MyListTab.CLIP -> favoritesViewModel.loadFavorites()
                    }
                }
            }
        )
    }

    private fun showContextMenu(menuConfig: ContextMenuConfig) {
        // If a fragment tagged ContextMenuFragment already exists, it is reused with its own
        // config and menuConfig is ignored. The isAdded check then keeps rapid taps from showing
        // it twice.
        val contextMenuFragment: ContextMenuFragment =
            (parentFragmentManager.findFragmentByTag(
                "ContextMenuFragment"
            ) as ContextMenuFragment?)
                ?: ContextMenuFragment.newInstance(menuConfig, PagePanelSource.fromPageName(TRACKING_PAGE_NAME))

        if (!contextMenuFragment.isAdded) {
            contextMenuFragment.show(parentFragmentManager, "ContextMenuFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMyListBinding.inflate(
            inflater,
            container,
            false
        ).also { this@MyListFragment.binding = it }

        // Set before the first load, which onResume starts after the view exists.
        favoritesViewModel.trackingParams = FavoritesViewModel.TrackingParams(TRACKING_PAGE_NAME)

        val recyclerView: RecyclerView = binding.recyclerView.apply {
            adapter = myListAdapter

            // The grid's span count is the wide column count. getSpanSize gives type 0 the full
            // row, type 1 the narrow count and type 2 the extra-wide count. For example, with 6
            // wide and 3 narrow columns, two type-1 items share a row.
            val gridManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.grid_tablet_columns_wide))
            gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = when (adapter?.getItemViewType(position)) {
                    0 -> resources.getInteger(R.integer.grid_tablet_columns_wide)
                    1 -> resources.getInteger(R.integer.grid_tablet_columns_narrow)
                    2 -> resources.getInteger(R.integer.grid_tablet_columns_extra_wide)
                    else -> 0
                }
            }
            layoutManager = gridManager
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                MyListSpacingDecorator(
                    requireContext(),
                    !favoritesViewModel.userStore.user.isActiveProfileChild
                )
            )
            // The threshold listener built with 8 requests the selected tab's favorites again
            // through loadCurrentTab.
            addOnScrollListener(ThresholdScrollListenerFactory.createScrollThresholdListener(8) { loadCurrentTab() })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Impressions are reported on every scroll. The cache is cleared in onStop, so
                    // items can be reported again after the user returns.
                    recyclerView.trackImpressions(trackingManager, impressionCache)
                }
            })
        }

        // The state views are reset to the list first, so the outcome of the new load decides
        // which layout shows.
        binding.retryButton.setOnClickListener {
            hideStateViews()
            loadCurrentTab()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onStop() {
        super.onStop()

        impressionCache.clear()
    }

    override fun onResume() {
        super.onResume()

        // Every resume reloads the selected tab, so changes made on other screens appear.
        loadCurrentTab()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This fragment's override does not call super. It tracks a page view and then starts
        // observing, both scoped to viewLifecycleOwner.
        trackingManager.trackPageEvent(PageEvent.PageViewEvent(TRACKING_PAGE_NAME))

        // Programs and clips each come from their own list; a list's updates are shown while its tab is selected.
        favoritesViewModel.favoritesService.getProgramFavorites().observe(viewLifecycleOwner) { onFavorites(MyListAdapter.Companion.MyListTab.PROGRAM, it) }
        favoritesViewModel.favoritesService.clipFavorites.observe(viewLifecycleOwner) { onFavorites(MyListAdapter.Companion.MyListTab.CLIP, it) }
    }

    private fun onFavorites(tab: MyListAdapter.Companion.MyListTab, state: RequestState<List<FavoriteAsset>>) {
        // An emission for the other tab is ignored. For example, a clip list that arrives while
        // PROGRAM is selected changes nothing. States other than success or failure leave the
        // views as they are.
        if (tab != myListAdapter.selectedTab) return
        when (state) {
            is RequestState.Success -> {
                setBackgroundVisible(false)
                // Null data is treated as an empty list, which shows the empty state.
                updateContentState(state.data.orEmpty())
            }
            is RequestState.Failure -> showErrorState()
            else -> Unit
        }
    }

    internal fun loadCurrentTab() {
        // Force-unwraps the binding. Its callers are onResume, the retry button and a scroll
        // listener, all of which run while the view exists.
        val binding = binding!!
        // Reads the tab from the adapter attached to the list, which is the same instance as
        // myListAdapter.
        val recyclerAdapter = binding.recyclerView.adapter as MyListAdapter
        when (recyclerAdapter.selectedTab) {
            MyListAdapter.Companion.MyListTab.PROGRAM -> favoritesViewModel.stopListening()
            MyListAdapter.Companion.MyListTab.CLIP -> favoritesViewModel.loadFavorites()
        }
    }

    // Toggles the transparent loading spinner overlay
    private fun setBackgroundVisible(visible: Boolean) {
        val binding = binding!!
        if (visible) {
            // Shows or hides the background of favoritesError only. The list and other layouts are
            // left untouched.
            binding.favoritesError.background.show()
        } else {
            binding.favoritesError.background.hide()
        }
    }

    private fun showErrorState() {
        // Hides the list, the empty state and the favoritesError background, and shows the error
        // layout with its retry button.
        val binding = binding!!
        binding.favoritesError.background.hide()
        binding.emptyStateLayout.hide()
        binding.errorStateLayout.show()
        binding.recyclerView.hide()
        binding.retryButton.show()
    }

    /**
     * Makes the list visible and hides every state layout. updateContentState or showErrorState
     * then decides what shows.
     */
    private fun hideStateViews() {
        val binding = binding!!
        binding.recyclerView.show()
        binding.retryButton.hide()
        binding.emptyStateLayout.hide()
        binding.errorStateLayout.hide()
    }

    private fun updateContentState(favorites: List<FavoriteAsset>) {
        // When logged out, nothing is submitted and the list, empty state and retry button are
        // hidden.
        if (favoritesViewModel.isLoggedIn()) {
            val binding = binding!!
            // The empty-state layout is shown while the selected tab's list is empty. The adapter
            // holds the tab row, when tabs are shown, and the tab's favorites.
            binding.emptyStateLayout.setVisible(favorites.isEmpty())

            // Every item shares one panel at index 0, and each item is told apart only by its
            // asset id.
            val panel = PanelMetaData(TRACKING_PAGE_NAME, null, null, 0)
            // Favorites are split by type: ProgramAsset entries become programs and Clip entries
            // become clips, and anything else is dropped. For example, [Series, Clip, Movie] gives
            // 2 programs and 1 clip.
            myListAdapter.submitItems(
                programs = favorites.filterIsInstance<ProgramAsset>().map { it to AssetMetaData(panel, it.id) },
                clips = favorites.filterIsInstance<Clip>().map { it to AssetMetaData(panel, it.id) },
            )

            // The empty-state text follows the selected tab, even while that layout is hidden.
            when (myListAdapter.selectedTab) {
                MyListAdapter.Companion.MyListTab.PROGRAM -> binding.emptyStateMessage.setText(R.string.empty_program_message)
                MyListAdapter.Companion.MyListTab.CLIP -> binding.emptyStateMessage.setText(R.string.empty_video_message)
            }

            binding.recyclerView.show()
            binding.retryButton.hide()
            binding.errorStateLayout.hide()
        } else {
            val binding = binding!!
            binding.emptyStateLayout.hide()
            binding.recyclerView.hide()
            binding.retryButton.hide()
        }
    }
}
