/*
 * Handles editor actions on the year-of-birth field. On the Done action it hides the keyboard and
 * returns true, which consumes the event; any other action returns false, so default handling
 * still runs.
 */
package se.tv4.tv4play.ui.mobile.profiles.fragments

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import se.tv4.tv4play.ui.common.util.hideKeyboard
import se.tv4.tv4playtab.databinding.FragmentManageProfileBinding

class YearOfBirthEditorActionListener(
    val binding: FragmentManageProfileBinding,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(binding.inputEditYearOfBirth)
            true
        } else false
    }
}
