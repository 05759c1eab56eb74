/*
 * Shows the soft keyboard when the view gains focus and hides it when focus leaves.
 */
package se.tv4.tv4play.ui.mobile.search

import android.view.View
import se.tv4.tv4play.ui.common.util.hideKeyboard
import se.tv4.tv4play.ui.common.util.showKeyboard

class SearchFocusChangeListener() : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) showKeyboard(v) else hideKeyboard(v)
    }

}
