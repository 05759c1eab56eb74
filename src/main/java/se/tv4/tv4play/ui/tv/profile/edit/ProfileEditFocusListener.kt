package se.tv4.tv4play.ui.tv.profile.edit

import android.view.View

/**
 * Validates a field when it loses focus.
 */
class ProfileEditFocusListener(private val fragment: ProfileEditFragment, private val mode: Int) :
    View.OnFocusChangeListener {

    // Validates the name (mode 0) or the birth year (otherwise) when the field loses focus.
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) return
        when (mode) {
            0 -> fragment.validateName()
            else -> fragment.validateBirthDate()
        }
    }
}
