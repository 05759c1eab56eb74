/*
 * Submits the input field's text as the search query when the user presses enter or the keyboard's
 * search action, then hides the soft keyboard.
 */
package se.tv4.tv4play.ui.mobile.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import se.tv4.tv4play.ui.common.util.hideKeyboard

class SearchEditorActionListener(
    val fragment: SearchFragment,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the event; other editor actions return false and are left to
        // default handling.
        val result = (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEARCH

        if (result) {
            val search = v.text.toString()
            fragment.searchViewModel.searchQuery.value = search
            fragment.searchViewModel.searchWithDelay(0)

            // The keyboard is hidden only when some view in the activity holds focus.
            fragment.requireActivity().currentFocus?.let {
                hideKeyboard(it)
            }
        }

        return result
    }

}
