package se.tv4.tv4play.ui.common.widgets.view

import android.view.View

/**
 * Moves focus to this view, the way a D-pad would.
 */
fun View.takeFocus() {
    requestFocus()
}

/**
 * Marks this view as the one that takes focus first when its window gets focus.
 */
fun View.setInitialFocus() {
    isFocusedByDefault = true
}
