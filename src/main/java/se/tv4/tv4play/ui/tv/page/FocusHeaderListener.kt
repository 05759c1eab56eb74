/*
 * Hides the fragment's hub chrome whenever the watched view gains focus; losing focus does
 * nothing.
 */
package se.tv4.tv4play.ui.tv.page

import android.view.View

class FocusHeaderListener(private val fragment: BaseContentPageFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.hideHubChrome()
        }
    }
}
