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
     * the saved tile. It fires at the next layout, which may come long after it was added: the
     * search field may hold the focus by then, and keeps it.
     */
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        if (!binding.searchInput.hasFocus()) binding.searchResultsList.focusItemAt(fragment.savedItemPosition, fragment.savedItemOffset)
    }
}
