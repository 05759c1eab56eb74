package se.tv4.tv4play.ui.tv.search

import android.view.View
import se.tv4.tv4playtab.databinding.FragmentTvSearchBinding

/**
 * Restores focus on the search result items once the next layout has finished.
 */
internal class SearchResultsLayoutListener(
    private val fragment: SearchFragment,
    private val binding: FragmentTvSearchBinding,
) : View.OnLayoutChangeListener {
    /**
     * This is a one-shot listener. It removes itself so later layouts do not pull focus back to
     * the saved tile.
     */
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        binding.searchResultsList.focusItemAt(fragment.savedItemPosition, fragment.savedItemOffset)
    }
}
