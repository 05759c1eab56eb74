/*
 * Runs a search when the keyboard's search, next or previous action fires, then hides the keyboard
 * and calls selectTab on the tab row.
 */
package se.tv4.tv4play.ui.tv.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import se.tv4.tv4play.ui.common.util.hideKeyboard
import se.tv4.tv4playtab.databinding.FragmentTvSearchBinding

class SearchEditorActionListener(
    private val fragment: SearchFragment,
    private val binding: FragmentTvSearchBinding,
): TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            actionId == EditorInfo.IME_ACTION_NEXT ||
            actionId == EditorInfo.IME_ACTION_PREVIOUS
        ) {
            with(fragment) {
                viewModel.search()
                // The qualified this picks this listener's own non-null binding rather than the
                // fragment's binding property.
                with(this@SearchEditorActionListener.binding) {
                    searchEdit.hideKeyboard()
                    tabs.selectTab(0, currentTabIndex)
                }
            }
        }
        // True is returned for every action id, including those ignored above, so the editor
        // treats every action as handled.
        return true
    }
}
