/*
 * Runs the search screen. Each edit in the text field is written into the activity-scoped
 * SearchViewModel, which then starts a delayed search. The view model's UI state and loading
 * LiveData are observed through SearchFragmentObserver instances. showFragment swaps the child
 * container to one of a fixed set of fragments, keyed by tag. The binding exists only between
 * onCreateView and onDestroyView. The result launchers and the tab adapter are created with the
 * fragment and survive view recreation.
 */
package se.tv4.tv4play.ui.mobile.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.distinctUntilChanged
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.offline.DownloadViewModel
import se.tv4.tv4play.ui.common.util.showKeyboard
import se.tv4.tv4play.ui.mobile.BaseActivity
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.search.all.SearchAllResultsFragment
import se.tv4.tv4play.ui.mobile.search.clips.SearchClipResultsFragment
import se.tv4.tv4play.ui.mobile.search.empty.SearchEmptyResultFragment
import se.tv4.tv4play.ui.mobile.search.error.SearchErrorFragment
import se.tv4.tv4play.ui.mobile.search.pages.SearchContentPageResultsFragment
import se.tv4.tv4play.ui.mobile.search.programs.SearchProgramResultsFragment
import se.tv4.tv4play.ui.mobile.search.sports.SearchSportEventResultsFragment
import se.tv4.tv4play.ui.mobile.search.suggestions.SearchSuggestionsFragment
import se.tv4.tv4play.ui.mobile.search.tabs.SearchTabAdapter
import se.tv4.tv4play.ui.mobile.search.tabs.SearchTabItemDecoration
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListenerSimple
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSearchBinding

class SearchFragment : BaseFragment() {
    internal val trackingManager: TrackingManager by inject()

    internal val searchViewModel: SearchViewModel by activityViewModel()
    internal val downloadViewModel: DownloadViewModel by activityViewModel()

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views while it
     * has none.
     */
    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    internal val binding: FragmentSearchBinding get() = _binding!!

    /**
     * Registered in a property initializer, during construction, because registerForActivityResult
     * must be called before the fragment is created. SearchErrorContent hands this launcher to the
     * offline error dialog.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchActivityResultCallback(this, 0))

    /**
     * Uses the same callback class as resultLauncher, but is constructed with 1 rather than 0.
     */
    internal val speechResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchActivityResultCallback(this, 1))

    /**
     * Created once per fragment instance and attached to headerTabs again each time the view is
     * created.
     */
    internal val tabAdapter = SearchTabAdapter(SearchFragmentObserver(this, 2))

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (activity as? BaseActivity)?.supportActionBar?.let {
            // Hides the up arrow when the view model reports a kids profile.
            it.setDisplayHomeAsUpEnabled(!searchViewModel.isKidsProfile)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Applies the overlay theme to the inflater's context before inflating, so the binding's
        // views resolve their attributes from it.
        inflater.context.setTheme(R.style.TV4Play_Theme_Overlay_16_9)
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarViewModel.setToolbarType(ToolbarViewModel.ToolbarType.OPAQUE)
        applyWindowInsetsListenerSimple(binding.root)

        // Resets the shared search state each time the view is created, before any listeners or
        // observers are attached.
        searchViewModel.resetSearch()

        binding.searchInput.onFocusChangeListener = SearchFocusChangeListener()
        binding.searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // On every edit, writes the text into searchQuery and then requests a search
                    // with 666. Typing three characters therefore makes three calls.
                    searchViewModel.searchQuery.value = s.toString()
                    searchViewModel.searchWithDelay(666)
                }
            }
        )
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))

        binding.searchInputLayout.setEndIconOnClickListener(SearchInputClickListener(this))

        binding.headerTabs.apply {
            adapter = tabAdapter
            itemAnimator = null

            addItemDecoration(SearchTabItemDecoration())
        }

        // Observers are bound to viewLifecycleOwner, so they are removed together with the view
        // and its binding.
        searchViewModel.uiState.liveData.observe(viewLifecycleOwner, SearchFragmentObserver(this, 0)::invoke)
        // distinctUntilChanged drops repeated equal loading values, so this observer runs only
        // when the value changes.
        searchViewModel.isLoading.liveData.distinctUntilChanged().observe(viewLifecycleOwner, SearchFragmentObserver(this, 1)::invoke)
    }

    override fun onResume() {
        super.onResume()
        binding.searchInput.apply {
            // Focus, keyboard and page tracking run on every resume, not only the first one.
            requestFocus()
            showKeyboard(this)
        }
        trackingManager.trackPageEvent(PageEvent.PageViewEvent("/search"))
    }

    internal fun showFragment(fragmentCls: Class<out Fragment>) {
        // Any class outside this list throws UnsupportedOperationException before a transaction
        // starts.
        val selectedTag = when (fragmentCls) {
            SearchSuggestionsFragment::class.java -> FRAGMENT_TAG_POPULAR_SEARCHES
            SearchAllResultsFragment::class.java -> FRAGMENT_TAG_ALL_SEARCH_RESULT
            SearchProgramResultsFragment::class.java -> FRAGMENT_TAG_PROGRAM_SEARCH_RESULT
            SearchClipResultsFragment::class.java -> FRAGMENT_TAG_CLIP_SEARCH_RESULT
            SearchSportEventResultsFragment::class.java -> FRAGMENT_TAG_SPORT_EVENTS_SEARCH_RESULT
            SearchContentPageResultsFragment::class.java -> FRAGMENT_TAG_PAGES_RESULT
            SearchEmptyResultFragment::class.java -> FRAGMENT_TAG_EMPTY_SEARCH_RESULT
            SearchErrorFragment::class.java -> FRAGMENT_TAG_SEARCH_ERROR
            else -> throw UnsupportedOperationException("Unknown fragment")
        }
        val existingFragment = childFragmentManager.findFragmentByTag(selectedTag)

        // If a fragment with the tag already exists, nothing is committed. Calling it twice with
        // SearchAllResultsFragment replaces the container only once.
        if (existingFragment == null) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                // replace removes the current fragment in fragment_container and adds a new
                // fragmentCls instance, with no arguments, under the tag.
                replace(R.id.fragment_container, fragmentCls, null, selectedTag)
            }
        }
    }

    companion object {
        /**
         * Each tag string equals its constant name and is used for the lookup in showFragment.
         */
        private const val FRAGMENT_TAG_POPULAR_SEARCHES = "FRAGMENT_TAG_POPULAR_SEARCHES"
        private const val FRAGMENT_TAG_ALL_SEARCH_RESULT = "FRAGMENT_TAG_ALL_SEARCH_RESULT"
        private const val FRAGMENT_TAG_PROGRAM_SEARCH_RESULT = "FRAGMENT_TAG_PROGRAM_SEARCH_RESULT"
        private const val FRAGMENT_TAG_CLIP_SEARCH_RESULT = "FRAGMENT_TAG_CLIP_SEARCH_RESULT"
        private const val FRAGMENT_TAG_SPORT_EVENTS_SEARCH_RESULT = "FRAGMENT_TAG_SPORT_EVENTS_SEARCH_RESULT"
        private const val FRAGMENT_TAG_PAGES_RESULT = "FRAGMENT_TAG_PAGES_RESULT"
        private const val FRAGMENT_TAG_EMPTY_SEARCH_RESULT = "FRAGMENT_TAG_EMPTY_SEARCH_RESULT"
        private const val FRAGMENT_TAG_SEARCH_ERROR = "FRAGMENT_TAG_SEARCH_ERROR"
    }
}
