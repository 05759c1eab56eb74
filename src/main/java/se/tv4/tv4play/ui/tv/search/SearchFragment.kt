/*
 * Runs the TV search screen. Text typed or spoken into the search field goes to TvSearchViewModel
 * with a debounce, and each UI state the view model emits is drawn into the results list, with a
 * no-content message when a non-blank query finds nothing. Result tiles are built from assets by
 * toListItems and createProgramsGridItem, and their click handlers go through onAssetClicked,
 * which tracks the click, records search history and then opens a player, a hub page or the
 * content details screen. The focused tile is kept in savedItemPosition and savedItemOffset: it is
 * written on item focus, reset when the text changes or the view is destroyed, and read by
 * restoreFocus and SearchResultsLayoutListener. The binding exists only between onCreateView and
 * onDestroyView, so the helpers that use binding!! may only run in that window.
 */
package se.tv4.tv4play.ui.tv.search

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.model.content.sport.SportEventImages
import se.tv4.tv4play.domain.util.LocaleUtils
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryType
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.events.SearchEvent
import se.tv4.tv4play.services.tracking.events.SearchNoInputSection
import se.tv4.tv4play.services.tracking.events.createSearchEvent
import se.tv4.tv4play.services.tracking.events.getFilterGridColumns
import se.tv4.tv4play.services.tracking.events.getFilterSearchTypes
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.common.widgets.view.hideAnimated
import se.tv4.tv4play.ui.common.widgets.view.requestFocusSafely
import se.tv4.tv4play.ui.common.widgets.view.safeGone
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.tv.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.tv.contextmenu.clipToConfig
import se.tv4.tv4play.ui.tv.contextmenu.movieToConfig
import se.tv4.tv4play.ui.tv.contextmenu.seriesToConfig
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem
import se.tv4.tv4play.ui.tv.lists.page.model.TV4PageItem
import se.tv4.tv4play.ui.tv.lists.program.model.TV4ProgramListItem
import se.tv4.tv4play.ui.tv.lists.sportevent.model.TV4SportEventListItem
import se.tv4.tv4play.ui.tv.lists.tab.model.TV4TabListItem
import se.tv4.tv4play.ui.tv.menu.model.HubMenuViewModel
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTvSearchBinding

/**
 * Implements FocusableFragment through restoreFocus, which is also called when the player returns
 * and after the first layout of the root view.
 */
