/*
 * Applies values emitted to the search fragment, with the kind deciding what the value is. Kind 0
 * takes a SearchUiState and renders the tab selection, input text, end icon, background and the
 * child fragment for the current state. Kind 1 takes a keyboard-visibility Boolean and reports
 * search abandonment. Any other kind takes a tab index, scrolls the tab strip and writes the index
 * into the view model's uiState as tabPosition, which is the value kind 0 reads to pick a results
 * fragment.
 */
package se.tv4.tv4play.ui.mobile.search

import android.transition.TransitionManager
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import se.tv4.tv4play.services.tracking.events.SearchAbandonmentType
import se.tv4.tv4play.services.tracking.events.SearchEvent
import se.tv4.tv4play.services.tracking.events.getSearchTypes
import se.tv4.tv4play.ui.common.widgets.textfield.setTextIfChanged
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.search.all.SearchAllResultsFragment
import se.tv4.tv4play.ui.mobile.search.clips.SearchClipResultsFragment
import se.tv4.tv4play.ui.mobile.search.empty.SearchEmptyResultFragment
import se.tv4.tv4play.ui.mobile.search.error.SearchErrorFragment
import se.tv4.tv4play.ui.mobile.search.pages.SearchContentPageResultsFragment
import se.tv4.tv4play.ui.mobile.search.programs.SearchProgramResultsFragment
import se.tv4.tv4play.ui.mobile.search.sports.SearchSportEventResultsFragment
import se.tv4.tv4play.ui.mobile.search.suggestions.SearchSuggestionsFragment
import se.tv4.tv4play.ui.mobile.search.tabs.SearchTab
import se.tv4.tv4playtab.R

