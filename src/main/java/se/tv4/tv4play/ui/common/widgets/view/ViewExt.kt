package se.tv4.tv4play.ui.common.widgets.view

import android.view.View

/**
 * Visibility and focus helpers shared by the app's views. Hiding always means GONE, except in
 * setVisibleOrInvisible, which keeps the view's space.
 */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible() = show()

fun View.gone() = hide()

fun View.showView() = show()

fun View.hideView() = hide()

fun View.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}

fun View.showIf(condition: Boolean) = setVisible(condition)

fun View.setVisibleIf(condition: Boolean) = setVisible(condition)

fun View.setViewVisible(visible: Boolean) = setVisible(visible)

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Puts a message view back in its empty state: hidden until content is bound to it.
 */
fun View.resetLayout() = hide()

fun View.focusView() {
    requestFocus()
}

/**
 * On TV nothing is touched, so a view that must be reached with the D-pad is made focusable and
 * given focus.
 */
fun View.adaptForTv() {
    isFocusable = true
    requestFocus()
}

/**
 * True when one of the view's ancestors has the given id.
 */
fun View.hasParent(id: Int): Boolean {
    var current = parent
    while (current is View) {
        if (current.id == id) return true
        current = current.parent
    }
    return false
}
