/*
 * A single-method contract for types that can put their focus back when asked.
 */
package se.tv4.tv4play.ui.tv.navigation

interface FocusableFragment {
    fun restoreFocus()
}
