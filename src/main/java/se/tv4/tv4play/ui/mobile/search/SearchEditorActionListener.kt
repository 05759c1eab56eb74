package se.tv4.tv4play.ui.mobile.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import se.tv4.tv4play.ui.common.util.hideKeyboard

class SearchEditorActionListener(
    val fragment: SearchFragment,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(p1: TextView, p2: Int, p3: KeyEvent?): Boolean {
        // Both a hardware Enter key and the IME search action submit; returning true consumes the
        // event.
        val result = (p3 != null && p3.keyCode == KeyEvent.KEYCODE_ENTER) || p2 == EditorInfo.IME_ACTION_SEARCH

        if (result) {
            // Submitting sets the query directly and searches with no delay, bypassing any typing
            // debounce.
            val search = p1.text.toString()
            fragment.searchViewModel.searchQuery.value = search
            fragment.searchViewModel.searchWithDelay(0)

            fragment.requireActivity().currentFocus?.let {
                hideKeyboard(it)
            }
        }

        return result
    }

}
