/*
 * Shows the user's favorites on TV in a 12-column grid, where the adapter holds the selected tab
 * (programs or clips) and the fragment reacts to its clicks, long presses and tab changes.
 * onViewCreated wires the buttons, the grid layout and dividers, scroll-driven impression
 * tracking, the adapter and three observers. onResume sends a page view, then either starts or
 * stops clip favorites loading for the selected tab and fetches the active profile, or sends a
 * logged-out user to the account page. currentPath is shared state: a tab change rewrites it, and
 * tracking and the context menu read it.
 */
package se.tv4.tv4play.ui.tv.mylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.common.tracking.trackImpressions
import se.tv4.tv4play.ui.common.widgets.view.focus
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.tv.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.tv.contextmenu.clipToConfig
import se.tv4.tv4play.ui.tv.contextmenu.movieToConfig
import se.tv4.tv4play.ui.tv.contextmenu.seriesToConfig
import se.tv4.tv4play.ui.tv.clips.TvFocusFinderCallback
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTvMyListBinding

/**
 * TV-specific My List fragment with D-pad navigation and grid layout
 */
class MyListFragment : Fragment(), FocusableFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes it runs
     * between those two calls.
     */
    internal var binding: FragmentTvMyListBinding? = null
    /**
     * Scoped to the activity, so page requests such as MY_ACCOUNT reach the hub hosting this
     * fragment.
     */
    internal val tvHubViewModel: TvHubViewModel by activityViewModels()
    internal val favoritesViewModel: FavoritesViewModel by viewModel()
    /**
     * Supplies the active profile: fetchActiveProfile is called on resume and its liveData feeds
     * observer branch 2.
     */
    private val myListViewModel: MyListViewModel by viewModel()
    internal val trackingManager: TrackingManager by inject()
    /**
     * Shared by the scroll listener's impression tracking and emptied in onPause.
     */
    private val impressionCache: ImpressionCache by inject()

    val tvPlayerLauncher: TvPlayerLauncher by inject()
    internal val userStore: UserStore by inject()

    /**
     * "/my-list" for the program tab and "/my-list/clips" for the clip tab; read by page tracking,
     * favorites tracking params and the context menu source.
     */
    internal var currentPath: String = "/my-list"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentTvMyListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Each time the fragment leaves the foreground the cache is emptied, so the next visit
        // tracks impressions from an empty cache.
        impressionCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the player or another page counts as a new page
        // view.
        trackPageView()

        if (favoritesViewModel.isLoggedIn()) {
            // The adapter is set in onViewCreated, which runs before onResume. The actions mirror
            // onTabSelected: the program tab stops listening and the clip tab loads favorites.
            when ((binding!!.myListGridView.adapter as MyListGridAdapter).selectedTab) {
                MyListGridAdapter.Companion.MyListTab.PROGRAM -> favoritesViewModel.stopListening()
                MyListGridAdapter.Companion.MyListTab.CLIP -> favoritesViewModel.loadFavorites()
            }
            binding!!.profileDetailsViewGroup.show()
            myListViewModel.fetchActiveProfile()
        } else {
            // A logged-out user is redirected to the account page on the same menu item, and the
            // profile details are hidden.
            tvHubViewModel.showPageOnSameMenu(TvHubViewModel.ShowPageOption.MY_ACCOUNT)
            binding!!.profileDetailsViewGroup.hide()
        }
    }

    private fun trackPageView() {
        // Params are set before the event so later favorites actions carry the same path as the
        // page view.
        favoritesViewModel.trackingParams = FavoritesViewModel.TrackingParams(currentPath)
        trackingManager.trackPageEvent(PageEvent.PageViewEvent(currentPath))
    }

    internal fun updateTabFocus() {
        // Returns early if the fragment is detached, because this also runs from a posted callback
        // that can fire after removal.
        if(!isAdded) return

        binding?.let { b ->
            val recyclerView = b.myListGridView
            val adapter = recyclerView.adapter as MyListGridAdapter
            val tabViewId = when (adapter.selectedTab) {
                MyListGridAdapter.Companion.MyListTab.PROGRAM -> R.id.programs_tab
                MyListGridAdapter.Companion.MyListTab.CLIP -> R.id.clips_tab
            }

            // The tab views are looked up inside the item at layout position 1; if that holder
            // isn't laid out, for example after scrolling away, nothing gets focus.
            recyclerView.findViewHolderForLayoutPosition(1)?.itemView?.findViewById<View>(tabViewId)?.let {
                it.focus()
            }
        }
    }

    /**
     * Only the selected tab's items are cleared, and the message matches that tab, e.g.
     * my_list_no_clips on the clip tab.
     */
    internal fun showEmptyState() {
        with(binding!!) {
            myListLoginView.hide()
            myListEmptyView.show()
            val recyclerView = myListGridView
            val adapter = recyclerView.adapter as MyListGridAdapter
            when (adapter.selectedTab) {
                MyListGridAdapter.Companion.MyListTab.PROGRAM -> {
                    adapter.setProgramItems(emptyList())
                    myListEmptyViewText.setText(R.string.my_list_no_programs)
                }
                MyListGridAdapter.Companion.MyListTab.CLIP -> {
                    adapter.setClipItems(emptyList())
                    myListEmptyViewText.setText(R.string.my_list_no_clips)
                }
            }

            // Request focus to tabs
            recyclerView.post {
                // Deferred with post so the grid can lay out the cleared list before the tab view
                // is searched for.
                updateTabFocus()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.let {
            // The callback is cast to the plain function type that onInterceptFocusSearch expects,
            // which the compiler can't check.
            @Suppress("UNCHECKED_CAST")
            it.myListGridView.onInterceptFocusSearch =
                TvFocusFinderCallback(2, this) as (View?, Int, View?, Boolean, Boolean) -> View?

            // Login opens the hub login, the account button the account page and the profile
            // view the profile selection.
            it.openLoginButton.setOnClickListener(MyListClickListener(this, 0))

            it.openMoreButton.setOnClickListener(MyListClickListener(this, 1))

            it.profileViewGroup.setOnClickListener(MyListClickListener(this, 2))

            // Moves focus back to the selected tab instead of scrolling the grid directly.
            it.backToTopButton.setOnClickListener { updateTabFocus() }

            // Setup RecyclerView with GridLayoutManager
            val layoutManager = GridLayoutManager(requireContext(), 12)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val recyclerView = it.myListGridView
                    val adapter = recyclerView.adapter
                    // Before the adapter is attached this yields -1, which falls to a span of 0.
                    val viewType = adapter?.getItemViewType(position) ?: -1
                    // Span per view type in the 12-column grid
                    return when (viewType) {
                        // Types 0 and 1 fill a whole row; type 2 fits 12 / 3 = 4 items per row and
                        // type 3 fits 12 / 4 = 3 items per row.
                        0 -> 12
                        1 -> 12
                        2 -> 3
                        3 -> 4
                        else -> 0
                    }
                }
            }

            val dividerDrawable = ContextCompat.getDrawable(it.myListGridView.context, R.drawable.grid_divider)
            // If the drawable can't be loaded, the grid gets no dividers at all.
            dividerDrawable?.let { drawable ->
                // Dividers between columns
                val horizontalDivider = DividerItemDecoration(it.myListGridView.context, DividerItemDecoration.HORIZONTAL)
                horizontalDivider.setDrawable(drawable)
                it.myListGridView.addItemDecoration(horizontalDivider)

                // Dividers between rows
                val verticalDivider = DividerItemDecoration(it.myListGridView.context, DividerItemDecoration.VERTICAL)
                verticalDivider.setDrawable(drawable)
                it.myListGridView.addItemDecoration(verticalDivider)
            }

            it.myListGridView.layoutManager = layoutManager

            it.myListGridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Every scroll event re-runs impression tracking over the grid, with the
                    // shared cache passed in alongside the tracker.
                    recyclerView.trackImpressions(trackingManager, impressionCache)
                }
            })

            // Setup adapter
            it.myListGridView.adapter = MyListGridAdapter(
                onItemClickListener = object : MyListGridAdapter.OnItemClickListener {
                    // Only a reference to this fragment is given; the click handling is
                    // implemented on the adapter's listener interface.
                    override val fragment: MyListFragment = this@MyListFragment
                },
                onItemLongPressListener = object : MyListGridAdapter.OnItemLongPressListener {
                    override fun openContextMenu(view: View, program: ProgramAsset) {
                        // Only Series and Movie open a menu; any other ProgramAsset type is
                        // ignored.
                        when (program) {
                            is Series -> showContextMenu(program.seriesToConfig())
                            is Movie -> showContextMenu(program.movieToConfig())
                        }
                    }

                    override fun openContextMenu(view: View, clip: Clip) {
                        showContextMenu(clip.clipToConfig())
                    }
                },
                onTabSelectedListener = object : MyListGridAdapter.OnTabSelectedListener {
                    // currentPath is updated before trackPageView so the event and tracking params
                    // carry the new tab's path.
                    override fun onTabSelected(tab: MyListGridAdapter.Companion.MyListTab) {
                        when (tab) {
                            MyListGridAdapter.Companion.MyListTab.PROGRAM -> {
                                currentPath = "/my-list"
                                trackPageView()
                                favoritesViewModel.stopListening()
                            }
                            MyListGridAdapter.Companion.MyListTab.CLIP -> {
                                currentPath = "/my-list/clips"
                                trackPageView()
                                favoritesViewModel.loadFavorites()
                            }
                        }
                    }
                },
                userStore = userStore
            )

            // Program favorites, clip favorites and the active profile each have their own
            // observer branch.
            favoritesViewModel.favoritesService.getProgramFavorites().observe(viewLifecycleOwner, MyListStateObserver(this, 0))
            favoritesViewModel.favoritesService.clipFavorites.observe(viewLifecycleOwner, MyListStateObserver(this, 1))
            myListViewModel.liveData.observe(viewLifecycleOwner, MyListStateObserver(this, 2))
        }
    }

    /**
     * The menu is shown from the parent manager, so it opens over the hub.
     */
    private fun showContextMenu(config: ContextMenuConfig) {
        // The menu's source comes from currentPath, so opening it on the clip tab passes
        // "/my-list/clips".
        ContextMenuFragment.newInstance(config, PagePanelSource.fromPageName(currentPath))
            .show(parentFragmentManager, "ContextMenuFragment")
    }
    /**
     * A logged-in user gets focus on the grid; otherwise focus goes to the login button, the only
     * way forward.
     */
    override fun restoreFocus() {
        if (favoritesViewModel.isLoggedIn()) {
            binding!!.myListGridView.focus()
        } else {
            binding!!.openLoginButton.focus()
        }
    }

    companion object
}
