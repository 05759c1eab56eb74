/*
 * Shows, hides or checks the soft keyboard for a view through InputMethodManager and root window
 * insets; when the service or the insets are missing, the call does nothing or reports false.
 */
package se.tv4.tv4play.ui.common.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun showKeyboard(view: View) {
    val imm = view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(view, 0)
}

fun hideKeyboard(view: View) {
    val imm = view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Hiding works through the view's window token rather than the view itself.
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Returns true only when root insets exist and the IME type is visible.
 */
fun isKeyboardVisible(view: View): Boolean =
    ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
