/*
 * Builds a focus-properties block that assigns each of four FocusProperties members (e, f, b and
 * d) either the first or the second FocusRequester, depending on the integer mode fixed at
 * construction. Because all fields are vals, each call writes the same four assignments.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

// Points the focus neighbours of a button at one of two requesters; mode selects the layout.
class ButtonFocusOrder(
    val firstButton: FocusRequester,
    val secondButton: FocusRequester,
    val mode: Int
) : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        // Any mode outside 0 to 4, including negative values, falls to the else branch.
        when (mode) {
            // Mode 0 gives e the first requester and the other three the second.
            0 -> {
                // Every branch assigns firstButton to e.
                properties.e(firstButton)
                properties.f(secondButton)
                properties.b(secondButton)
                properties.d(secondButton)
            }
            1 -> {
                properties.e(firstButton)
                properties.f(secondButton)
                properties.b(firstButton)
                properties.d(firstButton)
            }
            2 -> {
                properties.e(firstButton)
                properties.f(firstButton)
                properties.b(firstButton)
                properties.d(secondButton)
            }
            3 -> {
                properties.e(firstButton)
                properties.f(firstButton)
                properties.b(secondButton)
                properties.d(firstButton)
            }
            // Mode 4 assigns exactly as mode 2 does, and the else branch matches mode 3.
            4 -> {
                properties.e(firstButton)
                properties.f(firstButton)
                properties.b(firstButton)
                properties.d(secondButton)
            }
            else -> {
                properties.e(firstButton)
                properties.f(firstButton)
                properties.b(secondButton)
                properties.d(firstButton)
            }
        }
    }
}