class SearchFragmentObserver(
    val fragment: SearchFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as SearchUiState

                // The adapter is rebound only when the selection changed, because
                // notifyDataSetChanged redraws every tab.
                if (state.tabPosition != fragment.tabAdapter.selectedPosition) {
                    fragment.tabAdapter.selectedPosition = state.tabPosition
                    fragment.tabAdapter.notifyDataSetChanged()
                }

                val searchState = state.searchState

                fragment.binding.searchInput.setTextIfChanged(searchState.query)

                // An empty query shows the microphone icon and any text shows the close icon,
                // which matches SearchInputClickListener: it starts speech input on an empty query
                // and clears the search otherwise.
                fragment.binding.searchInputLayout.endIconDrawable =
                    if (searchState.query.isEmpty()) {
                        fragment.context?.getDrawable(R.drawable.microphone)
                    } else {
                        fragment.context?.getDrawable(R.drawable.close)
                    }

                when {
                    // The branches are tested in order, so a blank query shows suggestions
                    // whatever else searchState holds, and an error takes precedence over empty
                    // results.
                    state.isQueryBlank -> {
                        TransitionManager.beginDelayedTransition(fragment.binding.root)
                        fragment.binding.backgroundLayout.background.hide()
                        fragment.binding.headerTabs.hide()
                        fragment.showFragment(SearchSuggestionsFragment::class.java)
                    }

                    // The idle state only shows the background and leaves the tabs and current
                    // child fragment as they are.
                    searchState.isIdle -> {
                        fragment.binding.backgroundLayout.background.show()
                    }

                    searchState.isError -> {
                        fragment.binding.headerTabs.hide()
                        fragment.binding.backgroundLayout.background.hide()

                        // The retry button reruns the search with no delay, and the error UI is
                        // padded by the system bar insets.
                        fragment.binding.composeView.setContent {
                            ErrorUi(
                                tryAgainClick = {
                                    fragment.searchViewModel.searchWithDelay(0)
                                },
                                padding = WindowInsets.systemBars
                                    .asPaddingValues(),
                            )
                        }

                        TransitionManager.beginDelayedTransition(fragment.binding.root)

                        fragment.showFragment(SearchErrorFragment::class.java)
                    }

                    searchState.resultsEmpty -> {
                        TransitionManager.beginDelayedTransition(fragment.binding.root)
                        fragment.binding.headerTabs.hide()
                        fragment.binding.backgroundLayout.background.hide()

                        fragment.showFragment(SearchEmptyResultFragment::class.java)
                    }

                    else -> {
                        TransitionManager.beginDelayedTransition(fragment.binding.root)
                        fragment.binding.backgroundLayout.background.hide()

                        // Each tab count is the matching totalHits, or 0 when that part of the
                        // results is missing; for example, programs with 12 hits and no clips give
                        // Programs 12 and Clips 0.
                        val results = searchState.typedListResults
                        // A kids profile gets only the Programs tab, and its tab strip is hidden
                        // just below.
                        val tabs = if (!fragment.searchViewModel.isKidsProfile) {
                            listOf(
                                SearchTab.AllTab(
                                    label = fragment.getString(R.string.search_tabs_all),
                                    count = searchState.allListResults?.totalHits ?: 0
                                ),
                                SearchTab.ProgramsTab(
                                    label = fragment.getString(R.string.search_tabs_programs),
                                    count = results?.programs?.totalHits ?: 0
                                ),
                                SearchTab.ClipsTab(
                                    label = fragment.getString(R.string.search_tabs_clips),
                                    count = results?.clips?.totalHits ?: 0
                                ),
                                SearchTab.SportsTab(
                                    label = fragment.getString(R.string.search_tabs_sports),
                                    count = results?.sportEvents?.totalHits ?: 0
                                ),
                                SearchTab.PagesTab(
                                    label = fragment.getString(R.string.search_tabs_page),
                                    count = results?.pages?.totalHits ?: 0
                                )
                            )
                        } else {
                            listOf(
                                SearchTab.ProgramsTab(
                                    label = fragment.getString(R.string.search_tabs_programs),
                                    count = results?.programs?.totalHits ?: 0
                                )
                            )
                        }

                        fragment.tabAdapter.submitList(tabs)
                        fragment.binding.headerTabs.setVisible(
                            !fragment.searchViewModel.isKidsProfile
                        )

                        // The positions 0 to 4 follow the order of the non-kids tab list: All,
                        // Programs, Clips, Sports, Pages. A position outside that range leaves the
                        // shown fragment unchanged, and a kids profile ignores the position and
                        // always gets program results.
                        if (!fragment.searchViewModel.isKidsProfile) {
                            when (state.tabPosition) {
                                0 -> fragment.showFragment(SearchAllResultsFragment::class.java)
                                1 -> fragment.showFragment(SearchProgramResultsFragment::class.java)
                                2 -> fragment.showFragment(SearchClipResultsFragment::class.java)
                                3 -> fragment.showFragment(SearchSportEventResultsFragment::class.java)
                                4 -> fragment.showFragment(SearchContentPageResultsFragment::class.java)
                            }
                        } else {
                            fragment.showFragment(SearchProgramResultsFragment::class.java)
                        }
                    }
                }
            }

            1 -> {
                // Only the keyboard appearing is tracked, as a BACKSPACE abandonment that carries
                // the current query and the search types for the current tab. The keyboard hiding
                // reports nothing.
                val isKeyboardVisible = value as Boolean
                if (isKeyboardVisible) {
                    fragment.trackingManager.trackSearchEvent(
                        SearchEvent.SearchAbandonment(
                            abandonmentType = SearchAbandonmentType.BACKSPACE,
                            viewType = fragment.searchViewModel.viewType,
                            query = fragment.searchViewModel.uiState.value.searchState.query,
                            types = getSearchTypes(
                                tabIndex = fragment.searchViewModel.uiState.value.tabPosition,
                                programsOnly = fragment.searchViewModel.isKidsProfile
                            ),
                        )
                    )
                }
            }

            else -> {
                val position = value as Int
                // Copying uiState changes only tabPosition and keeps the query and results as they
                // were.
                fragment.binding.headerTabs.scrollToPosition(position)
                val model = fragment.searchViewModel
                model.uiState.value =
                    model.uiState.value.copy(tabPosition = position)
            }
        }
    }

}
