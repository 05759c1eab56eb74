/*
 * Decides where D-pad focus goes during a list's focus search, for either the all-programs screen
 * or the search screen, chosen by kind. It returns currentView to keep focus where it is, another
 * view to move focus there, or null to make no choice. A left press never picks a view directly:
 * it posts work to the root view's message queue and keeps focus in place.
 */
package se.tv4.tv4play.ui.tv.allprograms

import android.view.View
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4play.ui.tv.search.SearchFragment
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTvAllProgramsBinding
import se.tv4.tv4playtab.databinding.FragmentTvSearchBinding

/**
 * Focus search handler; [kind] 0 serves [AllProgramsFragment], any other value serves [SearchFragment].
 */
class FocusSearchInterceptor(
    private val kind: Int,
    private val target: Any,
    private val owner: Any
) : Function4<View, Int, View?, Boolean, View?> {
    override fun invoke(currentView: View, direction: Int, nextFocus: View?, didStartFocusSearch: Boolean): View? {
        when (kind) {
            0 -> {
                // In this branch target is the all-programs binding and owner is the fragment; the
                // search branch takes them the other way round, and a mismatch fails at these
                // casts.
                val binding = target as FragmentTvAllProgramsBinding
                val fragment = owner as AllProgramsFragment
                when (direction) {
                    View.FOCUS_LEFT -> {
                        binding.root.post(SearchFocusLeftRunnable(fragment))
                        return currentView
                    }
                    View.FOCUS_UP, View.FOCUS_DOWN -> {
                        // With no candidate above or below, focus stays put instead of leaving the
                        // list.
                        if (nextFocus == null) {
                            return currentView
                        }
                        // Focus is not allowed to land on the load-more item; the list scrolls by
                        // 256 on the y axis instead and focus stays.
                        if (nextFocus.id == R.id.load_more_item) {
                            fragment.binding!!.programsList.scrollBy(0, 256)
                            return currentView
                        }
                    }
                }
                return null
            }
            else -> {
                val fragment = target as SearchFragment
                val binding = owner as FragmentTvSearchBinding
                when (direction) {
                    View.FOCUS_LEFT -> {
                        fragment.binding!!.root.post {
                            // The event carries the fragment's tag, or a fixed string when the
                            // fragment has none.
                            fragment.hubViewModel.postFocusSearchEvent(
                                TvHubViewModel.FocusSearchEvent(fragment.tag ?: "NO TAG PROVIDED", FocusSearchDirection.LEFT)
                            )
                        }
                        return currentView
                    }
                    View.FOCUS_UP -> {
                        // Here the fragment's savedItemPosition selects a section: 0 sends focus
                        // up to the search input, and 1 refocuses the results list at
                        // savedItemOffset.
                        val section = fragment.savedItemPosition
                        if (section == 0) {
                            return binding.searchInput
                        }
                        if (section == 1) {
                            // A negative offset counts as no position, so the case falls through
                            // to return null.
                            val position = fragment.savedItemOffset.takeIf { it >= 0 }
                            if (position != null) {
                                binding.searchResultsList.focusItemAt(0, position)
                                return currentView
                            }
                        }
                    }
                    View.FOCUS_DOWN -> {
                        // On the last item, a down press is absorbed so focus stays on the current
                        // view.
                        if (fragment.savedItemPosition == fragment.lastItemIndex) {
                            return currentView
                        }
                    }
                }
                return null
            }
        }
    }
}
