/*
 * Keeps the fragment's keyboardVisible flag in step with the soft keyboard by checking both
 * profile inputs on each global layout pass. When the flag changes, the bottom margin of the
 * buttons container switches between two dimension resources. When the keyboard closes, input
 * validation also runs again and its result is shown.
 */
package se.tv4.tv4play.ui.mobile.profiles.fragments

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import se.tv4.tv4play.ui.common.util.isKeyboardVisible
import se.tv4.tv4playtab.R

class KeyboardVisibilityListener(
    private val fragment: ManageProfileFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val nameInput = fragment.binding?.inputEditName

        // Visible only when both inputs report an open keyboard
        val keyboardVisible = nameInput != null && isKeyboardVisible(nameInput) &&
            fragment.binding?.inputEditYearOfBirth?.let { isKeyboardVisible(it) } == true

        // Acting only on a change keeps frequent layout passes from resetting margins or
        // revalidating each time.
        if (fragment.keyboardVisible != keyboardVisible) {
            fragment.keyboardVisible = keyboardVisible
            fragment.binding?.layoutButtons?.run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                val bottomMargin = if (fragment.keyboardVisible) {
                    fragment.resources.getDimensionPixelSize(R.dimen.save_button_bottom_space)
                } else {
                    fragment.resources.getDimensionPixelSize(R.dimen.save_button_default_bottom)
                }
                params.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    bottomMargin,
                )
                // Assigning layoutParams back makes the view request a new layout that uses the
                // margin.
                layoutParams = params
            }

            if (!keyboardVisible) {
                fragment.showValidation(fragment.viewModel.validateInputs())
            }
        }
    }
}
