/*
 * Validates a field when it loses focus: kind 0 validates the name, any other kind the birth day,
 * and gaining focus does nothing.
 */
package se.tv4.tv4play.ui.tv.profile.add

import android.view.View

class ProfileAddFocusListener(val kind: Int, val fragment: ProfileAddFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                if (!hasFocus) {
                    fragment.validateName()
                }
            }
            else -> if (!hasFocus) {
                fragment.validateBirthDay()
            }
        }
    }
}
