/*
 * Handles D-pad keys on the TV search screen and decides whether focus moves from the search field
 * into the results list or to the search icon, or whether the on-screen keyboard is shown. The
 * fragment supplies the current tab index, which chooses the item that gets focus in the results.
 */
package se.tv4.tv4play.ui.tv.search

import android.view.KeyEvent
import android.view.View
import se.tv4.tv4play.ui.common.util.isKeyboardVisible
import se.tv4.tv4play.ui.common.util.showKeyboard
import se.tv4.tv4play.ui.common.widgets.view.focus
import se.tv4.tv4playtab.databinding.FragmentTvSearchBinding

class SearchKeyListener(
    private val binding: FragmentTvSearchBinding,
    private val fragment: SearchFragment,
    // 0: only DPAD down is handled, moving focus into the results; otherwise full navigation from the search field
    private val mode: Int,
) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (mode == 0) {
            return if (event.action != KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // With no result rows the down press is still consumed, so focus stays where it
                // is.
                if (binding.searchResultList.childCount != 0) {
                    binding.searchResultList.focusItemAt(0, fragment.currentTabIndex)
                }
                true
            } else {
                false
            }
        }
        val searchEdit = binding.searchEdit
        // While the keyboard is visible, false is returned for every key, so the key goes on to
        // other handlers.
        return if (searchEdit.isKeyboardVisible()) {
            false
        } else if (event.action != KeyEvent.ACTION_UP) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_CENTER,
                -> searchEdit.showKeyboard()
                // Down with an empty result list shows the keyboard instead, since there is
                // nothing to focus.
                KeyEvent.KEYCODE_DPAD_DOWN -> if (binding.searchResultList.childCount == 0) {
                    searchEdit.showKeyboard()
                } else {
                    binding.searchResultList.focusItemAt(0, fragment.currentTabIndex)
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> binding.searchIconButton.focus()
                else -> return false
            }
            true
        } else {
            // Key-up events of handled keys are consumed too, so the matching release of a handled
            // press never reaches other handlers.
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_LEFT,
                -> true
                else -> false
            }
        }
    }
}