class SearchFragment :
    Fragment(),
    FocusableFragment {
    /**
     * viewModel is scoped to this fragment, while the two hub view models are the activity-scoped
     * instances, shared with anything else in the same activity that requests them.
     */
    val viewModel: TvSearchViewModel by viewModel()
    internal val hubViewModel: TvHubViewModel by activityViewModel()
    private val hubMenuViewModel: HubMenuViewModel by activityViewModel()
    val trackingManager: TrackingManager by inject()
    val impressionCache: ImpressionCache by inject()
    private val tvPlayerLauncher: TvPlayerLauncher by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below throws
     * NullPointerException if it runs outside that window.
     */
    var binding: FragmentTvSearchBinding? = null
    /**
     * Created in onViewCreated; its recognizer is destroyed in onDestroyView, so each new view
     * gets a new instance.
     */
    private var speechToText: SpeechToText? = null

    /**
     * Registered as a field because the Activity Result API requires registration before the
     * fragment is started. When the player activity finishes, focus goes back to the saved tile or
     * to the search icon.
     */
    private val playerResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        restoreFocus()
    }

    /**
     * The result is ignored, so after granting the permission the user has to press the voice
     * button again to start listening.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Only downward scrolls (dy > 0) hide the search input; nothing in this listener shows it
     * again when scrolling back up.
     */
    private val hideSearchBarOnYScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0) {
                hideSearchInput()
            }
        }
    }

    /**
     * -1 means no focus position is saved. The pair holds the group and the position within the
     * group reported by the list's onItemFocus.
     */
    var savedItemPosition = -1
    var savedItemOffset = -1
    /**
     * Last index of the items most recently passed to updateItems, or -1 for an empty list.
     */
    var lastItemIndex = -1

    /**
     * Inflates the layout, keeps the binding for the view's lifetime and returns the inflated
     * root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater
        .inflate(R.layout.fragment_tv_search, container, false)
        .also { binding = FragmentTvSearchBinding.bind(it) }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from the player or a details screen counts as a new
        // page view.
        trackingManager.trackPageEvent(PageEvent.PageViewEvent(PAGE_NAME))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The recognizer is destroyed before the binding is dropped, and the saved position is
        // reset so a recreated view does not focus a stale tile.
        speechToText?.speechRecognizer?.destroy()
        binding = null
        savedItemPosition = -1
        savedItemOffset = -1
    }

    override fun onPause() {
        super.onPause()

        // Emptied on every pause, so nothing cached before the pause survives into the next
        // resumed period.
        impressionCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            // Pressing up from the results moves to the search input only when getSelectedTabIndex
            // is null; returning null otherwise leaves the normal focus search to pick the target.
            searchResultsList.onInterceptFocusSearch = { _, direction, _, _ ->
                if (direction == View.FOCUS_UP && getSelectedTabIndex() == null) searchInput else null
            }

            searchResultsList.onItemFocus = { _, groupPosition, eachPosition ->
                savedItemPosition = groupPosition
                savedItemOffset = eachPosition
            }
            // Removing first keeps the single listener instance from being attached twice to the
            // list.
            searchResultsList.removeOnScrollListener(hideSearchBarOnYScrollListener)
            searchResultsList.addOnScrollListener(hideSearchBarOnYScrollListener)
            // Impressions are reported to a SearchFragmentCallback built with 2 and tagged with
            // PAGE_NAME.
            searchResultsList.impressionCallback = SearchFragmentCallback(this@SearchFragment, 2)
            searchResultsList.trackingPageName = PAGE_NAME
            // The search icon looks selected exactly while the input holds focus.
            searchInput.setOnFocusChangeListener { _, hasFocus ->
                searchIconButton.isSelected = hasFocus
            }
            // Held arrow keys are swallowed from the third event on (repeatCount 2 and up), so
            // holding a direction cannot carry focus away from the field; repeats 0 and 1 pass
            // through. Releasing D-pad down moves focus to the results list.
            searchInput.setOnKeyListener { _, keyCode, event ->
                if (event.repeatCount > 1 &&
                    (
                        event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                            event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                            event.keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                            event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    )
                ) {
                    return@setOnKeyListener true
                } else if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    searchResultsList.requestFocus()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            // Search and send actions only hide the soft keyboard; no search starts here, because
            // the text watcher has already queued one.
            searchInput.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND) {
                    val inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    inputManager?.hideSoftInputFromWindow(v.windowToken, 0)
                    return@setOnEditorActionListener true
                }
                false
            }

            searchInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Edits made while the fragment is not resumed, such as text set before it
                        // resumes, start no search.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            // New text means new results, so focus starts from the top instead of
                            // at the old tile.
                            savedItemPosition = -1
                            savedItemOffset = -1
                            val searchInput = s?.toString()
                            // A hardware keyboard types faster, so it gets a shorter debounce
                            val delay =
                                when (resources.configuration.keyboard) {
                                    Configuration.KEYBOARD_QWERTY -> SEARCH_DEBOUNCE_FOR_QWERTY
                                    else -> SEARCH_DEBOUNCE
                                }
                            // The raw text, possibly null, goes to newSearch with the delay: 666
                            // ms when the configuration reports a QWERTY keyboard, 1000 ms for any
                            // other keyboard configuration.
                            viewModel.newSearch(searchInput, delay)
                        }
                    }
                },
            )
            // Swallows D-pad down from its third event on, so holding down does not jump past the
            // icon.
            searchIconButton.setOnKeyListener { _, keyCode, event ->
                if (event.repeatCount > 1 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return@setOnKeyListener true
                }
                false
            }
            // Clicking the icon only moves focus into the text field.
            searchIconButton.setOnClickListener {
                searchInput.requestFocus()
            }
            // The listener handed to SpeechToText carries this fragment as its only member shown
            // here.
            speechToText = SpeechToText(
                requireContext(),
                object : SpeechToTextListener {
                    override val fragment = this@SearchFragment
                },
            )
            // Stricter than the icon button: every repeated D-pad down (repeatCount 1 and up) is
            // swallowed, and only the first press passes.
            voiceSearch.setOnKeyListener { _, keyCode, event ->
                if (event.repeatCount > 0 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return@setOnKeyListener true
                }
                false
            }
            voiceSearch.setOnClickListener {
                // With the microphone allowed, the click starts listening, in the app locale's
                // language; the recognizer's listener fills the search input with what was heard.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.RECORD_AUDIO,
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Asks for free-form recognition in the language code of
                    // LocaleUtils.getLocale().
                    speechToText?.speechRecognizer?.startListening(
                        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                            putExtra(RecognizerIntent.EXTRA_LANGUAGE, LocaleUtils.getLocale().language)
                        },
                    )
                    return@setOnClickListener
                }
                // Reached only without the permission. When the system says a rationale should be
                // shown, the click does nothing; otherwise the permission dialog is requested.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.RECORD_AUDIO,
                    ) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.RECORD_AUDIO,
                    )
                ) {
                    return@setOnClickListener
                }
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
            // Every new state first hides the loading background. Both branches hand the state to
            // a SearchFragmentCallback built with 0; they differ only in the no-content view and
            // in restoring focus.
            viewModel.uiStateLiveData.observe(viewLifecycleOwner) { uiState ->
                hideBackground()
                if (uiState.search.hasResults) {
                    hideNoContentView()
                    SearchFragmentCallback(this@SearchFragment, 0).invoke(uiState)
                    // Focus is restored once, after the new items are laid out, and only when the
                    // search field does not hold focus, so typing is not interrupted. Calling
                    // focusItemAt before layout would target views that do not exist yet.
                    if (!searchInput.hasFocus()) searchResultsList.addOnLayoutChangeListener(SearchResultsLayoutListener(this@SearchFragment, this))
                } else {
                    SearchFragmentCallback(this@SearchFragment, 0).invoke(uiState)
                    // With no results the message appears only for a non-blank query, so an empty
                    // field with nothing to show stays blank.
                    searchNoContentFound.isVisible = uiState.search.query.isNotBlank()
                }
            }

            // distinctUntilChanged skips repeated values, and a null value counts as not loading.
            viewModel.loadingStateView.liveData.distinctUntilChanged().observe(viewLifecycleOwner) { isLoading ->
                loading.background.isVisible = isLoading == true
            }

            // A one-shot listener for the first layout of the root. If the list is already
            // scrolled, for example on a recreated view, the input is hidden; then focus is
            // restored.
            root.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        if (searchResultsList.computeVerticalScrollOffset() > 0) {
                            hideSearchInput()
                        }
                        restoreFocus()
                    }
                },
            )
        }
    }

    /**
     * Reads the first list item and, if it is a tabs row, returns the index of its first selected
     * tab; for tabs [A, B selected, C] it returns 1. indexOfFirst gives -1 when none is selected,
     * which takeIf turns into null, as does an empty list or a first item of another kind.
     */
    fun getSelectedTabIndex(): Int? {
        val binding = binding!!
        val currentList = binding.searchResultsList.multipleListAdapter.currentList
        val tabsItem = currentList.getOrNull(0) as? TV4MultipleListItem.TV4MultipleListTabsListItem<*>
        return tabsItem?.items?.indexOfFirst { (it as? TV4TabListItem)?.isSelected == true }?.takeIf { it >= 0 }
    }

    fun hideBackground() {
        val binding = binding!!
        binding.loading.background.safeGone()
    }

    fun hideNoContentView() {
        val binding = binding!!
        binding.searchNoContentFound.safeGone()
    }

    /**
     * Animates over 500 ms, and only from VISIBLE, so a burst of scroll events does not restart
     * the animation.
     */
    fun hideSearchInput() {
        val binding = binding!!
        if (binding.searchInputLayout.visibility == View.VISIBLE) {
            binding.searchInputLayout.hideAnimated(500L)
        }
    }

    fun updateItems(
        items: List<TV4MultipleListItem>,
        clearRecycledPool: Boolean,
    ) {
        val binding = binding!!
        // The list gets the new items first; when clearRecycledPool is true the recycled views are
        // also dropped, so old view holders are not reused for the new rows.
        binding.searchResultsList.setItems(items, clearRecycledPool)
        if (clearRecycledPool) {
            binding.searchResultsList.recycledViewPool.clear()
        }
        lastItemIndex = items.lastIndex
    }

    /**
     * Maps assets to tiles in the same order and silently skips any type not listed. Each click
     * gets the whole results list, so the tracked index and a clip playlist refer to this section.
     * Sport event tiles have no long click, and page tiles get no thumbnail.
     */
    @Suppress("LongMethod")
    fun toListItems(
        results: List<Asset>,
        sectionId: String,
        panelMetaData: PanelMetaData,
    ): ArrayList<Any> {
        val listItems = ArrayList<Any>()

        results.forEach { asset ->
            val listItem: Any? =
                when (asset) {
                    is Movie -> {
                        val onClick: (() -> Unit) = {
                            onAssetClicked(
                                list = results,
                                asset = asset,
                                panelMetaData = panelMetaData,
                            )
                        }
                        val onLongClick: (() -> Unit) = { showContextMenu(asset) }
                        TV4ProgramListItem(
                            sectionId = sectionId,
                            program = asset,
                            thumbnail = asset.images.main16x9.url,
                            onClick = onClick,
                            onLongClick = onLongClick,
                        )
                    }
                    is Series -> {
                        val onClick: (() -> Unit) = {
                            onAssetClicked(
                                list = results,
                                asset = asset,
                                panelMetaData = panelMetaData,
                            )
                        }
                        val onLongClick: (() -> Unit) = { showContextMenu(asset) }
                        TV4ProgramListItem(
                            sectionId = sectionId,
                            program = asset,
                            thumbnail = asset.images.main16x9.url,
                            onClick = onClick,
                            onLongClick = onLongClick,
                        )
                    }
                    is Clip -> {
                        TV4ClipListItem(
                            sectionId = sectionId,
                            clip = asset,
                            thumbnail = asset.image.url,
                            onClick = { onAssetClicked(results, asset, panelMetaData) },
                            onLongClick = { showContextMenu(asset) },
                        )
                    }
                    is SportEvent -> {
                        // The cast throws ClassCastException if a sport event's images are not
                        // SportEventImages; the annotated 2:3 image is used instead of the 16:9
                        // image of movies and series.
                        val contentImage = (asset.images as SportEventImages).image2x3Annotated
                        TV4SportEventListItem(
                            sectionId = sectionId,
                            sportEvent = asset,
                            thumbnail = contentImage.url,
                            onClick = { onAssetClicked(results, asset, panelMetaData) },
                            onFocus = null,
                        )
                    }
                    is Page -> {
                        val onClick: (() -> Unit) = {
                            onAssetClicked(
                                list = results,
                                asset = asset,
                                panelMetaData = panelMetaData,
                            )
                        }
                        val onLongClick: (() -> Unit) = { showContextMenu(asset) }
                        TV4PageItem(
                            sectionId = sectionId,
                            page = asset,
                            onClick = onClick,
                            onLongClick = onLongClick,
                        )
                    }
                    else -> null
                }
            // A null from the else branch adds nothing, so the result can be shorter than results.
            listItem?.let { listItems.add(it) }
        }

        return listItems
    }

    /**
     * Steps run in this order: mark a result as clicked, track the click with the current query,
     * add to search history, send a search event, then navigate.
     */
    fun onAssetClicked(
        list: List<Asset>,
        asset: Asset,
        panelMetaData: PanelMetaData,
    ) {
        viewModel.setResultClicked(resultClicked = true)

        val event =
            panelMetaData.createAssetMetaData(
                asset = asset,
                searchTerm = viewModel.currentState().search.query,
            ).toClickEvent()

        trackingManager.trackEvent(event)

        val searchHistoryType =
            when (asset) {
                is Movie -> SearchHistoryType.MOVIE
                is Series -> SearchHistoryType.SERIES
                is Clip -> SearchHistoryType.CLIP
                is SportEvent -> SearchHistoryType.SPORT_EVENT
                is Page -> SearchHistoryType.PAGE
                else -> null
            }

        // Only the five listed types are saved to history, under the asset's id rather than the
        // typed query.
        searchHistoryType?.let { type ->
            viewModel.addSearchHistory(
                query = asset.id,
                type = type,
            )

            val searchEvent =
                if (viewModel.currentState().search.query.isBlank()) {
                    // With a blank query, the click comes from a no-input panel, which is
                    // identified by comparing its title with the popular and history string
                    // resources.
                    val popularType =
                        when (panelMetaData.panelTitle) {
                            getString(R.string.tv_search_popular) -> SearchNoInputSection.POPULAR
                            getString(R.string.tv_search_history) -> SearchNoInputSection.HISTORY
                            else -> return
                        }

                    SearchEvent.SearchNoInputClick(
                        id = asset.id,
                        type = ListSearchTypes.fromRawValue(type.rawValue),
                        index = list.indexOf(asset),
                        section = popularType,
                        historySize = viewModel.currentState().history.size,
                    )
                } else {
                    // With a query, the event also carries the active asset filter's search types
                    // and grid column count.
                    createSearchEvent(
                        searchQuery = viewModel.currentState().search.query,
                        assetId = asset.id,
                        assetType = ListSearchTypes.fromRawValue(type.rawValue),
                        assetIndex = list.indexOf(asset),
                        searchTypes = getFilterSearchTypes(viewModel.currentState().assetFilter, viewModel.isTrackingAllowed()),
                        itemsPerRow = getFilterGridColumns(viewModel.currentState().assetFilter),
                    )
                }
            trackingManager.trackSearchEvent(searchEvent)
        }

        when (asset) {
            is Clip -> {
                // Only the clips of the section form the playlist, so the player never steps into
                // other asset types.
                val filteredContent = list.filterIsInstance<Clip>()
                tvPlayerLauncher.launch(
                    context = requireContext(),
                    assetId = asset.id,
                    isAutoStarted = false,
                    activityResultLauncher = playerResultLauncher,
                    playlist = filteredContent,
                    trackingPageName = PAGE_NAME,
                )
            }
            is Page -> {
                val pageId = asset.id
                val pageType = asset.type
                // If the hub menu owns this page type it selects the item itself, and no separate
                // page event is sent.
                val isHubMenuControlledPage = hubMenuViewModel.selectItemByPageType(pageType)

                if (!isHubMenuControlledPage) {
                    hubViewModel.selectPage(
                        TvHubViewModel.PageEvent.SelectPageEvent(
                            pageId = pageId,
                            pageType = pageType,
                        ),
                    )
                }
            }
            is ProgramAsset -> {
                // A series with an override page opens that page. Movies and series without one
                // open the content details screen.
                val overridePageId = (asset as? Series)?.cdpOverridePageId
                if (overridePageId == null) {
                    CdpLauncher.launch(requireContext(), asset.id)
                } else {
                    hubViewModel.selectPage(
                        TvHubViewModel.PageEvent.SelectPageEvent(overridePageId),
                    )
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * With results, focus goes to the saved group and position; otherwise it goes to the search
     * icon, since the list has nothing to focus.
     */
    override fun restoreFocus() {
        if (viewModel.currentState().search.hasResults) {
            binding!!.searchResultsList.focusItemAt(savedItemPosition, savedItemOffset)
        } else {
            binding!!.searchIconButton.requestFocusSafely()
        }
    }

    /**
     * Only movies, series and clips have a context menu. Long-pressing a page tile shows nothing;
     * a sport event reaches the throw.
     */
    fun showContextMenu(asset: Asset) {
        val config =
            when (asset) {
                is Movie -> asset.movieToConfig()
                is Series -> asset.seriesToConfig()
                is Clip -> asset.clipToConfig()
                is Page -> return
                else -> throw IllegalArgumentException("Invalid asset class")
            }

        // The menu's panel source is derived from PAGE_NAME.
        val fragment =
            ContextMenuFragment.newInstance(
                config = config,
                panelSource = PagePanelSource.fromPageName(PAGE_NAME),
            )

        // The menu is not shown again when a menu fragment is already added.
        if (parentFragmentManager.findFragmentByTag("ContextMenuFragment") == null) {
            fragment.show(parentFragmentManager, "ContextMenuFragment")
        }
    }

    /**
     * Builds one grid row of program tiles. The tracking metadata has no panel id and row index 0,
     * and each click passes the full programs list, so the tracked index is the tile's position in
     * this grid.
     */
    fun createProgramsGridItem(
        id: String,
        programs: List<ProgramAsset>,
        title: String?,
    ): TV4MultipleListItem.TV4MultipleListProgramsGridItem<TV4ProgramListItem> {
        val panelMetaData =
            PanelMetaData(
                pageName = PAGE_NAME,
                panelId = null,
                panelTitle = title,
                panelRowIndex = 0,
            )
        val listItems =
            programs.map {
                TV4ProgramListItem(
                    sectionId = id,
                    program = it,
                    thumbnail = it.images.main16x9.url,
                    onClick = { onAssetClicked(programs, it, panelMetaData) },
                    onLongClick = { showContextMenu(it) },
                )
            }
        // The mapped list is copied into an ArrayList for the grid item.
        return TV4MultipleListItem.TV4MultipleListProgramsGridItem(
            id = id,
            title = title,
            items = ArrayList(listItems),
        )
    }

    /**
     * Debounce delays are in milliseconds. PAGE_NAME tags page views, impressions, player
     * launches, context menus and panel metadata.
     */
    companion object {
        private const val SEARCH_DEBOUNCE = 1000L
        private const val SEARCH_DEBOUNCE_FOR_QWERTY = 666L
        private const val PAGE_NAME = "/search"
    }
}
