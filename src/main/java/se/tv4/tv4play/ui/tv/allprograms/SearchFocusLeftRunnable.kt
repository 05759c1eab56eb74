/*
 * Posts a left focus-search event to the TV hub for the all-programs fragment, using its tag or
 * the fixed string "NO TAG PROVIDED" when the fragment has none.
 */
package se.tv4.tv4play.ui.tv.allprograms

import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel

/**
 * Runnable of classes AllProgramsFragment
 *
 *
 * @property[fragment] The current AllProgramsFragment
 */
class SearchFocusLeftRunnable(
    private val fragment: AllProgramsFragment
) : Runnable {
    override fun run() {
        val tag = fragment.getTag() ?: "NO TAG PROVIDED"
        fragment.tvHubViewModel.postFocusSearchEvent(
            TvHubViewModel.FocusSearchEvent(
                tag,
                FocusSearchDirection.LEFT
            )
        )
    }
}
