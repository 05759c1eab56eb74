/*
 * Runs one of two no-argument actions chosen by kind: kind 0 reruns the fragment's search with no
 * delay, and any other kind fills the binding's compose view with the suggested-title box.
 */
package se.tv4.tv4play.ui.mobile.search

import androidx.compose.ui.res.stringResource
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSearchBinding

class SearchFragmentAction(
    val target: Any?,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // The target must match the kind, a SearchFragment for 0 and a FragmentSearchBinding
            // otherwise, or the cast throws.
            0 -> {
                (target as SearchFragment).searchViewModel.searchWithDelay(0)
            }

            else -> {
                (target as FragmentSearchBinding).composeView.setContent {
                    HideOnScrollBox(
                        title = stringResource(R.string.search_suggested_title)
                    )
                }
            }
        }
    }

}
